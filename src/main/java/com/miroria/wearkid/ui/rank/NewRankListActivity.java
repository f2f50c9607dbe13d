/*
 * Shows a user rank list with a like action on each row and a bottom bar that slides away while
 * the list scrolls. createListConfig and createListBinding supply the layout, decorations and
 * views. onCreate observes the view model's rank and error data and registers a local broadcast
 * receiver, which onDestroy unregisters. onFirstStart wires up scrolling, the footer text and the
 * row clicks, then loads the page. Retry and load-more both reload the same pageIndex. A like
 * tapped here or broadcast from another screen goes through markLiked, which updates the row in
 * place.
 */
package com.miroria.wearkid.ui.rank;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelProvider;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.databinding.ViewStubProxy;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.miroria.baseuicomponent.list.BaseCommRecycleListActivity;
import com.miroria.wearkid.R;
import com.miroria.wearkid.core.http.api.entity.Resource;
import com.miroria.wearkid.ui.others.OthersHomePageActivity;
import com.miroria.wearkid.ui.rank.adapter.NewRankListAdapter;
import com.miroria.wearkid.utils.trace.TraceConst;

import app.databinding.BaseViewModel;
import app.ui.recycler.EmptyStateBinder;
import app.ui.recycler.LoadMoreOptions;
import app.playback.UserManager;
import app.history.data.RankPage;
import app.history.data.UserProfile;
import app.databinding2.ProfileLayoutBinding;
import app.util.CommonUtils;
import app.dialog2.DividerItemDecoration;
import app.dialog2.GridSpacingItemDecoration;
import app.ranklist.RankListViewModel;
import app.ranklist.RankListDataObserver;
import app.ranklist.ResourceErrorObserver;
import app.ranklist.decor.RankItemDecoration;
import app.ranklist.decor.LoadMoreFooterView;
import app.context.JsonUtils;
import app.context.ContextUtils;
import app.context.ToastUtils;
import app.util.trace.TraceEvent;
import app.util.trace.TraceParams;

import java.text.MessageFormat;
import java.util.List;

public class NewRankListActivity extends BaseCommRecycleListActivity {

    /**
     * Created in createListConfig. onFirstStart sets its textProvider, so it would fail if
     * createListConfig had not yet run.
     */
    public LoadMoreFooterView headerHelper;

    public static void start(Context context) {
        Intent intent = new Intent(context, NewRankListActivity.class);
        context.startActivity(intent);
    }

    @Override
    public List<TraceParams> getTraceItems() {
        return TraceConst.PageMateId.PAGE_RANK_LIST.toTracePageList();
    }

    @Override
    public BaseViewModel createViewModel() {
        return new ViewModelProvider(this).get(RankListViewModel.class);
    }

