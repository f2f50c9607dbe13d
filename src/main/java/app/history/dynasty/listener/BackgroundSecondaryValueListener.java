/*
 * Per-frame update listener that copies an Integer animated value into the background view's
 * bottom edges and redraws the view.
 */
package app.history.dynasty.listener;

import android.animation.ValueAnimator;

import com.miroria.wearkid.history.home.widget.HistoryDynastyBackgroundView;

public class BackgroundSecondaryValueListener implements ValueAnimator.AnimatorUpdateListener {

    public final HistoryDynastyBackgroundView view;

    public BackgroundSecondaryValueListener(HistoryDynastyBackgroundView view) {
        this.view = view;
    }

    /**
     * The cast needs an Integer value, such as one from ValueAnimator.ofInt; a Float would throw a
     * ClassCastException.
     */
    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // Despite the name, sets both bottom positions exactly as BackgroundPrimaryValueListener
        // does.
        view.bottomRectY = view.bottomDecorY = (int) animation.getAnimatedValue();
        // invalidate schedules a redraw so the new edge positions become visible.
        view.invalidate();
    }

}
