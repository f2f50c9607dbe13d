/*
 * Finishes the background slide by switching the view to decoration mode 2 and redrawing. When a
 * progress state links the view to an activity, it tells the activity the animation finished and
 * stores the current time under last_start_anim_play_time in the default preferences.
 */
package app.history.dynasty.listener;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import app.context.SpUtils;
import app.history.dynasty.DynastyActivityHolder;
import app.history.dynasty.state.DynastyProgressState;

import com.miroria.wearkid.history.home.HistoryDynastyActivity;
import com.miroria.wearkid.history.home.widget.HistoryDynastyBackgroundView;

import support.Helpers;

public class BackgroundEndListener extends AnimatorListenerAdapter {

    public final HistoryDynastyBackgroundView view;

    public BackgroundEndListener(HistoryDynastyBackgroundView view) {
        this.view = view;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // Decoration mode 2 is set and redrawn even when no progress state is attached.
        view.decorMode = 2;
        view.invalidate();
        DynastyProgressState progressState = view.progressState;
        if (progressState != null) {
            HistoryDynastyActivity activity = ((DynastyActivityHolder)progressState).activity;
            // onAnimationEnd also fires when the set is cancelled, so a cancelled run reaches this
            // point and is recorded too.
            HistoryDynastyActivity.onAnimationFinished(activity);
            SpUtils spUtils = SpUtils.getDefault();
            // Stored as epoch milliseconds, marking when the start animation last ended.
            long currentTimeMillis = System.currentTimeMillis();
            Helpers.putLong(spUtils.preferences, "last_start_anim_play_time", currentTimeMillis);
        }
    }

}
