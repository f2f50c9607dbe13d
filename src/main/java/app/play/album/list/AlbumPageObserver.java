/*
 * Applies each successful page Resource to the album list screen. Null data shows an empty view.
 * Otherwise the observer records the totals and footer count, then uses the activity's set of
 * loaded pages to drop repeats. It tracks the lowest and highest loaded page numbers to choose
 * between prepending and appending and to decide when to end load-more or allow up-fetch. Network
 * loss replaces the screen with a disconnect activity.
 */
package app.play.album.list;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.miroria.wearkid.core.http.api.entity.Resource;
import com.miroria.wearkid.ui.play.albumlist.AlbumListActivity;
import com.miroria.wearkid.ui.widget.NetDisconnectActivity;

import app.databinding2.RecyclerFooterBaseBinding;
import app.history.data.TrackListPage;
import app.ui.state.LoadMoreStateObserver;
import app.util.CommonUtils;

public class AlbumPageObserver extends LoadMoreStateObserver<Resource<TrackListPage>> {

    public final AlbumListActivity activity;

    public AlbumPageObserver(AlbumListActivity activity,
                             RecyclerView recyclerView,
                             BaseQuickAdapter adapter,
                             View inflateView,
                             int inflateId) {
        super(recyclerView, adapter, inflateView, inflateId);
        this.activity = activity;
    }

    @Override
    public View getStateView() {
        return AlbumListActivity.contentViewOf(activity);
    }

    @Override
    public void onNetworkUnavailable() {
        NetDisconnectActivity.start(activity);
        // Finishing after the start replaces the list screen instead of leaving it behind the
        // disconnect screen.
        activity.finish();
    }

    @Override
    public void onSuccess(Resource<TrackListPage> resource) {
        TrackListPage albumPage = resource.data;
        CommonUtils.logInfo("AlbumListActivity", "onChanged: mLoadedPage=" + activity.loadedPages + " mTopPage=" + activity.maxPageIndex + " mBottomPage=" + activity.minPageIndex);
        // With no data, load-more is ended so the adapter asks for no further pages.
        if (null == albumPage) {
            CommonUtils.logInfo("AlbumListActivity", "albumPageWrapper is null");
            activity.listBinding.recyclerView.setVisibility(View.INVISIBLE);
            activity.listBinding.emptyView.setVisibility(View.VISIBLE);
            activity.listBinding.adapter.loadMoreEnd();
            return;
        }

        // Field names aside, selectionEnd receives the total track count and selectionStart the
        // total page count.
        activity.selectionEnd = albumPage.totalCount;
        activity.selectionStart = albumPage.totalPage;

        ((RecyclerFooterBaseBinding) activity.binding).footerText.setText(resource.data.totalCount + "集 >");

        // The base observer runs after the totals are set and before the duplicate check, so it
        // also sees repeated pages.
        super.onSuccess(resource);
        CommonUtils.logInfo("AlbumListActivity", "currentPage = " + albumPage.currentPage);

        // A page number already loaded is ignored, so a repeated response for that page never adds
        // rows twice.
        if (activity.loadedPages.contains(albumPage.currentPage)) {
            CommonUtils.logInfo("AlbumListActivity", "onChanged: 此页已经加载过了");
            return;
        } else {
            CommonUtils.logInfo("AlbumListActivity", "mLoadedPage.add " + albumPage.currentPage);
            activity.loadedPages.add(albumPage.currentPage);
        }

        // This is decided before the bounds change, and maxPageIndex holds the lowest loaded page.
        // With page 5 loaded and the flag set, a response for page 4 is an upward load, but the
        // first page applied is appended unless loadingFlag was already true.
        boolean isLoadUp = albumPage.currentPage < activity.maxPageIndex
                && activity.loadingFlag;

        // After this, maxPageIndex is the lowest and minPageIndex the highest page loaded so far.
        activity.maxPageIndex = Math.min(activity.maxPageIndex, albumPage.currentPage);
        activity.minPageIndex = Math.max(activity.minPageIndex, albumPage.currentPage);

        // Load-more ends once the highest loaded page reaches the total, as with pages 1 to 3
        // loaded out of 3.
        if (activity.minPageIndex >= albumPage.totalPage) {
            activity.listBinding.adapter.loadMoreEnd();
        } else {
            activity.listBinding.adapter.loadMoreComplete();
        }

        // Up-fetch stays enabled while the lowest loaded page is above 1, so earlier pages can
        // still be fetched.
        activity.listBinding.adapter.setUpFetchEnable(activity.maxPageIndex > 1);

        if (isLoadUp) {
            activity.listBinding.adapter.setUpFetching(false);
            CommonUtils.logInfo("AlbumListActivity", "doLoadUpSuccess");
            if (!CommonUtils.isCollectionEmpty(albumPage.tracksBeans)) {
                // Upward pages are inserted at position 0, and the playlist is synced with the
                // prepend flag set to true.
                activity.listBinding.adapter.addData(0, AlbumListActivity.wrapTracks(activity, albumPage.tracksBeans));
                AlbumListActivity.syncPlayList(activity, albumPage.tracksBeans, true);
            }
        } else {
            CommonUtils.logInfo("AlbumListActivity", "doLoadNextSuccess");
            if (!CommonUtils.isCollectionEmpty(albumPage.tracksBeans)) {
                activity.listBinding.adapter.addData(AlbumListActivity.wrapTracks(activity, albumPage.tracksBeans));
                AlbumListActivity.syncPlayList(activity, albumPage.tracksBeans, false);
            }
        }

        activity.loadingFlag = true;
    }
}