    @Override
    public void onFirstStart() {

        setupList();

        // When scrolling stops and nothing is loading, the bar slides back to 0. Any other scroll
        // state slides it down by its own height.
        listBinding.recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                if(newState == RecyclerView.SCROLL_STATE_IDLE) {
                    if(!listBinding.adapter.isLoading()) {
                        animateBottomBarTo(0);
                    }
                } else {
                    adjustBottomOffset();
                }
            }
        });

        headerHelper.textProvider = new LoadMoreFooterView.TextProvider() {
            @Override
            public String getText() {
                if(listBinding.adapter != null) {
                    // MessageFormat puts the item count into the template; for example, 25 items
                    // fill {0} with "25". Large counts get locale grouping, such as "1,200".
                    String text = MessageFormat.format(NewRankListActivity.this.getString(R.string.list_update_tip), listBinding.adapter.getData().size());
                    return text;
                }
                return "";
            }
        };

        listBinding.adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                RankPage.UserRank item = (RankPage.UserRank) adapter.getItem(position);
                // A click on a position with no item is ignored.
                if(item == null) {
                    return;
                }
                switch (view.getId()) {
                    case R.id.likeImg:
                        // The row is marked liked locally before the request, so a second tap
                        // meets the already-liked toast. The request then sends the current user's
                        // uid, parsed as a long, and the target's user id, and trace event 53321
                        // follows.
                        if(!item.isHas_like()) {
                            markLiked(position);
                            RankListViewModel rankListViewModel = (RankListViewModel) viewModel;
                            rankListViewModel.submitAction(JsonUtils.parseLong(UserManager.getInstance().getUserInfo().uid), item.getUser_id());
                            TraceEvent.TraceEventBuilder traceEvent = createTrace(53321);

                            traceEvent.addParam("id", String.valueOf(item.getUser_id()));
                            traceEvent.build().send();
                        } else {
                            ToastUtils.showShortRes(R.string.list_already_flowered);
                        }
                        break;

                    // The list position goes along with the profile. likeReceiver expects a
                    // position under key_like_others_position to mark that same row.
                    case R.id.headerImg:
                    case R.id.levelText:
                    case R.id.nameText:
                    case R.id.integralText:
                    case R.id.rankText:
                        {
                            TraceEvent.TraceEventBuilder traceEvent = CommonUtils.newEventBuilder(53320);
                            traceEvent.addParam("id", String.valueOf(item.getUser_id()));
                            traceEvent.build().send();

                            OthersHomePageActivity.startWithPosition(NewRankListActivity.this, UserProfile.createOthersUserDataJson(item), position);
                            break;
                        }

                    default:
                        break;

                }
            }
        });

        ((RankListViewModel) viewModel).loadRankPage(pageIndex);

    }

    /**
     * Animates only while the bar is visible, over 200 ms; 0 shows it fully and its height moves
     * it fully down.
     */
    public final void animateBottomBarTo(int y) {
        if(((ProfileLayoutBinding)binding).rootLayout.getVisibility() == View.VISIBLE) {
            ((ProfileLayoutBinding) binding).rootLayout.animate().setDuration(200).translationY(y);
        }
    }

    private void adjustBottomOffset() {
        animateBottomBarTo(((ProfileLayoutBinding) binding).rootLayout.getHeight());
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_new_rank_list;
    }

    @Override
    public LoadMoreOptions createListConfig() {
        // Dividers are inset 40 dp on the left and 5 dp on the right, and position 0 is skipped.
        DividerItemDecoration.DividerConfig config = new DividerItemDecoration.DividerConfig();
        config.leftMargin = CommonUtils.dpToPx(40.0F);
        config.rightMargin = CommonUtils.dpToPx(5.0F);
        config.dividerColor = ContextCompat.getColor(this, R.color.divider_line);

        int[] skipIndexes = new int[1];
        skipIndexes[0] = 0;
        config.skipPositions = skipIndexes;

        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(this, config);
        RecyclerView.ItemDecoration itemDecoration = new RankItemDecoration();

        headerHelper = new LoadMoreFooterView();

        GridSpacingItemDecoration gridSpacingItemDecoration = new GridSpacingItemDecoration(CommonUtils.dpToPx(15.0F), CommonUtils.dpToPx(10.0F));

        // Landscape uses span size 1 with grid spacing and no divider, so null is added as the
        // divider. Portrait uses span size 2 with RankItemDecoration plus the divider.
        boolean landscape = ContextUtils.isLandscape();
        int spanSize = landscape ? 1 : 2;
        DividerItemDecoration divider = landscape ? null : dividerItemDecoration;
        itemDecoration = landscape ? gridSpacingItemDecoration : itemDecoration;
        // Narrow screens preload 1 item and others preload 2.
        int preloadCount = CommonUtils.isNarrowScreen() ? 1 : 2;

        LoadMoreOptions.Builder builder = new LoadMoreOptions.Builder(spanSize);
        builder.addItemDecoration(itemDecoration);
        builder.addItemDecoration(divider);
        builder.preloadItemCount = preloadCount;
        builder.enableLoadMore = false;
        builder.loadEndView = LayoutInflater.from(this).inflate(R.layout.layout_list_load_end, null);
        builder.loadMoreView = headerHelper;
        builder.autoLoadMore = true;

        return builder.build();
    }

    @Override
    public EmptyStateBinder createListBinding() {

        ProfileLayoutBinding binding = (ProfileLayoutBinding) this.binding;

        RecyclerView recyclerView = binding.recyclerView;
        NewRankListAdapter adapter = new NewRankListAdapter();
        View divider = binding.divider;
        ViewStubProxy stub = binding.stubTwo;
        // The builder is given the recycler, a new adapter, the divider view and stubTwo.
        EmptyStateBinder listBinding = new EmptyStateBinder.Builder(recyclerView, adapter, divider, stub).build();

        return listBinding;

    }

    @Override
    public void onRetryRequested() {
        // Reloads the current pageIndex; nothing here advances it.
        RankListViewModel rankListViewModel = (RankListViewModel) viewModel;
        rankListViewModel.loadRankPage(pageIndex);
    }

    @Override
    public void onLoadMore() {
        RankListViewModel rankListViewModel = (RankListViewModel) viewModel;
        rankListViewModel.loadRankPage(pageIndex);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        RankListViewModel rankListViewModel = (RankListViewModel) viewModel;
        rankListViewModel.rankLiveData.observe(this, new RankListDataObserver(this, listBinding.recyclerView, listBinding.adapter, listBinding.emptyView, pageIndex));
        rankListViewModel.resultLiveData.observe(this, new ResourceErrorObserver(this));

        // Registered here and unregistered in onDestroy, so the receiver lives exactly as long as
        // the activity.
        LocalBroadcastManager.getInstance(this).registerReceiver(likeReceiver, new IntentFilter("action_like_others"));
    }

    @Override
    public void onDestroy() {
        LocalBroadcastManager.getInstance(this).unregisterReceiver(likeReceiver);
        super.onDestroy();
    }

    public final BroadcastReceiver likeReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if("action_like_others".equals(intent.getAction())) {
                // -1 stands for a missing position and is ignored.
                int position = intent.getIntExtra("key_like_others_position", -1);
                if(position != -1) {
                    markLiked(position);
                }
            }
        }
    };

    /**
     * Sets the like flag on the existing item and pushes it back through setData, so only that row
     * refreshes. A position with no item changes nothing.
     */
    public void markLiked(int position) {
        RankPage.UserRank item = (RankPage.UserRank) listBinding.adapter.getItem(position);
        if(item != null) {
            item.setHas_like(true);
            listBinding.adapter.setData(position, item);
        }
    }

    /**
     * Static accessors let other classes reach the error view, the page index and the empty check
     * of a given activity.
     */
    public static View getHeaderView(NewRankListActivity activity) {
        return activity.getErrorView();
    }

    public static int getPageNum(NewRankListActivity activity) {
        return activity.pageIndex;
    }

    public static boolean isRankListEmpty(NewRankListActivity activity, Resource<RankPage> resource) {
        return activity.isRankListEmpty(resource);
    }

    /**
     * Empty only when the data or its rank list is null; a non-null list with zero entries returns
     * false.
     */
    public boolean isRankListEmpty(Resource<RankPage> resource) {
        if(resource.data == null || resource.data.getRank_list() == null) {
            return true;
        }
        return false;
    }

}
