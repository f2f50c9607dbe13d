/*
 * Moves the title view vertically, frame by frame, to the animated Integer value in pixels.
 */
package app.history.dynasty.listener;

import android.animation.ValueAnimator;

import com.miroria.wearkid.history.home.widget.HistoryDynastyTitleTextView;

public class TitleTranslationListener implements ValueAnimator.AnimatorUpdateListener {

    public final HistoryDynastyTitleTextView titleView;

    public TitleTranslationListener(HistoryDynastyTitleTextView titleView) {
        this.titleView = titleView;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        int value = (int) animation.getAnimatedValue();
        // setTranslationY shifts only the drawing, so layout and neighbouring views stay where
        // they are.
        titleView.setTranslationY(value);
    }

}
