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
        // The top strip edge and the top band move together; values must be Integers.
        view.topRectY = view.topDecorY = (int) animation.getAnimatedValue();
        view.invalidate();
    }

}
