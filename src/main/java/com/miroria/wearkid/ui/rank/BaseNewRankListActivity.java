/*
 * Shows a paged ranking of users and lets the viewer open a user's home page or like them.
 * initListeners wires the list, and onCreate attaches RankListObserver and LikeResultObserver to
 * the view model's data, so every load from onRefresh, onLoadMore or initListeners reaches the
 * list through that observer. The shared pageInfo object goes both into each load request and into
 * the observer. A row is shown as liked either from the item's like button or from an
 * "action_like_others" local broadcast carrying a row position, and both paths go through
 * markLiked. initListeners relies on headerInfo, which createListConfig creates.
 */
package com.miroria.wearkid.ui.rank;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.lifecycle.ViewModelProvider;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.miroria.baseuicomponent.list.BaseCommRecycleListActivity;
import com.miroria.wearkid.ui.others.OthersHomePageActivity;
import com.miroria.wearkid.ui.rank.adapter.NewRankListAdapter;

import core.app.baseui.BaseViewModel;
import core.app.baseui.list.ListConfig;
import core.app.baseui.list.RecyclerListHelper;
import app.playback.UserManager;
import app.history.data.UserProfile;
import app.history.data.RankPage;
import core.app.kid.databinding.ActivityRankListBinding;
import core.app.kid.ui.rank.LikeResultObserver;
import core.app.kid.ui.rank.RankListObserver;
import core.app.kid.ui.rank.RankListViewModel;
import core.app.kid.ui.rank.component.RankItemDecoration;
import core.app.kid.ui.rank.component.RankListHeader;
import core.app.kid.ui.widget.DividerDecoration;
import app.context.ToastUtils;
import core.app.kid.util.track.TrackEvent;
import d.e.a.b.d0.d_2;

import java.text.MessageFormat;
import java.util.ArrayList;

/**
 * 新-排行榜列表
 */
public abstract class BaseNewRankListActivity extends BaseCommRecycleListActivity {

