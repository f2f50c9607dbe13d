package com.miroria.wearkid.ui.homerank;

import android.content.Context;
import android.content.Intent;

import androidx.lifecycle.ViewModelProvider;

import com.miroria.baseuicomponent.list.BaseCommRecycleListActivity;
import com.miroria.wearkid.R;

import app.homerank.HomeRankItemClickListener;
import app.homerank.HomeRankObserver;
import app.homerank.HomeRankViewModel;
import app.dialog2.EmptyViewProvider;
import app.databinding.BaseViewModel;
import app.databinding.DrawableRes;
import app.binding.RecommendListBinding;
import app.ui.recycler.EmptyStateBinder;
import app.ui.recycler.LoadMoreOptions;

public class HomeRankActivity extends BaseCommRecycleListActivity {

    @Override
    public int getLayoutId() {
        return R.layout.activity_recommend;
    }

    @Override
    public BaseViewModel createViewModel() {
        return new ViewModelProvider(this).get(HomeRankViewModel.class);
    }

    @Override
    public void onFirstStart() {
        // The list is set up before the adapter and views are handed to the observer and the click
        // listener.
        setupList();
        ((HomeRankViewModel) viewModel).entranceViewModel.rankData.observe(this, new HomeRankObserver(this,
                listBinding.recyclerView, listBinding.adapter, ((RecommendListBinding) binding).commonListLayout.loadingView));
        listBinding.adapter.setOnItemClickListener(new HomeRankItemClickListener(this));

        ((HomeRankViewModel) viewModel).entranceViewModel.selectTab(4);
    }

    @Override
    public EmptyStateBinder createListBinding() {
        return new EmptyStateBinder.Builder(((RecommendListBinding) binding).listTitle, ((RecommendListBinding) binding).commonListLayout.recyclerView,
                new HomeRankAdapter(), ((RecommendListBinding) binding).commonListLayout.loadingView, ((RecommendListBinding) binding).networkErrorStub).build();
    }

    @Override
    public LoadMoreOptions createListConfig() {
        // The empty view shows the network error text, not a "no data" text, even though it uses
        // the no-data icon.
        LoadMoreOptions.Builder builder = new LoadMoreOptions.Builder(2);
        builder.title = "排行榜";
        builder.autoLoadMore = true;
        String emptyViewTips = getString(R.string.tips_network_error);
        builder.emptyView = createEmptyView(0, DrawableRes.ic_empty_no_data, emptyViewTips);
        builder.loadMoreView = new EmptyViewProvider();
        return builder.build();
    }

    /**
     * No extras are added, so the screen needs nothing from its caller. The context gets no
     * new-task flag, so it should be an Activity.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, HomeRankActivity.class);
        context.startActivity(intent);
    }

}
