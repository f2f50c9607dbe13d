/*
 * Shows the chapter list of one dynasty, launched through start() with the dynasty id, name and
 * chapter counts as Intent extras. onCreate registers a player listener, attaches observers to
 * four ChapterListViewModel LiveData streams and requests the chapters. onFirstStart wires the row
 * buttons to playTrack and startPractice, which either send the user to login or start a
 * view-model request whose result arrives through those observers. The static helpers take the
 * activity as host so the observer and listener classes can reach its view model, bindings and
 * dialog. onDestroy unregisters the player listener and dismisses any dialog.
 */
package com.miroria.wearkid.history.chapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.context.ThrottledChildClickListener;
import app.databinding.BaseViewModel;
import app.dialog.NoteExchangeDialog;
import app.history.binding.HistoryChapterBinding;
import app.history.chapter.ChapterListCallback;
import app.history.chapter.ChapterListViewModel;
import app.history.chapter.ChapterRouteObserver;
import app.history.chapter.ChapterVictoryListener;
import app.history.chapter.PayloadExtractor;
import app.history.chapter.PlayChanceDialogListener;
import app.history.chapter.PlayErrorConsumer;
import app.history.chapter.PlayUrlConsumer;
import app.history.chapter.ChapterListErrorConsumer;
import app.history.chapter.PracticeResultObserver;
import app.history.chapter.ChapterListSuccessConsumer;
import app.history.chapter.ChapterTrackMapper;
import app.history.chapter.RoundDataObserver;
import app.history.chapter.SingleTrackPlayListener;
import app.history.data.AlbumTrackStatus;
import app.history.model.PlaybackRecord;
import app.http.ApiFactory;
import app.player.core.PlayerManager;
import app.playback.UserManager;
import app.remote.service.HistoryApi;
import app.res.drawable.AppStrings;
import app.res.drawable.HistoryLayoutIds;
import app.res.drawable.HistoryResourceIds;
import app.support.StringUtils;
import app.album.play.PurchaseViewModel;
import app.ui.recycler.EmptyStateBinder;
import app.ui.recycler.GridSpacingItemDecoration;
import app.ui.recycler.LoadMoreOptions;
import app.util.CommonUtils;
import app.util.trace.TraceParams;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.SimpleItemAnimator;
import com.miroria.wearkid.ui.login.LoginActivity;
import d.e.a.b.d0.d_2;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jaltalor.platform.player.audio.entity.Playable;
import com.miroria.baseuicomponent.list.BaseCommRecycleListActivity;
import com.miroria.baseuicomponent.list.PlaySingleTrackAdapter;
import com.miroria.wearkid.core.http.api.entity.Resource;
import com.miroria.wearkid.history.chapter.receiver.HistoryChapterVictoryReceiver;
import com.miroria.wearkid.utils.trace.TraceConst;

import java.text.MessageFormat;
import java.util.List;

public class HistoryChapterActivity extends BaseCommRecycleListActivity<HistoryChapterBinding, ChapterListViewModel> {

    /**
     * These extra keys are shared by start(), which writes them, and by showDynastyTitle and
     * getDynastyId, which read them back.
     */
    private static final String KEY_DYNASTY_ID = "key_dynasty_id";
    private static final String KEY_DYNASTY_NAME = "key_dynasty_name";
    private static final String KEY_TOTAL_CHAPTER_COUNT = "key_total_chapter_count";
    private static final String KEY_COMPLETE_CHAPTER_COUNT = "key_complete_chapter_count";

    /**
     * Null until showPurchaseDialog first runs; onDestroy dismisses it if set.
     */
    public NoteExchangeDialog chapterDialog;

    /**
     * Stays 0 until showDynastyTitle copies it from the launch Intent.
     */
    public int completeChapterCount;

    /**
     * The same instance is added to the PlayerManager in onCreate and removed in onDestroy; a
     * different object would leave the first one registered.
     */
    public SingleTrackPlayListener playingTracker;

