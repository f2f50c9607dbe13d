/*
 * When an animation ends, removes the view from layout with GONE and then calls the view's end
 * listener if one is set.
 */
package app.competition.animation;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import com.miroria.wearkid.competition.view.GameWinView;

public class GameWinHideListener extends AnimatorListenerAdapter {

    public final GameWinView view;

    public GameWinHideListener(GameWinView view) {
        this.view = view;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // Hiding comes first, so the end listener sees the view already gone.
        view.setVisibility(View.GONE);
        if (view.endListener != null) {
            view.endListener.onEnd();
        }
    }
}
