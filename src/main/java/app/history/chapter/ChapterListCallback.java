/*
 * Drives the chapter list screen's load states: it supplies the network error view, opens a
 * disconnect screen when the network is gone, reloads the chapters of the activity's dynasty on
 * retry, and fills the adapter on success. Before the list is shown, the chapter that matches the
 * track the shared player is playing is flagged as playing.
 */
package app.history.chapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jaltalor.platform.player.audio.entity.Playable;
import com.miroria.wearkid.core.http.api.entity.Resource;
import com.miroria.wearkid.history.chapter.HistoryChapterActivity;
import com.miroria.wearkid.ui.widget.NetDisconnectActivity;

import app.history.binding.HistoryChapterBinding;
import app.history.data.AlbumTrackStatus;
import app.player.core.PlayerManager;
import app.ui.state.RetryStateObserver;
import app.util.CommonUtils;

import java.util.List;

/**
 * Callback for chapter list.
 */
public class ChapterListCallback extends RetryStateObserver<Resource<List<AlbumTrackStatus>>> {

    public final HistoryChapterActivity activity;

    public ChapterListCallback(HistoryChapterActivity activity, RecyclerView rvContent,
                               BaseQuickAdapter contentAdapter, View contentView) {
        super(rvContent, contentAdapter, contentView);
        this.activity = activity;
    }

    @Override
    public View getStateView() {
        // Builds the error state view by inflating the networkErrorView of the activity's binding
        // through CommonUtils.
        return CommonUtils.inflateView(((HistoryChapterBinding) HistoryChapterActivity.getBinding(activity)).networkErrorView);
    }

    @Override
    public void onNetworkUnavailable() {
        // The chapter screen is finished right after the disconnect screen starts, so back
        // navigation does not land on it.
        NetDisconnectActivity.start(activity);
        activity.finish();
    }

    @Override
    public void onSuccess(Resource<List<AlbumTrackStatus>> resource) {
        // Base handling runs first. The adapter's data is replaced only at the end of this method,
        // after the playing flag is set.
        super.onSuccess(resource);
        HistoryChapterActivity.showDynastyTitle(activity);
        BaseQuickAdapter adapter = activity.listBinding.adapter;
        List<AlbumTrackStatus> data = resource.data;
        // mark the chapter whose track is currently playing
        if (!CommonUtils.isCollectionEmpty(data) && PlayerManager.getSharedInstance().isPlaying()) {
            Playable playable = PlayerManager.getSharedInstance().getCurrentPlayable();
            if (playable != null && playable.getAlbum() != null) {
                for (AlbumTrackStatus chapter : data) {
                    // A match needs both ids to be equal as strings: the player's album id against
                    // the chapter's numeric album id, and the chapter's numeric track id against
                    // the playable id. For example, album 12 and track 340 match a playable with
                    // album id "12" and id "340". Only the first match is flagged.
                    if (playable.getAlbum().getId().equals(String.valueOf(chapter.getAlbumId()))
                            && String.valueOf(chapter.getTrackId()).equals(playable.getId())) {
                        chapter.setPlaying(true);
                        break;
                    }
                }
            }
        }
        adapter.setNewData(data);
    }

    @Override
    public void onRetry() {
        // Reloads the chapters of the same dynasty. The result reaches observers through
        // chaptersLiveData.
        HistoryChapterActivity.getChapterViewModel(activity).loadChapters(activity.getDynastyId());
    }

}
