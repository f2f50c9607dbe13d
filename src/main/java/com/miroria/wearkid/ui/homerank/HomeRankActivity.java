/*
 * Shows a ranking list with HomeRankAdapter on the shared recycle-list screen. onFirstStart sets
 * up the list and registers a HomeRankObserver, together with the loading view, on the entrance
 * view model's entry data. It then installs the click listener and only after that requests
 * entrance 4. The static accessors expose this instance's binding, list binding and view model to
 * the observer, and start opens the screen.
 */
package com.miroria.wearkid.ui.homerank;

import android.content.Context;
import android.content.Intent;

import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModelProvider;

import com.miroria.baseuicomponent.list.BaseCommRecycleListActivity;
import com.miroria.wearkid.R;

import app.homerank.HomeRankItemClickListener;
import app.homerank.HomeRankObserver;
import app.homerank.HomeRankViewModel;
import app.dialog2.AppLoadMoreView;
import app.databinding.BaseViewModel;
import app.databinding.DrawableRes;
import app.binding.RecommendListBinding;
import app.ui.recycler.EmptyStateBinder;
import app.ui.recycler.LoadMoreOptions;

public class HomeRankActivity extends BaseCommRecycleListActivity {

    @Override
    public int getLayoutId() {
        return R.layout.common_recycle_list_layout;
    }

    @Override
    public BaseViewModel createViewModel() {
        return new ViewModelProvider(this).get(HomeRankViewModel.class);
    }

    @Override
    public void onFirstStart() {
        setupList();
        ((HomeRankViewModel) viewModel).entranceViewModel.entryData.observe(this, new HomeRankObserver(this,
                listBinding.recyclerView, listBinding.adapter, ((RecommendListBinding) binding).commonListLayout.loadingView));
        listBinding.adapter.setOnItemClickListener(new HomeRankItemClickListener(this));

        ((HomeRankViewModel) viewModel).entranceViewModel.loadEntrance(4);
    }

    @Override
    public EmptyStateBinder createListBinding() {
        return new EmptyStateBinder.Builder(((RecommendListBinding) binding).listTitle, ((RecommendListBinding) binding).commonListLayout.recyclerView,
                new HomeRankAdapter(), ((RecommendListBinding) binding).commonListLayout.loadingView, ((RecommendListBinding) binding).networkErrorStub).build();
    }

    @Override
    public LoadMoreOptions createListConfig() {
        LoadMoreOptions.Builder builder = new LoadMoreOptions.Builder(2);
        // A fixed literal title, unlike the popular screen, which reads its title from a string
        // resource.
        builder.name = "排行榜";
        builder.autoLoadMore = true;
        String emptyViewTips = getString(R.string.tips_network_error);
        // The view passed as loadingView is an empty-state view built with the no-data drawable
        // and the network-error tip text.
        builder.loadingView = createEmptyView(0, DrawableRes.ic_empty_no_data, emptyViewTips);
        builder.loadMoreView = new AppLoadMoreView();
        return builder.build();
    }

    /**
     * Give HomeRankObserver the binding, list helper and view model of a given instance.
     */
    public static ViewDataBinding getBinding(HomeRankActivity activity) {
        return activity.binding;
    }

    public static EmptyStateBinder getRecycleHelper(HomeRankActivity activity) {
        return activity.listBinding;
    }

    public static BaseViewModel getViewModel(HomeRankActivity activity) {
        return activity.viewModel;
    }

    /**
     * No intent flags are added, so the context should be an Activity; launching from a
     * non-activity context needs FLAG_ACTIVITY_NEW_TASK.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, HomeRankActivity.class);
        context.startActivity(intent);
    }

}
