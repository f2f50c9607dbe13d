/*
 * Shows the paged grid of bought albums inside the recommend layout. onCreate attaches a
 * BoughtListLoader to the view model's albums data, requests the current page and calls
 * loadRecommend(3). Retry and load-more both request pageIndex again. An item click sends a trace
 * event, then either toasts that the album is off-shelf or opens playback. Static helpers give
 * outside code the error view and the current page index of an instance.
 */
package com.miroria.wearkid.ui.bought.list;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.miroria.wearkid.MainActivity;
import com.miroria.wearkid.R;
import com.miroria.wearkid.core.http.api.entity.AlbumInfo;
import com.miroria.wearkid.ui.bought.list.adapter.BoughtListAdapter;
import com.miroria.wearkid.ui.others.BaseRecommendActivity;
import com.miroria.wearkid.ui.play.BasePlayActivity;
import com.miroria.wearkid.utils.trace.TraceConst;

import app.databinding.BaseViewModel;
import app.binding.RecommendListBinding;
import app.ui.recycler.EmptyStateBinder;
import app.ui.recycler.LoadMoreOptions;
import app.playback.ContentLimitBusiness;
import app.util.CommonUtils;
import app.dialog2.AppLoadMoreView;
import app.ui.purchase.bought.BoughtListLoader;
import app.ui.purchase.bought.BoughtListViewModel;
import app.context.ToastUtils;
import app.util.trace.TraceEvent;
import app.util.trace.TraceParams;

import java.util.List;

/**
 * The activity for bought list.
 *
 */
public class BoughtListActivity extends BaseRecommendActivity {

    /**
     * Give BoughtListLoader the error view and the page index of a given instance.
     */
    public static View getContentView(BoughtListActivity activity) {
        return activity.getErrorView();
    }

    /**
     * Reads pageIndex at call time.
     */
    public static int getCurrentPage(BoughtListActivity activity) {
        return activity.pageIndex;
    }

    public static void start(Context context) {
        Intent intent = new Intent(context, BoughtListActivity.class);
        // Launched from MainActivity, a MainActivity intent is stacked beneath the list intent;
        // any other context just starts the list.
        if (context instanceof MainActivity) {
            context.startActivities(new Intent[]{new Intent(context, MainActivity.class), intent});
        } else {
            context.startActivity(intent);
        }
    }

    @Override
    public List<TraceParams> getTraceItems() {
        // Trace items identify this page as the bought page.
        return TraceConst.PageMateId.PAGE_BOUGHT.toTracePageList();
    }

    @Override
    public BaseViewModel createViewModel() {
        // Scoped to this activity; retry, load-more and onCreate all cast viewModel to
        // BoughtListViewModel.
        return new ViewModelProvider(this).get(BoughtListViewModel.class);
    }

    @Override
    public void onFirstStart() {
        setupList();
        // Set click listeners on adapter items.
        listBinding.adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                AlbumInfo bean = (AlbumInfo) adapter.getItem(position);
                // A null item at the clicked position is ignored, so nothing is traced or opened.
                if (bean != null) {
                    // The event, with album id and title, is sent before the limit check, so taps
                    // on limited albums are traced too.
                    TraceEvent.TraceEventBuilder builder = CommonUtils.newEventBuilder(53314);
                    builder.addParam("id", String.valueOf(bean.getAlbum_id()));
                    builder.addParam("title", bean.getTitle());
                    builder.build().send();
                    // A limited album only gets the off-shelf toast and never opens playback.
                    if (ContentLimitBusiness.instance.checkAlbumLimited(bean.getAlbum_id(), true)) {
                        ToastUtils.showShortRes(R.string.offshelf_content_notify);
                    } else {

                        BasePlayActivity.start(BoughtListActivity.this, bean,true);
                    }
                }
            }
        });
    }

    @Override
    public LoadMoreOptions createListConfig() {
        // Auto load-more is on with AppLoadMoreView as the footer, and the loading view is an
        // empty view captioned with the no-content text.
        LoadMoreOptions.Builder builder = new LoadMoreOptions.Builder(1);
        builder.name = "已购";
        builder.autoLoadMore = true;
        builder.loadingView = createEmptyView(0, 0, getString(R.string.no_content));
        builder.loadMoreView = new AppLoadMoreView();

        return builder.build();
    }

    @Override
    public EmptyStateBinder createListBinding() {
        // Binds the title, recycler, adapter, loading view and network-error stub from the
        // recommend layout; getLayoutId must stay common_recycle_list_layout to match.
        return new EmptyStateBinder.Builder(((RecommendListBinding) binding).listTitle,
                ((RecommendListBinding) binding).commonListLayout.recyclerView,
                new BoughtListAdapter(),
                ((RecommendListBinding) binding).commonListLayout.loadingView,
                ((RecommendListBinding) binding).networkErrorStub)
                .build();
    }

    @Override
    public void onRetryRequested() {
        ((BoughtListViewModel) viewModel).loadAlbums(pageIndex);
    }

    @Override
    public void onLoadMore() {
        ((BoughtListViewModel) viewModel).loadAlbums(pageIndex);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // viewModel and listBinding are used right after this call, so super.onCreate must come
        // first.
        super.onCreate(savedInstanceState);

        // Handle the loading data result
        ((BoughtListViewModel) viewModel).albums
                .observe(this, new BoughtListLoader(this, listBinding.recyclerView,
                        listBinding.adapter, listBinding.emptyView, pageIndex));

        // Load the current page.
        ((BoughtListViewModel) viewModel).loadAlbums(pageIndex);
        // Recommendations load alongside the first album page.
        loadRecommend(3);
    }

    @Override
    public int getLayoutId() {
        return R.layout.common_recycle_list_layout;
    }
}