    /**
     * Paid tracks require login; other tracks play without it. A cached URL for the track is
     * posted as a ready result at once. Without one, a play type chosen from the track flags
     * drives a purchase-flow request answered by PlayUrlConsumer or PlayErrorConsumer. A track
     * matching no case gets a failure record with code 4.
     */
    public static void playTrack(HistoryChapterActivity host, AlbumTrackStatus listenTrack) {
        if (listenTrack.isPaidTrack() && !UserManager.getInstance().isLoggedIn()) {
            // 付费音频需要先登录
            LoginActivity.start(host);
        } else {
            CommonUtils.sendEventNow(55723);
            ChapterListViewModel viewModel = (ChapterListViewModel) host.viewModel;
            // The cache is keyed by track id; a null or empty URL counts as a miss and takes the
            // request path.
            String playUrl = viewModel.playUrlCache.get(listenTrack.getTrackId());
            if (!TextUtils.isEmpty(playUrl)) {
                Playable playable = new Playable();
                playable.setUrl(playUrl);
                // postValue hands the record to the observer of playResultLiveData,
                // ChapterRouteObserver, on the main thread.
                viewModel.playResultLiveData.postValue(Resource.success(new PlaybackRecord(listenTrack, playable)));
            } else {
                // The flags are checked in order: free, free-listen, then paid. Among paid tracks
                // VIP albums come before bought ones, so a paid VIP album that was also bought
                // still gets 209716.
                int playType;
                if (listenTrack.isFreeTrack()) {
                    playType = 209714;
                } else if (listenTrack.isFreeListenTrack()) {
                    playType = 209715;
                } else if (listenTrack.isPaidTrack()) {
                    if (listenTrack.isVipAlbum()) {
                        playType = 209716;
                    } else if (listenTrack.isBoughtAlbum()) {
                        playType = 209717;
                    } else {
                        playType = -1;
                    }
                } else {
                    playType = -1;
                }
                // -1 marks a track that matched none of the cases.
                if (playType == -1) {
                    viewModel.playResultLiveData.postValue(Resource.success(
                            new PlaybackRecord(listenTrack, 4, "\u64ad\u653e\u5f02\u5e38")));
                } else {
                    // The previous play subscription goes to d_2.j before the field is reassigned.
                    // The new subscription is stored in playDisposable and added to
                    // viewModel.disposables in one expression, so both hold the same object.
                    d_2.j(viewModel.playDisposable);
                    viewModel.disposables.add(viewModel.playDisposable = PurchaseViewModel.buildPurchaseFlow(playType,
                            String.valueOf(listenTrack.getAlbumId()), String.valueOf(listenTrack.getTrackId()))
                            .map(new PayloadExtractor(viewModel))
                            .subscribe(new PlayUrlConsumer(viewModel, listenTrack), new PlayErrorConsumer(viewModel, listenTrack)));
                }
            }
        }
    }

    /**
     * Any track needs login here. The loading view is shown before either request starts.
     * Completed tracks reload their round through loadRound. Other tracks ask HistoryApi for a
     * free play chance, using the track id, dynasty id and user id, and ChapterTrackMapper maps
     * the reply.
     */
    public static void startPractice(HistoryChapterActivity host, AlbumTrackStatus listenTrack) {
        if (!UserManager.getInstance().isLoggedIn()) {
            LoginActivity.start(host);
        } else {
            ((HistoryChapterBinding) host.binding).loadingView.setVisibility(View.VISIBLE);
            if (listenTrack.isCompleted()) {
                ((ChapterListViewModel) host.viewModel).loadRound(host.getDynastyId(), listenTrack);
            } else {
                ChapterListViewModel viewModel = (ChapterListViewModel) host.viewModel;
                long dynastyId = host.getDynastyId();
                // Same pattern as playTrack: the old practice subscription goes to d_2.j, then the
                // new one is stored and added to disposables together.
                d_2.j(viewModel.practiceDisposable);
                viewModel.disposables.add(viewModel.practiceDisposable = StringUtils.transform(
                        ApiFactory.createService(HistoryApi.class)
                                .getFreePlayChance(listenTrack.getId(), dynastyId, UserManager.getInstance().getUidAsLong())
                                .map(new ChapterTrackMapper(viewModel, listenTrack)))
                        .subscribe(new ChapterListSuccessConsumer(viewModel), new ChapterListErrorConsumer(viewModel)));
            }

            // Sent after either branch has started its request; completed tracks log 55725, others
            // 55724.
            CommonUtils.sendEvent(listenTrack.isCompleted() ? 55725 : 55724);
        }
    }

