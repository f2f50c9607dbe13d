/*
 * Handles the batch album lookup made after a subject item is tapped. It copies the source id and
 * limit-free flag of the first result into the album the activity already holds, then starts
 * playback. Empty or missing data does nothing, and a lost network opens the disconnect screen and
 * closes. There is no state view, and retry does nothing.
 */
package app.home.banner.subject;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.miroria.wearkid.core.http.api.entity.AlbumInfo;
import com.miroria.wearkid.core.http.api.entity.Resource;
import com.miroria.wearkid.ui.home.banner.subject.BannerSubjectActivity;
import com.miroria.wearkid.ui.play.BasePlayActivity;
import com.miroria.wearkid.ui.widget.NetDisconnectActivity;

import app.ui.state.RetryStateObserver;

import java.util.List;

public class AlbumListCallback extends RetryStateObserver<Resource<List<AlbumInfo>>> {

    public final BannerSubjectActivity activity;

    public AlbumListCallback(BannerSubjectActivity activity, RecyclerView listView,
                             BaseQuickAdapter adapter, View retryView) {
        super(listView, adapter, retryView);
        this.activity = activity;
    }

    @Override
    public void onNetworkUnavailable() {
        NetDisconnectActivity.start(activity);
        activity.finish();
    }

    @Override
    public View getStateView() {
        return null;
    }

    @Override
    public void onSuccess(Resource<List<AlbumInfo>> resource) {
        if (resource.data == null || resource.data.isEmpty()) {
            return;
        }

        AlbumInfo sourceInfo = resource.data.get(0);
        // activity.albumInfo is built by the item-click handler in BannerSubjectCallback; if it is
        // still null, playback does not start.
        if (sourceInfo == null || activity.albumInfo == null) {
            return;
        }

        activity.albumInfo.setSource_id(sourceInfo.getSource_id());
        activity.albumInfo.setIs_limit_free(sourceInfo.getIs_limit_free());
        BasePlayActivity.start(activity, activity.albumInfo, true);
    }

    @Override
    public void onRetry() {
    }
}
