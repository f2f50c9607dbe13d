package app.history.dynasty.listener;

import android.animation.ValueAnimator;

import com.miroria.wearkid.history.home.widget.HistoryDynastyBackgroundView;

public class BackgroundPrimaryValueListener implements ValueAnimator.AnimatorUpdateListener {

    public final HistoryDynastyBackgroundView view;

    public BackgroundPrimaryValueListener(HistoryDynastyBackgroundView view) {
        this.view = view;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // Keeps the bottom strip edge and the bottom band at the animated Integer, then redraws.
        view.bottomRectY = view.bottomDecorY = (int) animation.getAnimatedValue();
        view.invalidate();
    }

}