    /**
     * Note the argument order: this method takes maxTryPlayTimes before restPlayTimes, but
     * createFullDialog receives restPlayTimes first. The dialog is always built and stored; only
     * show() is skipped when the activity is gone.
     */
    public static void showPurchaseDialog(HistoryChapterActivity host, int maxTryPlayTimes, AlbumTrackStatus execTrack, int restPlayTimes) {
        host.chapterDialog = NoteExchangeDialog.createFullDialog(host, restPlayTimes, maxTryPlayTimes);
        host.chapterDialog.listener = new PlayChanceDialogListener(host, execTrack);
        if (!host.isActivityGone()) host.chapterDialog.show();
    }

    /**
     * Returns the same field as getChapterViewModel.
     */
    public static ChapterListViewModel getViewModel(HistoryChapterActivity host) {
        return host.viewModel;
    }

    /**
     * Returns the binder built in createListBinding, which holds the list adapter.
     */
    public static EmptyStateBinder getAdapter(HistoryChapterActivity host) {
        return host.listBinding;
    }

    public static ChapterListViewModel getChapterViewModel(HistoryChapterActivity host) {
        return host.viewModel;
    }

    public static ViewDataBinding getBinding(HistoryChapterActivity host) {
        return host.binding;
    }

    /**
     * The title view is always made visible, but its text is set only for a non-empty name, so a
     * missing name keeps the layout's text. The name, completed count and total are passed in that
     * order as pattern arguments 0, 1 and 2; a missing count reads as 0.
     */
    public static void showDynastyTitle(HistoryChapterActivity host) {
        Intent intent = host.getIntent();
        String dynastyName = intent.getStringExtra(KEY_DYNASTY_NAME);
        int totalCount = intent.getIntExtra(KEY_TOTAL_CHAPTER_COUNT, 0);
        host.completeChapterCount = intent.getIntExtra(KEY_COMPLETE_CHAPTER_COUNT, 0);

        ((HistoryChapterBinding) host.binding).chapterTitle.setVisibility(View.VISIBLE);
        if (!TextUtils.isEmpty(dynastyName)) {
            ((HistoryChapterBinding) host.binding).chapterTitle.setText(MessageFormat.format(
                    host.getString(AppStrings.history_chapter_title),
                    dynastyName, host.completeChapterCount, totalCount));
        }
    }

    public static void hideLoading(HistoryChapterActivity host) {
        ((HistoryChapterBinding) host.binding).loadingView.setVisibility(View.GONE);
    }

    /**
     * Writes the four extras under the key constants that the readers in this class use.
     */
    public static void start(Context context, long dynastyId, String dynastyName, int totalCount, int completeCount) {
        Intent intent = new Intent(context, HistoryChapterActivity.class);
        intent.putExtra(KEY_DYNASTY_ID, dynastyId);
        intent.putExtra(KEY_DYNASTY_NAME, dynastyName);
        intent.putExtra(KEY_TOTAL_CHAPTER_COUNT, totalCount);
        intent.putExtra(KEY_COMPLETE_CHAPTER_COUNT, completeCount);
        context.startActivity(intent);
    }

    @Override
    public List<TraceParams> getTraceItems() {
        return TraceConst.PageMateId.PAGE_HISTORY_CHAPTER.toTracePageList();
    }

    @Override
    public ChapterListViewModel createViewModel() {
        // Scoped to this activity, so the same view model instance survives configuration changes.
        return new ViewModelProvider(this).get(ChapterListViewModel.class);
    }

    @Override
    public int getLayoutId() {
        return HistoryLayoutIds.activity_history_chapter;
    }

