/*
 * Reacts to the album-list result of a banner album-type screen by playing the first album and
 * closing the screen. An empty list shows a toast and closes the screen. A lost network opens the
 * disconnect screen and closes this one. A retry reloads through the activity's
 * BannerAlbumViewModel, by category alone or by category plus keyword. The state view comes from
 * inflating the stub held by the activity's binding.
 */
package app.home.banner.album;

import android.text.TextUtils;
import android.view.View;

import com.miroria.wearkid.R;
import com.miroria.wearkid.core.http.api.entity.AlbumInfo;
import com.miroria.wearkid.core.http.api.entity.Resource;
import com.miroria.wearkid.ui.home.banner.album.BannerAlbumTypeActivity;
import com.miroria.wearkid.ui.home.banner.album.BannerAlbumViewModel;
import com.miroria.wearkid.ui.play.BasePlayActivity;
import com.miroria.wearkid.ui.widget.NetDisconnectActivity;

import app.ui.state.RetryStateObserver;
import app.databinding2.BaseStubBinding;
import app.playback.AutoLoadNextPage;
import app.context.JsonUtils;
import app.context.ToastUtils;
import app.util.CommonUtils;

import java.util.List;

public class AlbumTypeCallback extends RetryStateObserver<Resource<List<AlbumInfo>>> {
    public final BannerAlbumTypeActivity activity;
    /**
     * searchEnabled and keyword together decide which view model call onRetry makes.
     */
    public final boolean searchEnabled;
    public final String keyword;
    public final String categoryId;
    public final String sourceInfo;

    public AlbumTypeCallback(BannerAlbumTypeActivity activity, View retryView,
                             boolean searchEnabled, String keyword, String uid, String sourceInfo) {
        super(retryView);
        this.activity = activity;
        this.searchEnabled = searchEnabled;
        this.keyword = keyword;
        // The uid argument is stored as categoryId and used both as the list key and as
        // AutoLoadNextPage.lastLoadTime.
        categoryId = uid;
        this.sourceInfo = sourceInfo;
    }

    @Override
    public View getStateView() {
        // The activity's binding must be a BaseStubBinding, or this cast throws.
        return CommonUtils.inflateView(
                ((BaseStubBinding) activity.binding).viewStubProxy);
    }

    @Override
    public void onNetworkUnavailable() {
        NetDisconnectActivity.start(activity);
        activity.finish();
    }

    @Override
    public void onRetry() {
        // The keyword call is made only when search is on and the keyword has text. For example,
        // searchEnabled true with an empty keyword still loads by category alone.
        if (!searchEnabled || TextUtils.isEmpty(keyword)) {
            ((BannerAlbumViewModel) activity.viewModel)
                    .loadAlbumList(categoryId);
        } else {
            ((BannerAlbumViewModel) activity.viewModel)
                    .verifySignAndLoadCourse(categoryId, keyword);
        }
    }

    @Override
    public void onSuccess(Resource<List<AlbumInfo>> resource) {
        if (CommonUtils.isCollectionEmpty(resource.data)) {
            ToastUtils.showShortRes(R.string.error_no_charging_course_content);
            activity.finish();
            return;
        }

        // Only the first album is launched; any further entries are ignored.
        AlbumInfo albumInfo = resource.data.get(0);
        // The activity's page info replaces the album's only when it is non-empty.
        if (!TextUtils.isEmpty(activity.albumPageInfo)) {
            albumInfo.setPageSourceInfo(activity.albumPageInfo);
        }
        // These are static fields, so the values stay set after this screen finishes.
        AutoLoadNextPage.enabled = true;
        AutoLoadNextPage.lastLoadTime = JsonUtils.parseLong(categoryId);
        BasePlayActivity.launch(activity, albumInfo, true,
                JsonUtils.parseLong(sourceInfo), 0L);
        activity.finish();
    }
}