    public RankListHeader headerInfo;
    /**
     * Lets another screen, such as a user home page opened from this list, mark a row liked here;
     * the position must be an adapter index, and -1 means none was sent. It is registered in
     * onCreate and unregistered in onDestroy.
     */
    public BroadcastReceiver likeReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if ("action_like_others".equals(intent.getAction())) {
                int intExtra = intent.getIntExtra("key_like_others_position", -1);
                if (intExtra != -1) {
                    BaseNewRankListActivity.this.markLiked(intExtra);
                }
            }
        }
    };

    public static void start(Context context) {
        context.startActivity(new Intent(context, NewRankListActivity.class));
    }

    @Override
    public int getLayoutId() {
        return 2131492900;
    }

    @Override
    public BaseViewModel createViewModel() {
        return new ViewModelProvider(this).get(RankListViewModel.class);
    }

    @Override
    public void initListeners() {
        initList();
        // Slides the header away while the list scrolls and back once scrolling stops.
        this.listHelper.recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int i) {
                // State 0 is RecyclerView.SCROLL_STATE_IDLE, so any drag or fling pushes the
                // header down by its own height. While the adapter is still loading, it stays
                // hidden even after scrolling stops.
                if (i != 0) {
                    BaseNewRankListActivity.this.syncHeaderOffset();
                } else if (!BaseNewRankListActivity.this.listHelper.adapter.isLoading()) {
                    BaseNewRankListActivity.this.moveHeaderTo(0);
                }
            }
        });
        this.headerInfo.titleProvider = new RankListHeader.TitleProvider() {
            @Override
            public String getTitle() {
                // The format string's first argument is the number of rows loaded so far, so 20
                // loaded users put 20 into it. Without an adapter the title is empty.
                return BaseNewRankListActivity.this.listHelper.adapter != null ? MessageFormat.format(BaseNewRankListActivity.this.getString(2131755159), Integer.valueOf(BaseNewRankListActivity.this.listHelper.adapter.getData().size())) : "";
            }
        };
        this.listHelper.adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                RankPage.UserRank item = (RankPage.UserRank) baseQuickAdapter.getItem(i);
                // A position with no item is ignored, so a click that arrives while the data is
                // changing does nothing.
                if (item == null) {
                    return;
                }
                switch (view.getId()) {
                    case 2131296554:
                    case 2131296555:
                    case 2131296557:
                    case 2131296558:
                    case 2131296559:
                        BaseNewRankListActivity.this.reportPageEvent();
                        OthersHomePageActivity.start(BaseNewRankListActivity.this, UserProfile.createOthersUserDataJson(item), i);
                        return;
                    // Like button: an already liked user only gets a toast, so a second like
                    // request is never sent for the same row.
                    case 2131296556:
                        if (item.isHas_like()) {
                            ToastUtils.showShortRes(2131755183);
                            return;
                        }
                        // The row is marked liked before the request is sent, so the heart updates
                        // at once; the server's answer arrives later through likeResult and
                        // LikeResultObserver.
                        BaseNewRankListActivity.this.markLiked(i);
                        ((RankListViewModel) BaseNewRankListActivity.this.viewModel).like(d_2.y0(UserManager.getInstance().getUserInfo().uid), item.getUser_id());
                        TrackEvent.Builder builder = new TrackEvent.Builder(18881);
                        builder.eventType = 2;
                        builder.build().send();
                        return;
                    default:
                        return;
                }
            }
        });
        ((RankListViewModel) this.viewModel).loadRankList(this.pageInfo);
    }

    /**
     * Sets the liked flag on the adapter's own item and hands it back through setData so that only
     * that row is rebound. An index with no item is skipped.
     */
    private void markLiked(int i) {
        RankPage.UserRank item = (RankPage.UserRank) this.listHelper.adapter.getItem(i);
        if (item != null) {
            item.setHas_like(true);
            this.listHelper.adapter.setData(i, item);
        }
    }

    @Override
    public RecyclerListHelper createListHelper() {
        return new RecyclerListHelper.Builder(((ActivityRankListBinding) this.binding).recyclerView, new NewRankListAdapter(), ((ActivityRankListBinding) this.binding).emptyView, ((ActivityRankListBinding) this.binding).errorViewStub).build();
    }

    @Override
    public ListConfig createListConfig() {
        DividerDecoration.Config config = new DividerDecoration.Config();
        config.leftMargin = d_2.y(40.0f);
        config.rightMargin = d_2.y(5.0f);
        config.colorRes = 2131099699;
        // Position 0 gets no divider line, while every later row does.
        config.excludedPositions = new int[]{0};
        DividerDecoration divider = new DividerDecoration(this, config);
        RankItemDecoration itemDecoration = new RankItemDecoration();
        this.headerInfo = new RankListHeader();
        // RankItemDecoration is added ahead of the divider, so the two decorations are applied in
        // that order.
        ListConfig.Builder builder = new ListConfig.Builder(2);
        if (builder.itemDecorations == null) {
            builder.itemDecorations = new ArrayList<>();
        }
        builder.itemDecorations.add(itemDecoration);
        if (builder.itemDecorations == null) {
            builder.itemDecorations = new ArrayList<>();
        }
        builder.itemDecorations.add(divider);
        // The header layout is inflated with no parent, and the list helper attaches it to the
        // list.
        builder.headerView = LayoutInflater.from(this).inflate(2131493024, null);
        builder.header = this.headerInfo;
        builder.showHeader = true;
        return builder.build();
    }

    /**
     * Refresh and load-more make the same call; which page is fetched depends only on the current
     * state of pageInfo.
     */
    @Override
    public void onRefresh() {
        ((RankListViewModel) this.viewModel).loadRankList(this.pageInfo);
    }

    @Override
    public void onLoadMore() {
        ((RankListViewModel) this.viewModel).loadRankList(this.pageInfo);
    }

    public void onLoadFinished() {
    }

    public final void moveHeaderTo(int i) {
        // 0 is View.VISIBLE, so a hidden or gone header is never animated. Each call slides it
        // over 200 ms to the given Y offset.
        if (((ActivityRankListBinding) this.binding).headerContainer.getVisibility() == 0) {
            ((ActivityRankListBinding) this.binding).headerContainer.animate().setDuration(200L).translationY(i);
        }
    }

    private void syncHeaderOffset() {
        // Moves the header down by exactly its height, for example 120 px for a 120 px tall
        // header, which pushes it fully below its normal place.
        moveHeaderTo(((ActivityRankListBinding) this.binding).headerContainer.getHeight());
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        ((RankListViewModel) this.viewModel).rankListData.observe(this, new RankListObserver(this, this.listHelper.recyclerView, this.listHelper.adapter, this.listHelper.stateView, this.pageInfo));
        ((RankListViewModel) this.viewModel).likeResult.observe(this, new LikeResultObserver(this));
        LocalBroadcastManager.getInstance(this).registerReceiver(this.likeReceiver, new IntentFilter("action_like_others"));
    }

    @Override
    public void onDestroy() {
        LocalBroadcastManager.getInstance(this).unregisterReceiver(this.likeReceiver);
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        // The pause and resume events bracket the time the ranking page is on screen; only the
        // resume event names the page as "rankListPage".
        TrackEvent.Builder builder = new TrackEvent.Builder(18752);
        builder.eventType = 16;
        builder.build().send();
    }

    @Override
    public void onResume() {
        super.onResume();
        TrackEvent.Builder builder = new TrackEvent.Builder(18751);
        builder.eventType = 8;
        builder.currPage = "rankListPage";
        builder.build().send();
    }

    private void reportPageEvent() {
        // Sent just before a user's home page is opened from a row.
        TrackEvent.Builder builder = new TrackEvent.Builder(18882);
        builder.eventType = 4;
        builder.build().send();
    }
}
