/*
 * Lists the play history as a paged, auto-loading list backed by HistoryViewModel. onCreate routes
 * the view model's LiveData into HistoryLoadCallback, watches HistoryCache.histories and registers
 * a player listener. It then asks for the page at pageIndex and for the type-1 recommendations.
 * Retry and load more repeat that same request with the rows already shown. A tap opens the player
 * at the entry's saved track and second. The player listener is taken off again in onDestroy.
 */
package com.miroria.wearkid.ui.history;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.ViewModelProvider;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.miroria.wearkid.MainActivity;
import com.miroria.wearkid.R;
import com.miroria.wearkid.ui.history.adapter.HistoryAdapter;
import com.miroria.wearkid.ui.others.BaseRecommendActivity;
import com.miroria.wearkid.ui.play.BasePlayActivity;
import com.miroria.wearkid.utils.trace.TraceConst;

import app.binding.RecommendListBinding;
import app.databinding.BaseViewModel;
import app.dialog2.AppLoadMoreView;
import app.play.model.AlbumPlayInfo;
import app.player.core.PlayerManager;
import app.playback.HistoryCache;
import app.ui.history.HistoryListObserver;
import app.ui.history.HistoryLoadCallback;
import app.ui.history.HistoryPlaybackListener;
import app.ui.history.HistoryViewModel;
import app.ui.recycler.EmptyStateBinder;
import app.ui.recycler.LoadMoreOptions;
import app.ui.state.LoadMoreStateObserver;
import app.util.trace.TraceParams;

import java.util.List;

/**
 * 播放历史: the albums played, newest first, each opening where it stopped. An empty history shows
 * the recommendations of type 1 in its place.
 */
public class HistoryActivity extends BaseRecommendActivity {

    /**
     * Moves the album that starts playing to the top of the list.
     */
    public HistoryPlaybackListener playbackListener = new HistoryPlaybackListener(this);

    /**
     * From MainActivity a new MainActivity is stacked under the list, so Back lands on it.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, HistoryActivity.class);
        if (context instanceof MainActivity) {
            context.startActivities(new Intent[]{new Intent(context, MainActivity.class), intent});
        } else {
            context.startActivity(intent);
        }
    }

    /**
     * The position of the album in the list, or -1 when it is not there.
     */
    public static int findPositionByAlbumId(HistoryActivity activity, long albumId) {
        // This is a linear scan of the adapter's rows. Rows with a null albumInfo never match, and
        // if an album is listed twice the first position wins.
        List<AlbumPlayInfo> items = activity.listBinding.adapter.getData();
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i).albumInfo != null && items.get(i).albumInfo.getAlbum_id() == albumId) {
                return i;
            }
        }
        return -1;
    }

    public static View getRootView(HistoryActivity activity) {
        return activity.getErrorView();
    }

    /**
     * Exposes pageIndex to outside helpers, for example so they know which page the next request
     * will ask for.
     */
    public static int getPageNumber(HistoryActivity activity) {
        return activity.pageIndex;
    }

    @Override
    public int getLayoutId() {
        return R.layout.common_recycle_list_layout;
    }

    @Override
    public List<TraceParams> getTraceItems() {
        return TraceConst.PageMateId.PAGE_HISTORY_LIST.toTracePageList();
    }

    @Override
    public BaseViewModel createViewModel() {
        return new ViewModelProvider(this).get(HistoryViewModel.class);
    }

    @Override
    public EmptyStateBinder createListBinding() {
        // The binding is cast here, so common_recycle_list_layout must yield a
        // RecommendListBinding. Any other binding fails at this line.
        RecommendListBinding listLayout = (RecommendListBinding) binding;
        return new EmptyStateBinder.Builder(listLayout.listTitle,
                listLayout.commonListLayout.recyclerView,
                new HistoryAdapter(),
                listLayout.commonListLayout.loadingView,
                listLayout.networkErrorStub).build();
    }

    @Override
    public LoadMoreOptions createListConfig() {
        LoadMoreOptions.Builder builder = new LoadMoreOptions.Builder(1);
        builder.name = getString(R.string.play_history_title);
        // The state view of this list is the one shown when nothing was played yet.
        builder.loadingView = createEmptyView(0, 0, getString(R.string.no_content));
        builder.loadMoreView = new AppLoadMoreView();
        builder.autoLoadMore = true;
        return builder.build();
    }

    @Override
    public void onFirstStart() {
        setupList();
        listBinding.adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                AlbumPlayInfo item = (AlbumPlayInfo) adapter.getItem(position);
                // A row with no album info has nothing to launch, so a tap on it does nothing.
                if (item == null || item.albumInfo == null) {
                    return;
                }
                // Playback resumes at the track and second the history entry stopped at.
                long trackId = item.pageInfo == null ? 0 : item.pageInfo.track_id;
                // A record without pageInfo starts at track 0, second 0.
                long breakSecond = item.pageInfo == null ? 0 : item.pageInfo.break_second;
                BasePlayActivity.launch(HistoryActivity.this, item.albumInfo, true, trackId, breakSecond);
            }
        });
    }

    /**
     * Retry and load more ask for the page pageIndex stands at; albums already listed are left out.
     */
    @Override
    public void onRetryRequested() {
        ((HistoryViewModel) viewModel).loadHistory(pageIndex, listBinding.adapter.getData());
    }

    @Override
    public void onLoadMore() {
        ((HistoryViewModel) viewModel).loadHistory(pageIndex, listBinding.adapter.getData());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // viewModel and listBinding are used by the calls below, so super.onCreate must run first.
        super.onCreate(savedInstanceState);
        ((HistoryViewModel) viewModel).historyLiveData.observe(this, new HistoryLoadCallback(this,
                listBinding.recyclerView, listBinding.adapter, listBinding.emptyView,
                LoadMoreStateObserver.TIP_MODE_ONLY_BAD_SERVER));
        // The observers are bound to this activity's lifecycle, so they stop on their own when it
        // is destroyed.
        HistoryCache.histories.observe(this, new HistoryListObserver(this));
        // The listener is built on this activity, so this registration must be matched by the
        // removal in onDestroy.
        PlayerManager.createInstance(this).addListener2(playbackListener);
        ((HistoryViewModel) viewModel).loadHistory(pageIndex, listBinding.adapter.getData());
        // The recommendations load alongside the first page, so they can fill the screen if the
        // history comes back empty.
        loadRecommend(1);
    }

    @Override
    public void onDestroy() {
        // This undoes the addListener2 from onCreate. Without it, the player would go on calling a
        // listener tied to a destroyed activity.
        PlayerManager.createInstance(this).removeListener2(playbackListener);
        super.onDestroy();
    }
}
