/*
 * Shows a paged grid of popular albums on the shared recycle-list screen, using
 * PopularListAdapter. onCreate registers a PopularSubjectObserver on the view model's album data
 * and requests the page at pageIndex; retry and load-more repeat that same request. Clicking an
 * album tags its source and sends a trace. It then either shows a content-filter toast or opens
 * the player. The static accessors hand this instance's error view and list binding to the
 * observer.
 */
package com.miroria.wearkid.ui.home.popular;

import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.ViewModelProvider;

import com.miroria.baseuicomponent.list.BaseCommRecycleListActivity;
import com.miroria.wearkid.R;
import com.miroria.wearkid.core.http.api.entity.AlbumInfo;
import com.miroria.wearkid.ui.play.BasePlayActivity;
import com.miroria.wearkid.utils.trace.TraceConst;

import app.util.CommonUtils;
import app.playback.ContentLimitBusiness;
import app.popular.PopularSubjectObserver;
import app.popular.PopularSubjectViewModel;
import app.dialog2.AppLoadMoreView;
import app.context.ToastUtils;
import app.util.trace.TraceEvent;
import app.util.trace.TraceParams;
import app.databinding.BaseViewModel;
import app.binding.RecommendListBinding;
import app.ui.recycler.EmptyStateBinder;
import app.ui.recycler.LoadMoreOptions;

import java.util.List;

public class PopularSubjectActivity extends BaseCommRecycleListActivity {

    /**
     * Give PopularSubjectObserver the error view and the list helper of a given instance.
     */
    public static View getListView(PopularSubjectActivity activity) {
        return activity.getErrorView();
    }

    public static EmptyStateBinder getRecycleHelper(PopularSubjectActivity activity) {
        return activity.listBinding;
    }

    /**
     * Returns the same listBinding as getRecycleHelper.
     */
    public static EmptyStateBinder getRecycleHelperAlt(PopularSubjectActivity activity) {
        return activity.listBinding;
    }

    @Override
    public int getLayoutId() {
        return R.layout.common_recycle_list_layout;
    }

    @Override
    public BaseViewModel createViewModel() {
        return new ViewModelProvider(this).get(PopularSubjectViewModel.class);
    }

    @Override
    public List<TraceParams> getTraceItems() {
        return TraceConst.PageMateId.PAGE_POPULAR_ACTIVITY.toTracePageList();
    }

    @Override
    public void onFirstStart() {
        setupList();
        listBinding.adapter.setOnItemClickListener((adapter, view, position) -> {
            AlbumInfo albumInfo = (AlbumInfo) adapter.getItem(position);
            // getItem gives null for a position outside the adapter's data, so a stale click does
            // nothing.
            if (albumInfo == null) {
                return;
            }

            // Set before start so the source tag travels with the album into the player.
            albumInfo.setPageSourceInfo("rec");

            // The click is traced before the limit check, so blocked clicks are recorded too.
            TraceEvent.TraceEventBuilder traceBuilder = CommonUtils.newEventBuilder(55709);
            traceBuilder.addParam("albumId", String.valueOf(albumInfo.getAlbum_id()));
            traceBuilder.addParam("albumName", albumInfo.getTitle());
            traceBuilder.build().send();

            // A limited album stops here with a toast and never reaches BasePlayActivity.
            if (ContentLimitBusiness.instance.checkAlbumLimited(albumInfo.getAlbum_id(), true)) {
                ToastUtils.showShortRes(R.string.txt_content_filter_tips);
                return;
            }

            BasePlayActivity.start(this, albumInfo, true);
        });
    }

    @Override
    public EmptyStateBinder createListBinding() {
        // The cast requires the screen's binding to be a RecommendListBinding; the helper joins
        // its title, recycler view, loading view and error stub with a new adapter.
        return new EmptyStateBinder.Builder(((RecommendListBinding) binding).listTitle, ((RecommendListBinding) binding).commonListLayout.recyclerView,
                new PopularListAdapter(), ((RecommendListBinding) binding).commonListLayout.loadingView, ((RecommendListBinding) binding).networkErrorStub).build();
    }

    @Override
    public LoadMoreOptions createListConfig() {
        // The list is titled with the recommend string, loads the next page automatically, and
        // shows the retry layout when a page fails.
        LoadMoreOptions.Builder builder = new LoadMoreOptions.Builder(1);
        builder.name = getString(R.string.recommend);
        builder.autoLoadMore = true;
        builder.loadFailLayoutRes = R.layout.items_list_retry;
        builder.loadMoreView = new AppLoadMoreView();
        return builder.build();
    }

    /**
     * Neither this method nor onLoadMore changes pageIndex; both request whatever page the field
     * holds when they are called.
     */
    @Override
    public void onRetryRequested() {
        ((PopularSubjectViewModel) viewModel).loadAlbums(pageIndex);
    }

    @Override
    public void onLoadMore() {
        ((PopularSubjectViewModel) viewModel).loadAlbums(pageIndex);
    }

    /**
     * The observer is bound to this activity's lifecycle, so it receives album data only while the
     * screen is started and is dropped on destroy; the first page is requested right after it is
     * registered.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ((PopularSubjectViewModel) viewModel).albumsData.observe(this,
                new PopularSubjectObserver(this, listBinding.recyclerView, listBinding.adapter, listBinding.emptyView, pageIndex));

        ((PopularSubjectViewModel) viewModel).loadAlbums(pageIndex);
    }

}
