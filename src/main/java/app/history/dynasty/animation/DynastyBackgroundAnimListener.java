/*
 * When the alpha fade-in set it is attached to ends, this starts the background's bottom-edge
 * slide. It reads the helper's visibility state and casts it to DynastyAnimController to reach the
 * activity. The background view comes from the activity's binding. A fresh two-second AnimatorSet
 * then drives bottomRectY and bottomDecorY through BackgroundSecondaryValueListener, and
 * BackgroundEndListener runs when that set finishes.
 */
package app.history.dynasty.animation;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ValueAnimator;

import app.history.binding.HistoryDynastyBinding;
import core.kids.main.history.home.DynastyAnimController;
import app.history.dynasty.listener.BackgroundEndListener;
import app.history.dynasty.listener.BackgroundSecondaryValueListener;
import app.history.dynasty.state.DynastyVisibilityState;
import app.util.CommonUtils;

import com.miroria.wearkid.history.home.HistoryDynastyActivity;
import com.miroria.wearkid.history.home.helper.HistoryDynastyAlphaAnimateHelper;
import com.miroria.wearkid.history.home.widget.HistoryDynastyBackgroundView;

public class DynastyBackgroundAnimListener extends AnimatorListenerAdapter {

    public final HistoryDynastyAlphaAnimateHelper helper;

    public DynastyBackgroundAnimListener(HistoryDynastyAlphaAnimateHelper helper) {
        this.helper = helper;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // With no visibility state attached, no slide starts. The cast below needs the state to be
        // a DynastyAnimController, or a ClassCastException is thrown.
        DynastyVisibilityState listener = helper.listener;
        if (listener != null) {
            HistoryDynastyBackgroundView background = ((HistoryDynastyBinding) HistoryDynastyActivity.getBinding(((DynastyAnimController) listener).activity)).background;
            // 背景切换动画
            background.bottomAnimator = ValueAnimator.ofInt(background.bottomRectY, background.getHeight() + CommonUtils.dpToPx(30));
            // Slides from the current bottomRectY to 30dp past the view height; if 30dp is 60px,
            // a 400px view ends at 460.
            background.bottomAnimator.addUpdateListener(new BackgroundSecondaryValueListener(background));
            // A still-running earlier set is stopped before the field is overwritten. Its
            // listeners are detached only after the cancel, so they still receive that cancel's
            // callbacks.
            if (background.animatorSet != null){
                (background.animatorSet).cancel();
                (background.animatorSet).removeAllListeners();
            }
            (background.animatorSet = new AnimatorSet()).addListener(new BackgroundEndListener(background));
            (background.animatorSet).setDuration(2000);
            (background.animatorSet).playTogether(background.bottomAnimator);
            (background.animatorSet).start();
        }
    }

}
