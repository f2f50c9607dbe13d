/*
 * When the first animation finishes, flags the view as animating and starts its second animator,
 * chaining the two animations in order.
 */
package app.competition.animation;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.miroria.wearkid.competition.view.GameWinView;

public class GameWinEndListener extends AnimatorListenerAdapter {

    public final GameWinView view;

    public GameWinEndListener(GameWinView view) {
        this.view = view;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        view.animating = true;
        // secondAnimator must be built before this end callback fires.
        view.secondAnimator.start();
    }
}
