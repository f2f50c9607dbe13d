/*
 * Base for paged ranking lists. onFirstStart wires a scroll listener, an observer on the view
 * model's rankData and an item-child click listener onto the shared list, then requests page 1.
 * Later pages and retries both request the current pageIndex, so whatever advances pageIndex after
 * a load decides which page comes next. The static getters expose the base class's error view,
 * page index and list binding to helper classes outside the subclass.
 */
package com.miroria.wearkid.ui.learn;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.miroria.baseuicomponent.list.BaseCommRecycleListActivity;
import com.miroria.wearkid.core.http.api.entity.Resource;

import app.ui.recycler.EmptyStateBinder;
import app.ui.recycler.LoadMoreOptions;
import app.model.ranking.RankingPage;
import learn.ui.LearnRankLoadCallback;
import learn.ui.RankItemClickListener;
import learn.ui.RankViewModel;
import app.ranklist.RankHeaderViews;
import app.ranklist.RankScrollListener;
import app.ranklist.decor.LoadMoreFooterView;

public abstract class BaseRankListActivity<V extends ViewDataBinding, VM extends RankViewModel>
        extends BaseCommRecycleListActivity<V, VM> {

    public RankHeaderViews scrollLoader;

    public static View getContentView(BaseRankListActivity activity) {
        return activity.getErrorView();
    }

    public static int getPageIndex(BaseRankListActivity activity) {
        return activity.pageIndex;
    }

    public static EmptyStateBinder getListBinding(BaseRankListActivity activity) {
        return activity.listBinding;
    }

    @Override
    public void onFirstStart() {
        setupList();

        // The scroll listener, the observer and the click listener all take parts of listBinding,
        // so setupList must run first to create them.
        listBinding.recyclerView.addOnScrollListener(new RankScrollListener(scrollLoader, listBinding.adapter));
        ((RankViewModel) viewModel).rankData.observe(this, new LearnRankLoadCallback(
                this, listBinding.recyclerView, listBinding.adapter, listBinding.emptyView, pageIndex));
        listBinding.adapter.setOnItemChildClickListener(new RankItemClickListener(this));

        ((RankViewModel) viewModel).loadRank(1);
    }

    @Override
    public LoadMoreOptions createListConfig() {
        LoadMoreFooterView footer = new LoadMoreFooterView();
        footer.background = new ColorDrawable(Color.TRANSPARENT);
        LoadMoreOptions.Builder builder = new LoadMoreOptions.Builder(2);
        builder.loadMoreView = footer;
        builder.autoLoadMore = true;
        return builder.build();
    }

    @Override
    public void onRetryRequested() {
        ((RankViewModel) viewModel).loadRank(pageIndex);
    }

    @Override
    public void onLoadMore() {
        ((RankViewModel) viewModel).loadRank(pageIndex);
    }

    /**
     * Treats a missing payload or a missing rank list as empty; a rank list that is present but
     * has zero entries counts as non-empty here.
     */
    public boolean isRankListEmpty(Resource<RankingPage> resource) {
        return resource.data == null || resource.data.getRank_list() == null;
    }
}