    @Override
    public void onFirstStart() {
        setupList();

        // 禁用 item 变更动画
        RecyclerView.ItemAnimator itemAnimator = ((HistoryChapterBinding) binding).chapterList.getItemAnimator();
        // instanceof also covers a null animator. With change animations off, an updated row
        // redraws in place without the cross-fade.
        if (itemAnimator instanceof SimpleItemAnimator) {
            ((SimpleItemAnimator) itemAnimator).setSupportsChangeAnimations(false);
        }
        ((HistoryChapterBinding) binding).chapterList.addItemDecoration(new GridSpacingItemDecoration(
                CommonUtils.dpToPx(8.0F), CommonUtils.dpToPx(8.0F),
                CommonUtils.dpToPx(15.0F), 1));

        // A null item means the position no longer maps to a row, so the tap is dropped.
        listBinding.adapter.setOnItemChildClickListener(new ThrottledChildClickListener() {
            @Override
            public void onThrottledChildClick(BaseQuickAdapter adapter, View view, int position) {
                AlbumTrackStatus item = (AlbumTrackStatus) adapter.getItem(position);
                if (item == null) return;

                // Only these two child view ids act; taps on any other child view are ignored.
                if (view.getId() == HistoryResourceIds.item_history_chapter_listen_track) {
                    playTrack(HistoryChapterActivity.this, item);
                } else if (view.getId() == HistoryResourceIds.item_history_chapter_practice) {
                    startPractice(HistoryChapterActivity.this, item);
                }

            }
        });
    }

    @Override
    public LoadMoreOptions createListConfig() {
        LoadMoreOptions.Builder builder = new LoadMoreOptions.Builder(2);
        builder.addItemDecoration(new GridSpacingItemDecoration(
                CommonUtils.dpToPx(6.0F), CommonUtils.dpToPx(8.0F),
                CommonUtils.dpToPx(6.0F), 1));
        return builder.build();
    }

    @Override
    public EmptyStateBinder createListBinding() {
        return new EmptyStateBinder.Builder(
                ((HistoryChapterBinding) binding).chapterList, new HistoryChapterAdapter(),
                ((HistoryChapterBinding) binding).loadingView,
                ((HistoryChapterBinding) binding).networkErrorView).build();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request 10088 with result 10089 reloads the chapters; any other result is handled
        // by super alone.
        if (requestCode == 10088 && resultCode == 10089) {
            ((ChapterListViewModel) this.viewModel).loadChapters(getDynastyId());
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // binding, viewModel and listBinding are not assigned in this class, yet they are read
        // right after this call.
        super.onCreate(savedInstanceState);

        // The cast holds because createListBinding passes a HistoryChapterAdapter, which extends
        // PlaySingleTrackAdapter.
        playingTracker = new SingleTrackPlayListener((PlaySingleTrackAdapter) listBinding.adapter);
        PlayerManager.createInstance(this).addListener2(playingTracker);

        ((ChapterListViewModel) this.viewModel).chaptersLiveData.observe(this,
                new ChapterListCallback(this, listBinding.recyclerView,
                        listBinding.adapter, ((HistoryChapterBinding) binding).loadingView));
        ((ChapterListViewModel) this.viewModel).playResultLiveData.observe(this, new ChapterRouteObserver(this));
        ((ChapterListViewModel) this.viewModel).chapterTrackLiveData.observe(this, new PracticeResultObserver(this));
        ((ChapterListViewModel) this.viewModel).roundResultLiveData.observe(this, new RoundDataObserver(this));

        // The activity keeps no reference to this receiver. Chapters are requested only after all
        // four observers are attached.
        new HistoryChapterVictoryReceiver(this).listener = new ChapterVictoryListener(this);

        ((ChapterListViewModel) this.viewModel).loadChapters(getDynastyId());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Fetches the manager the same way as onCreate so the listener registered there is
        // removed.
        PlayerManager.createInstance(this).removeListener2(playingTracker);
        if (chapterDialog != null) chapterDialog.dismiss();
    }

    /**
     * Read from the Intent on every call, giving -1 when the extra is missing; the result feeds
     * loadChapters, loadRound and the free-play-chance request.
     */
    public final long getDynastyId() {
        return getIntent().getLongExtra(KEY_DYNASTY_ID, -1L);
    }
}
