/*
 * Handles throttled taps on a search-result album. It skips null items and albums that
 * TrackRemovalHelper intercepts, tags the album, sends a trace event with the album's id and
 * title, and then opens the play screen.
 */
package app.drawables;

import android.text.TextUtils;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.miroria.wearkid.core.http.api.entity.AlbumInfo;
import com.miroria.wearkid.ui.voice_search.VoiceSearchResultActivity;

import app.playback.TrackRemovalHelper;
import app.context.ThrottledChildClickListener;
import app.util.trace.TraceEvent;
import app.util.CommonUtils;

/**
 * 搜索结果专辑点击
 */
public class VoiceSearchItemClickListener extends ThrottledChildClickListener {
    public final VoiceSearchResultActivity activity;

    public VoiceSearchItemClickListener(VoiceSearchResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onThrottledChildClick(BaseQuickAdapter adapter, View view, int position) {
        AlbumInfo album = (AlbumInfo) adapter.getItem(position);
        if (album == null) {
            return;
        }

        if (TrackRemovalHelper.handleRemove(album.getAlbum_id())) {
            return;
        }

        // Business type 7 is set only when the activity holds a non-empty query id; otherwise the
        // album keeps its existing type.
        if (!TextUtils.isEmpty(activity.queryId)) {
            album.setBusinessType(7);
        }

        TraceEvent.TraceEventBuilder builder = CommonUtils.newEventBuilder(53130);
        builder.addParam("id", String.valueOf(album.getAlbum_id()));
        builder.addParam("title", String.valueOf(album.getTitle()));
        builder.build().send();

        // The page source is set before startPlayActivity, so the play screen receives the album
        // already tagged as coming from search.
        album.setPageSourceInfo("search");
        VoiceSearchResultActivity.startPlayActivity(activity, album, true);
    }
}
