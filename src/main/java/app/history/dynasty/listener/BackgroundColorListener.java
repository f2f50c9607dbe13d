package app.history.dynasty.listener;

import android.animation.ValueAnimator;

import com.miroria.wearkid.history.home.widget.HistoryDynastyBackgroundView;

public class BackgroundColorListener implements ValueAnimator.AnimatorUpdateListener {

    public final HistoryDynastyBackgroundView view;

    public BackgroundColorListener(HistoryDynastyBackgroundView view) {
        this.view = view;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // Both color fields get the same value, so one uniform color is drawn; values must be
        // Integers.
        view.colorSecondary = view.colorPrimary = (int) animation.getAnimatedValue();
        view.invalidate();
    }

}
