/*
 * When its animation ends, this starts the activity's alpha fade-in chain. It reaches the activity
 * through the view's progress state and builds a 300 ms set on the alpha helper. It attaches
 * DynastyBackgroundAnimListener so the background slide follows the fade.
 */
package app.history.dynasty.listener;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;

import app.history.dynasty.DynastyActivityHolder;
import app.history.dynasty.animation.DynastyBackgroundAnimListener;
import app.history.dynasty.state.DynastyProgressState;
import app.util.CommonUtils;

import com.miroria.wearkid.history.home.helper.HistoryDynastyAlphaAnimateHelper;
import com.miroria.wearkid.history.home.widget.HistoryDynastyBackgroundView;

public class AlphaAnimateEndListener extends AnimatorListenerAdapter {

    public final HistoryDynastyBackgroundView view;

    public AlphaAnimateEndListener(HistoryDynastyBackgroundView view) {
        this.view = view;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // With no progress state, no fade runs. The state is cast to DynastyActivityHolder to
        // reach the activity.
        DynastyProgressState progressState = view.progressState;
        if (progressState != null) {
            HistoryDynastyAlphaAnimateHelper helper = ((DynastyActivityHolder) progressState).activity.alphaAnimateHelper;
            helper.animatorSet = new AnimatorSet();
            helper.animatorSet.setDuration(300);
            helper.animatorSet.addListener(new DynastyBackgroundAnimListener(helper));
            // Fade animators are built once from the helper's views and reused on later runs; each
            // takes its view's alpha from 0 to 1.
            if (CommonUtils.isCollectionEmpty(helper.animators)) {
                for (View view : helper.views) {
                    helper.animators.add(ObjectAnimator.ofFloat(view, "alpha", 0f, 1f));
                }
            }
            // The set's 300 ms applies to each child and they run one after another, so three
            // views fade in over 900 ms in order.
            helper.animatorSet.playSequentially(helper.animators);
            helper.animatorSet.start();
        }
    }

}
