/*
 * Mirrors an int animator's current value into the view's offset and redraws, so the view repaints
 * on each animation frame.
 */
package app.competition.animation;

import android.animation.ValueAnimator;

import com.miroria.wearkid.competition.view.GameWinView;

public class GameWinCounterListener implements ValueAnimator.AnimatorUpdateListener {

    public final GameWinView view;

    public GameWinCounterListener(GameWinView view) {
        this.view = view;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // The animator must yield Integer values; a float animator would throw ClassCastException
        // on this cast.
        view.offset = (int) animation.getAnimatedValue();
        view.invalidate();
    }
}
