/*
 * Shows the user's subscribed albums as a paged list that loads more pages automatically, with a
 * recommendation section below, and opens playback when an album is tapped. onCreate attaches the
 * view model's album LiveData to SubscribeListCallback and its toggle result to
 * SubscribeFavoriteObserver, then requests the first page. Retry and load-more both request the
 * inherited pageIndex. A tapped album with its remind flag set first fires a token-then-query
 * request through the view model. The tap is then traced and checked against the content limit
 * before the player starts.
 */
package com.miroria.wearkid.ui.subscribe;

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
import com.miroria.wearkid.ui.others.BaseRecommendActivity;
import com.miroria.wearkid.ui.play.BasePlayActivity;
import com.miroria.wearkid.ui.subscribe.adapter.SubscribeAdapter;
import com.miroria.wearkid.utils.trace.TraceConst;

import app.util.CommonUtils;
import app.playback.ContentLimitBusiness;
import app.playback.UserManager;
import app.dialog2.AppLoadMoreView;
import app.subscribe.SubscribeFavoriteObserver;
import app.subscribe.SubscribeListCallback;
import app.subscribe.SubscribeViewModel;
import app.subscribe.SubscriptionQuery;
import app.subscribe.ToggleErrorConsumer;
import app.subscribe.ToggleSuccessConsumer;
import app.context.ToastUtils;
import app.util.trace.TraceEvent;
import app.util.trace.TraceParams;
import app.databinding.BaseViewModel;
import app.binding.RecommendListBinding;
import app.ui.recycler.EmptyStateBinder;
import app.ui.recycler.LoadMoreOptions;
import shared.rx.core.util.SchedulerHelper;

import java.util.List;

/**
 * 我的订阅的专辑列表
 */
public class SubscribeActivity extends BaseRecommendActivity {

    /**
     * Album id of the most recently tapped album whose remind flag was set; it is written only in
     * the item click handler.
     */
    public long pendingAlbumId;

    @Override
    public List<TraceParams> getTraceItems() {
        return TraceConst.PageMateId.PAGE_SUBSCRIPTION.toTracePageList();
    }

    @Override
    public BaseViewModel createViewModel() {
        // The provider is scoped to this activity, so the same SubscribeViewModel instance is
        // returned for as long as the activity's ViewModel store lives.
        return new ViewModelProvider(this).get(SubscribeViewModel.class);
    }

    @Override
    public int getLayoutId() {
        return R.layout.common_recycle_list_layout;
    }

    @Override
    public void onFirstStart() {
        // Prepares the list before a click listener is attached to its adapter.
        setupList();
        listBinding.adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                AlbumInfo album = (AlbumInfo) adapter.getItem(position);
                // The item can be null when the position no longer maps to adapter data, so the
                // tap is dropped.
                if (album == null) {
                    return;
                }
                // Only albums with the remind flag fire this request. It fetches a token, then
                // flat-maps it into a SubscriptionQuery for this album id. The subscription goes
                // into the model's disposables, and the toggle consumers receive the outcome.
                if (album.isNeedRemind()) {
                    pendingAlbumId = album.getAlbum_id();
                    SubscribeViewModel model = (SubscribeViewModel) viewModel;
                    long albumId = album.getAlbum_id();
                    model.disposables.add(SchedulerHelper.ioToMain(UserManager.getInstance().requestToken()
                                    .flatMap(new SubscriptionQuery(model, albumId)))
                            .subscribe(new ToggleSuccessConsumer(model), new ToggleErrorConsumer(model)));
                }
                // Tracing happens for every non-null tap, before the limit check, so limited
                // albums are recorded too.
                TraceEvent.TraceEventBuilder trace = CommonUtils.newEventBuilder(53309);
                trace.addParam("id", String.valueOf(album.getAlbum_id()));
                trace.addParam("title", album.getTitle());
                trace.build().send();
                // A limited album shows a toast and stops here. Any remind request above has
                // already been sent.
                if (ContentLimitBusiness.instance.checkAlbumLimited(album.getAlbum_id(), true)) {
                    ToastUtils.showShortRes(R.string.wk_play_limited);
                    return;
                }
                // Marks the album as coming from the subscription page before it is handed to the
                // player.
                album.setPageSourceInfo("subscribe");
                BasePlayActivity.start(SubscribeActivity.this, album, true);
            }
        });
    }

    @Override
    public LoadMoreOptions createListConfig() {
        LoadMoreOptions.Builder builder = new LoadMoreOptions.Builder(1);
        builder.name = "收藏";
        // The "no subscriptions" view is placed in the loadingView slot. With autoLoadMore on,
        // further pages are served by onLoadMore.
        builder.loadingView = createEmptyView(0, 0, getString(R.string.wk_state_no_subs));
        builder.loadMoreView = new AppLoadMoreView();
        builder.autoLoadMore = true;
        return builder.build();
    }

    @Override
    public EmptyStateBinder createListBinding() {
        // The layout's generated binding must be a RecommendListBinding, otherwise this cast
        // throws ClassCastException.
        RecommendListBinding binding = (RecommendListBinding) this.binding;
        return new EmptyStateBinder.Builder(binding.listTitle,
                binding.commonListLayout.recyclerView,
                new SubscribeAdapter(),
                binding.commonListLayout.loadingView,
                binding.networkErrorStub).build();
    }

    /**
     * Retrying asks the view model for the same pageIndex again; this class never changes
     * pageIndex itself.
     */
    @Override
    public void onRetryRequested() {
        ((SubscribeViewModel) viewModel).loadAlbums(pageIndex);
    }

    @Override
    public void onLoadMore() {
        ((SubscribeViewModel) viewModel).loadAlbums(pageIndex);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Both observers use this activity as lifecycle owner. The first page of albums is
        // requested only after they are attached.
        super.onCreate(savedInstanceState);
        ((SubscribeViewModel) viewModel).albums.observe(this, new SubscribeListCallback(
                this,
                listBinding.recyclerView,
                listBinding.adapter,
                listBinding.emptyView,
                pageIndex));
        ((SubscribeViewModel) viewModel).toggleResult.observe(this, new SubscribeFavoriteObserver(this));
        ((SubscribeViewModel) viewModel).loadAlbums(pageIndex);
        // Also loads the recommendation section provided by the base class.
        loadRecommend(2);
    }

    public static void start(Context context) {
        Intent intent = new Intent(context, SubscribeActivity.class);
        // From MainActivity, a new MainActivity intent is stacked under this screen with
        // startActivities, so Back lands on a MainActivity. Any other context starts this screen
        // alone.
        if (context instanceof MainActivity) {
            context.startActivities(new Intent[]{new Intent(context, MainActivity.class), intent});
        } else {
            context.startActivity(intent);
        }
    }


}
