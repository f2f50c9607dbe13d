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
        // Keeps primaryValue and secondaryValue equal to the animated Integer, then redraws.
        view.secondaryValue = view.primaryValue = (int) animation.getAnimatedValue();
        view.invalidate();
    }

}
