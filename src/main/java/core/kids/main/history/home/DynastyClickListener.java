package core.kids.main.history.home;

import android.view.View;

import com.miroria.wearkid.history.home.HistoryDynastyActivity;

import app.context.SpUtils;
import app.history.dynasty.animation.DynastyAnimationCallback;
import support.Helpers;

/**
 * A tap while the intro plays skips it: every animated part jumps to its end, the intro counts as
 * played today, and the list shows.
 */
public class DynastyClickListener implements View.OnClickListener {

    public final HistoryDynastyActivity activity;

    public DynastyClickListener(HistoryDynastyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        v.setOnClickListener(null);
        for (DynastyAnimationCallback callback : activity.animators.callbacks) {
            callback.onShow();
        }
        Helpers.putLong(SpUtils.getDefault().preferences, "last_start_anim_play_time", System.currentTimeMillis());
        activity.updateListVisibility();
    }
}
