/*
 * Reacts to taps on child views of a stage list item. A stage marked as new first has its marker
 * cleared, both in the adapter and in the red-point store. A tap on the play button of a stage
 * that has an album then opens the album page. Any other tap opens the level screen for logged-in
 * users. Each of these branches sends its own trace event before it navigates.
 */
package app.poem.home;

import android.content.ComponentName;
import android.content.Intent;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.miroria.wearkid.poem.home.PoemLevelActivity;
import com.miroria.wearkid.poem.home.PoemStageActivity;

import app.model.poemlevel.PoemAlbum;
import app.playback.UserManager;
import app.databinding3.ViewIds;
import app.util.trace.TraceEvent;
import app.util.CommonUtils;

public class PoemStageItemClickListener implements BaseQuickAdapter.OnItemChildClickListener {

    public final PoemStageActivity activity;

    public PoemStageItemClickListener(PoemStageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        PoemAlbum stage = (PoemAlbum) adapter.getItem(position);
        // A null item ends handling before any marker clearing or tracing happens.
        if (stage == null) {
            return;
        }
        // This runs before the branches below, so the marker is cleared even when the user is not
        // logged in and no screen opens.
        if (stage.isHasNew()) {
            // 清除红点
            activity.adapter.clearNewTag(stage.getId());
            PoemStageViewModel viewModel = (PoemStageViewModel) activity.viewModel;
            long id = stage.getId();
            viewModel.redPointRepo.updateRedPoint("poetry", id);
        }
        // 播放按钮点击
        boolean isAnimation = view.getId() == ViewIds.item_poem_stage_play;
        if (isAnimation && stage.hasAlbum()) {
            // handle btn click
            TraceEvent.TraceEventBuilder playTrace = CommonUtils.newEventBuilder(58865);
            playTrace.addParam("itemVal", stage.getName());
            playTrace.build().send();
            Intent intent = new Intent();
            // The album id is sent as a String, and the target activity is named by a class-name
            // string in a ComponentName rather than by a class literal.
            intent.putExtra("key_album_id", String.valueOf(stage.getAlbumId()));
            intent.putExtra("key_album_page_info", "poetry");
            intent.setComponent(new ComponentName(activity.getPackageName(),
                    "com.miroria.wearkid.ui.home.banner.album.BannerAlbumTypeActivity"));
            activity.startActivity(intent);
            return;
        }
        // common item click
        TraceEvent.TraceEventBuilder clickTrace = CommonUtils.newEventBuilder(55731);
        clickTrace.addParam("title", stage.getName());
        clickTrace.build().send();
        if (!UserManager.getInstance().isLoggedIn()) {
            PoemStageActivity.onNotLoggedIn(activity);
            return;
        }
        long stageId = stage.getId();
        String stageName = stage.getName();
        PoemLevelActivity.start(activity, stageId, stageName);
    }
}
