/*
 * Handles taps on the level list after ThrottledItemClickListener's filtering. It reads the tapped
 * PoemStage from the activity's levelAdapter by position. Completed and clickable levels are
 * opened through onLevelSelected. Any other tap shows a short toast saying the level can't be
 * entered.
 */
package app.poem.home;

import android.view.View;

import app.context.ThrottledItemClickListener;
import app.context.ToastUtils;
import app.model.poemlevel.PoemStage;
import app.watch.client.poem.StringIds;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.miroria.wearkid.poem.home.PoemLevelActivity;

public class PoemLevelClickListener extends ThrottledItemClickListener {
    public final PoemLevelActivity activity;

    public PoemLevelClickListener(PoemLevelActivity activity) {
        this.activity = activity;
    }

    @Override  // app.context.ThrottledItemClickListener
    public void onThrottledItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
        PoemStage levelItemData = (PoemStage) this.activity.levelAdapter.getData().get(position);
        // Completed levels always reopen. Of the rest, only stages flagged clickable open, and
        // PoemLevelLoadCallback sets that flag on the one level after the last completed one.
        if (!levelItemData.isHas_complated()) {
            if (levelItemData.isClickable()) {
                PoemLevelActivity.onLevelSelected(this.activity, levelItemData);
            } else {
                ToastUtils.showShortRes(StringIds.poem_level_cant_enter);
            }
        } else {
            PoemLevelActivity.onLevelSelected(this.activity, levelItemData);
        }
    }
}
