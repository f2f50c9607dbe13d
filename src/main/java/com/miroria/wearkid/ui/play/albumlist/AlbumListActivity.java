/*
 * Shows the tracks of one album as a paged list and keeps that list in step with the shared player
 * and the download manager. onCreate takes albumInfo, which createListConfig reads from the
 * intent. It then either builds rows from the player's own playlist, for one special album id, or
 * observes the view model and asks it for page 0. Scrolling, up-fetch and page selection request
 * more pages through loadAlbumList and use the shared minPageIndex, maxPageIndex and loadedPages
 * state. The static helpers wrapTracks and syncPlayList turn loaded tracks into rows and add
 * tracks the player does not yet queue. Row clicks switch playback, and download-button clicks
 * pass through storage, login, purchase and VIP checks before a download starts.
 */
package com.miroria.wearkid.ui.play.albumlist;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.os.Looper;
import android.text.TextUtils;
import android.util.LongSparseArray;
import android.view.View;
import android.widget.Toast;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jaltalor.platform.player.audio.core.PlayStateObservable;
import com.jaltalor.platform.player.audio.entity.Album;
import com.jaltalor.platform.player.audio.entity.Playable;
import com.jaltalor.platform.player.audio.entity.PlayerExtra;
import com.miroria.app.download.model.DownloadTrack;
import com.miroria.baseuicomponent.list.BaseCommRecycleListActivity;
import com.miroria.wearkid.R;
import com.miroria.wearkid.core.http.api.entity.AlbumInfo;
import com.miroria.wearkid.core.http.api.entity.Resource;
import com.miroria.wearkid.core.http.api.entity.ordertrack.OrderAlbum;
import com.miroria.wearkid.core.http.api.entity.ordertrack.OrderTrack;
import com.miroria.wearkid.core.http.api.entity.ordertrack.OrderTrackAlbum;
import com.miroria.wearkid.core.http.api.entity.ordertrack.OrderTrackNone;
import com.miroria.wearkid.ui.bought.BoughtAlbumActivity;
import com.miroria.wearkid.ui.login.LoginActivity;
import com.miroria.wearkid.ui.play.albumlist.adapter.AlbumListAdapter;
import com.miroria.wearkid.ui.vip.openvip.BaseOpenVipActivity;
import com.miroria.wearkid.utils.trace.TraceConst;

import app.downloader.DownloadModel;
import app.download.DownloadManager;
import app.download.DownloadTaskCallback;
import app.download.convert.TrackResponseToDownloadTrack;
import app.databinding.BaseViewModel;
import app.dialog.ConfirmDialog;
import app.ui.recycler.EmptyStateBinder;
import app.ui.recycler.LoadMoreOptions;
import app.ui.state.LoadMoreStateObserver;
import app.playback.UserManager;
import app.analytics.page.PageTracker;
import app.image.ImageLoader;
import app.databinding2.RecyclerFooterBaseBinding;
import app.util.CommonUtils;
import app.dialog2.DialogUtils;
import app.dialog2.AppLoadMoreView;
import app.integral.exchange.ExchangeViewModel;
import app.integral.exchange.NoteExchangeHandler;
import app.play.album.list.AlbumListIdleHandler;
import app.play.album.list.AlbumListViewModel;
import app.play.album.list.AlbumPageObserver;
import app.play.album.list.AlbumPlayerListener;
import app.play.album.list.PlayerPageConsumer;
import app.main.client.ui.play.albumpage.model.TrackItem;
import app.context.ContextUtils;
import app.context.JsonUtils;
import app.context.ThrottledClickListener;
import app.context.ThrottledItemClickListener;
import app.context.ToastUtils;
import app.util.trace.TraceParams;
import app.player.core.PlayerManager;
import app.media.session.AppLogger;

import io.reactivex.Single;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * 专辑音频列表页（选集列表页）。
 */
public class AlbumListActivity extends BaseCommRecycleListActivity {

    public static final int REQUEST_CODE_DOWNLOAD = 401;

    /**
     * Passes the album and the optional exchange JSON as extras. The activity is started for a
     * result with REQUEST_CODE_DOWNLOAD, so the caller can react when this page closes.
     */
    public static void start(Activity activity, AlbumInfo albumInfo, String exchangeAudioData) {
        Bundle bundle = new Bundle();
        bundle.putParcelable("album_info", albumInfo);
        bundle.putString("exchange_audio_data", exchangeAudioData);

        Intent intent = new Intent(activity, AlbumListActivity.class);
        intent.putExtras(bundle);
        activity.startActivityForResult(intent, REQUEST_CODE_DOWNLOAD);
    }

    /**
     * This class only reads these two bounds or resets them to the int extremes. onLoadMore asks
     * for minPageIndex + 1 and the delayed up-fetch asks for maxPageIndex - 1.
     */
    public int minPageIndex = Integer.MIN_VALUE;
    public int maxPageIndex = Integer.MAX_VALUE;
    public boolean loadingFlag = false;

    /**
     * Cleared on a full reload and on a jump to a selected page; this class only clears it and
     * never adds to it.
     */
    public Set<Integer> loadedPages = new HashSet<>();
    public PlayerManager playerManager;
    public AlbumInfo albumInfo;
    public NoteExchangeHandler albumListHelper;
    public AlbumListAdapter adapter;
    public int selectionStart;
    public int selectionEnd;

    public static View contentViewOf(AlbumListActivity activity) {
        return activity.getErrorView();
    }

    public static BaseViewModel viewModelOf(AlbumListActivity activity) {
        return activity.viewModel;
    }

    public static void refreshPlayStatus(AlbumListActivity activity) {
        activity.updatePlayStatus(false);
    }

    public static ViewDataBinding bindingOf(AlbumListActivity activity) {
        return activity.binding;
    }

    public static ViewDataBinding footerBindingOf(AlbumListActivity activity) {
        return activity.binding;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_album_list;
    }

    @Override
    public BaseViewModel createViewModel() {
        // ViewModelProvider scopes the view model to this activity, so it outlives configuration
        // changes. Later code casts it to AlbumListViewModel and to ExchangeViewModel, so the
        // class must be both.
        return (AlbumListViewModel) new ViewModelProvider(this).get(AlbumListViewModel.class);
    }

    @Override
    public void onFirstStart() {
        setupList();
        // Each throttled row click looks up the TrackItem at the clicked position and hands it to
        // onItemClick; the log line compares the adapter's size with the player's playlist size.
        listBinding.adapter.setOnItemClickListener(new ThrottledItemClickListener(1000, playerManager.isPlaying() ? System.currentTimeMillis() : 0L) {
            @Override
            public void onThrottledItemClick(BaseQuickAdapter quickAdapter, View view, int position) {
                List<Playable> playList = playerManager.getPlaylist();
                CommonUtils.logInfo("AlbumListActivity", "click " + position + " Adapter.size =" + listBinding.adapter.getData().size()
                        + "  Player.size =" + (playList == null ? 0 : playList.size()));
                TrackItem trackItem = (TrackItem) listBinding.adapter.getItem(position);
                AlbumListActivity.this.onItemClick(trackItem);
            }
        });
        // Child clicks go to onDownloadItemClick, which ignores any view other than the download
        // button.
        adapter.setOnItemChildClickListener(this::onDownloadItemClick);
        ((RecyclerFooterBaseBinding) binding).footerText.setOnClickListener(new ThrottledClickListener() {
            @Override
            public void onThrottledClick(View v) {
                CommonUtils.sendEvent(58862);
                //获取目前展示的专辑第一个音频的index
                int nowIndex = 0;
                RecyclerView.LayoutManager layoutManager = ((RecyclerFooterBaseBinding) AlbumListActivity.this.binding).recyclerView.getLayoutManager();
                if (layoutManager instanceof LinearLayoutManager) {
                    nowIndex = ((LinearLayoutManager) layoutManager).findFirstVisibleItemPosition();
                }
                TrackItem item = (TrackItem) listBinding.adapter.getItem(nowIndex);
                if (item == null) {
                    return;
                }
                // Pages hold 20 tracks, and track indexes are 1-based here. Index 1 and index 20
                // both give page 1, and index 21 gives page 2.
                int pageIndex = (int) Math.ceil(item.track.getIndex() / 20.0);
                // Opens page selection from the first visible track. A pick comes back through
                // onActivityResult as request 108 with result 109 and the key_select_page extra.
                AlbumSelectionActivity.start(AlbumListActivity.this, selectionEnd, selectionStart, pageIndex);
            }
        });
    }

    @Override
    public LoadMoreOptions createListConfig() {
        // albumInfo is assigned only here in this class; onCreate, the title, the loaders and the
        // download checks all read it afterwards.
        albumInfo = getIntent().getParcelableExtra("album_info");
        // A missing album, or the special album id that onCreate also checks, counts as empty. In
        // that case the net-fail layout is shown and both automatic and reverse load-more are
        // turned off.
        boolean isEmptyData = albumInfo == null || albumInfo.getAlbum_id() == -2306867L;
        LoadMoreOptions.Builder builder = new LoadMoreOptions.Builder(2);
        builder.name = getAlbumTitle();
        builder.loadMoreView = new AppLoadMoreView();
        builder.loadFailLayoutRes = isEmptyData ? R.layout.layout_netfail_empty : 0;
        builder.autoLoadMore = !isEmptyData;
        builder.reverseLoadMore = !isEmptyData;
        builder.scrollLoadEnabled = true;
        return builder.build();
    }

    @Override
    public EmptyStateBinder createListBinding() {
        adapter = new AlbumListAdapter();
        RecyclerFooterBaseBinding listLayout = (RecyclerFooterBaseBinding) binding;
        // The binder ties the title, the list, the adapter, the loading view and the empty stub
        // together, so list code elsewhere reaches them through listBinding.
        return new EmptyStateBinder.Builder(listLayout.titleText, listLayout.recyclerView, adapter, listLayout.loadingView, listLayout.emptyStub)
                .build();
    }

    private String getAlbumTitle() {
        return albumInfo != null ? albumInfo.getTitle() : "";
    }

    @Override
    public void onRetryRequested() {
        ((AlbumListViewModel) viewModel).loadAlbumList(albumInfo, getPlayingTrackId(), 0);
    }

    @Override
    public void onLoadMore() {
        ((AlbumListViewModel) viewModel).loadAlbumList(albumInfo, 0L, minPageIndex + 1);
    }

    @Override
    public void onUpFetch2() {
        ((RecyclerFooterBaseBinding) binding).titleText.removeCallbacks(reloadRunnable);
        ((RecyclerFooterBaseBinding) binding).titleText.postDelayed(reloadRunnable, 300L);
    }

    /**
     * Posted on the title view by onUpFetch2; onDestroy removes it from that view before nulling
     * the field.
     */
    public Runnable reloadRunnable = new Runnable() {
        @Override
        public void run() {
            ((AlbumListViewModel) viewModel).loadAlbumList(albumInfo, 0L, maxPageIndex - 1);
        }
    };

    /**
     * 获得当前播放器正在播放的音频id
     */
    public final long getPlayingTrackId() {
        // Returns 0 when nothing is current; otherwise the player's string id is parsed to a long,
        // so it can be compared with track ids.
        final Playable currentPlayable = playerManager.getCurrentPlayable();
        if (currentPlayable == null) {
            return 0L;
        }
        return JsonUtils.parseLong(currentPlayable.getId());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        AppLogger.debug("AlbumListActivity", "onActivityResult() requestCode=", requestCode, ", resultCode=", resultCode);
        // Each matched request/result pair resumes playback and rebuilds the list from page 0, so
        // lock state from a purchase or sign-in shows at once.
        if (requestCode == 11000 && resultCode == 13400) {
            playerManager.play();
            reloadMusicList2();
        }
        if (requestCode == 11120 && resultCode == 13414) {
            playerManager.play();
            reloadMusicList2();
        }
        // && binds tighter than ||, so either of the two pairs matches. Each match adds another
        // VIP-status observer, which is bound to this activity's lifecycle.
        if (requestCode == 10088 && resultCode == 10089
                || requestCode == 2103 && resultCode == 2104) {
            playerManager.play();
            reloadMusicList2();
            UserManager.getInstance().getVipStatus().observe(this, new Observer() {
                @Override
                public void onChanged(Object resource) {
                    Resource booleanResource = (Resource) resource;
                    if (booleanResource != null && booleanResource.status == Resource.Status.SUCCESS) {
                        Object isVip = booleanResource.data;
                        // Only for albums with pay_type 1: a successful, true VIP status unlocks
                        // every loaded row in place, with no new request.
                        if (isVip != null && (Boolean) isVip && albumInfo.getPay_type() == 1) {
                            List<TrackItem> data = (List<TrackItem>) listBinding.adapter.getData();
                            if (!CommonUtils.isCollectionEmpty(data)) {
                                for (TrackItem item : data) {
                                    item.unlocked = true;
                                }
                                listBinding.adapter.notifyDataSetChanged();
                            }
                        }
                    }
                }
            });

        }
        if (requestCode == 108 && resultCode == 109 && data != null) {
            int selectIndex = data.getIntExtra("key_select_page", 0);
            // Page numbers start at 1, so 0, the default when the extra is missing, is ignored.
            // Otherwise the page state is reset, the list is emptied and hidden, and only the
            // chosen page is requested.
            if (selectIndex >= 1) {
                loadedPages.clear();
                minPageIndex = Integer.MIN_VALUE;
                maxPageIndex = Integer.MAX_VALUE;
                listBinding.adapter.setNewData(new ArrayList<>());
                listBinding.recyclerView.setVisibility(View.INVISIBLE);
                listBinding.emptyView.setVisibility(View.VISIBLE);
                ((AlbumListViewModel) viewModel).loadAlbumList(albumInfo, 0L, selectIndex);
            }
        }
    }


    public final void reloadMusicList2() {
        // No album means there is nothing to request, so the list is left as it is.
        if (albumInfo == null) {
            return;
        }
        AppLogger.debug("AlbumListActivity", "reloadMusicList() mAlbumInfo=", albumInfo);
        loadedPages.clear();
        listBinding.adapter.setNewData(new ArrayList<>());
        listBinding.recyclerView.setVisibility(View.INVISIBLE);
        listBinding.emptyView.setVisibility(View.VISIBLE);
        AlbumListViewModel model = (AlbumListViewModel) viewModel;
        // Clearing pendingCursor matters because wrapTracks reads it to decide which rows count as
        // unlocked.
        model.pendingCursor = null;
        model.loadAlbumList(albumInfo, getPlayingTrackId(), 0);
    }

    public ConfirmDialog payDialog;

    /**
     * payDialog is shared with showStorageDialog. It is built once, and the message, hint, button
     * text and both click handlers are set again on every show, so nothing carries over from the
     * other dialog. The shown button is the positive one, which opens VIP.
     */
    public final void showVipDialog() {
        if (payDialog == null) {
            ConfirmDialog.ConfirmDialogParams params = new ConfirmDialog.ConfirmDialogParams(null);
            params.title = getString(R.string.dialog_title_def);
            params.messageItalic = true;
            payDialog = new ConfirmDialog(this, params, null);
        }
        payDialog.setMessage(getString(R.string.vip_download_message));
        payDialog.setHint(getString(R.string.vip_download_hint));
        payDialog.setPositiveText("\u5f00\u901aVIP");
        payDialog.params.negativeListener = v -> CommonUtils.sendEvent(53033);
        payDialog.params.positiveListener = this::onOpenVipClick;
        // The dialog is shown, and its show event sent, only while DialogUtils considers this
        // activity valid.
        if (!DialogUtils.isActivityInvalid(this)) {
            CommonUtils.sendEvent(53034);
            payDialog.show();
        }
    }

    public final void showStorageDialog() {
        if (payDialog == null) {
            ConfirmDialog.ConfirmDialogParams params = new ConfirmDialog.ConfirmDialogParams(null);
            params.title = getString(R.string.dialog_title_def);
            params.messageItalic = true;
            payDialog = new ConfirmDialog(this, params, null);
        }
        // Shares payDialog with showVipDialog and sets the message, hint, button text and both
        // listeners again on each call. This way nothing from the VIP variant stays behind.
        payDialog.setMessage(getString(R.string.play_storageFreezing_message));
        String hintFormat = getString(R.string.play_storageFreezing_hint);
        long availableSpace = CommonUtils.getAvailableBytes(Environment.getExternalStorageDirectory());
        String spaceText;
        // Free space is scaled by powers of 1024 with one decimal. For example, 1536 bytes give
        // "1.5K", 5242880 give "5.0M", and 0 or less gives "0B".
        if (availableSpace <= 0L) {
            spaceText = "0B";
        } else if (availableSpace < 1024L) {
            spaceText = availableSpace + "B";
        } else if (availableSpace < 1048576L) {
            spaceText = String.format("%.1fK", Float.valueOf(availableSpace * 1.0F / 1024.0F));
        } else if (availableSpace < 1073741824L) {
            spaceText = String.format("%.1fM", Float.valueOf(availableSpace * 1.0F / 1024.0F / 1024.0F));
        } else {
            spaceText = String.format("%.1fG", Float.valueOf(availableSpace * 1.0F / 1024.0F / 1024.0F / 1024.0F));
        }
        payDialog.setHint(String.format(hintFormat, spaceText));
        payDialog.setPositiveText("\u786e\u8ba4");
        // Both buttons only send their tracking events; neither starts any other action.
        payDialog.params.negativeListener = v -> {
            CommonUtils.sendEvent(53103);
        };
        payDialog.params.positiveListener = v -> {
            CommonUtils.sendEvent(53106);
        };
        if (!DialogUtils.isActivityInvalid(this)) {
            payDialog.show();
        }
    }

    private void onItemClick(TrackItem item) {
        // Sends the click event with the track's title and id, then plays the track.
        CommonUtils.newEventBuilder(53031).addParam("title", item.track.getTitle())
                .addParam("id", String.valueOf(item.track.getTrack_id()))
                .build()
                .send();
        play(item);
    }

    private void play(TrackItem currentItem) {
        List<Playable> playList = playerManager.getPlaylist();
        if (playList != null) {
            // Matches by comparing the track id as a string with the playable id. A row whose
            // track is not in the player's playlist does nothing, and the loop stops at the first
            // match.
            for (Playable playable : playList) {
                if (playable != null) {
                    if (String.valueOf(currentItem.track.getTrack_id()).equals(playable.getId())) {
                        CommonUtils.logInfo("AlbumListActivity", "play " + playList.indexOf(playable));
                        AlbumListViewModel model = (AlbumListViewModel) viewModel;
                        int index = playList.indexOf(playable);
                        // 在后台线程切换到所点的音频
                        io.reactivex.disposables.Disposable disposable = Single.just(index).subscribeOn(io.reactivex.schedulers.Schedulers.io())
                                .subscribe(new PlayerPageConsumer(model, playerManager), io.reactivex.internal.functions.Functions.ON_ERROR_MISSING);
                        model.disposables.add(disposable);
                        break;
                    }
                }
            }
        } else {
            CommonUtils.logError("AlbumListActivity", "playlist is null");
        }
    }


    /**
     * With expire true, the current track is also marked as user-limit free. All other rows lose
     * both their playing and selected flags, and the current row keeps its selected flag.
     */
    public void updatePlayStatus(boolean expire) {
        List<TrackItem> data = (List<TrackItem>) listBinding.adapter.getData();
        Playable current = playerManager.getCurrentPlayable();
        CommonUtils.logInfo("AlbumListActivity", "\u5237\u65b0\u64ad\u653e\u5217\u8868 " + current);
        // Every row is checked against the current playable, then the whole adapter is redrawn
        // once at the end.
        for (TrackItem item : data) {
            if (current != null && String.valueOf(item.track.getTrack_id()).equals(current.getId())) {
                CommonUtils.logInfo("AlbumListActivity", "updatePlayListStatue " + data.indexOf(item));
                playerManager.isPlaying();
                item.playing = true;
                if (expire) {
                    item.track.setIsUserLimitFree(true);
                }
            } else {
                item.selected = false;
                item.playing = false;
            }
        }
        listBinding.adapter.notifyDataSetChanged();
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // playerManager must be set before the playlist, play-status and load calls that follow.
        playerManager = PlayerManager.createInstance(this);

        if (albumInfo != null) {
            // Pay types 1 and 100 share one trailing title icon, 2 and 200 share another, and any
            // other type shows none.
            switch (albumInfo.getPay_type()) {
                case 1:
                    ((RecyclerFooterBaseBinding) binding).titleText.setCompoundDrawablesWithIntrinsicBounds(0, 0, 2131231145, 0);
                    break;
                case 2:
                    ((RecyclerFooterBaseBinding) binding).titleText.setCompoundDrawablesWithIntrinsicBounds(0, 0, 2131231100, 0);
                    break;
                case 100:
                    ((RecyclerFooterBaseBinding) binding).titleText.setCompoundDrawablesWithIntrinsicBounds(0, 0, 2131231145, 0);
                    break;
                case 200:
                    ((RecyclerFooterBaseBinding) binding).titleText.setCompoundDrawablesWithIntrinsicBounds(0, 0, 2131231100, 0);
                    break;
                default:
                    break;
            }
        }

        String exchangeAudioData = getIntent().getStringExtra("exchange_audio_data");
        // An empty extra gives null audio data; otherwise the JSON is parsed into
        // ExchangeAudioData for the exchange handler.
        NoteExchangeHandler.ExchangeAudioData audioData = TextUtils.isEmpty(exchangeAudioData) ? null : JsonUtils.fromJson(NoteExchangeHandler.ExchangeAudioData.class, exchangeAudioData);
        albumListHelper = new NoteExchangeHandler(this, (ExchangeViewModel) viewModel, audioData);
        // The handler's noteReceiver is unregistered in onDestroy through removeExchangeObserver.
        albumListHelper.observeLiveData();

        Looper.myQueue().addIdleHandler(new AlbumListIdleHandler(this));

        PlayerExtra playExtra = playerManager.getPlayExtra();
        // When the player is already playing the special album, rows are built from the player's
        // queue and no view model request is made. load-more is ended at once because no more
        // pages can be fetched.
        if (playExtra != null && playExtra.data instanceof AlbumInfo && ((AlbumInfo) playExtra.data).getAlbum_id() == -2306867L) {
            List<Playable> playList = playerManager.getPlaylist();
            List<TrackItem> items;
            if (playList == null) {
                items = Collections.emptyList();
            } else {
                items = new ArrayList<>(playList.size());
                Playable current = playerManager.getCurrentPlayable();
                playerManager.isPlaying();
                long nowPlayId = 0L;
                if (current != null) {
                    nowPlayId = JsonUtils.parseLong(current.getId());
                }
                int index = 1;
                for (Playable playable : playList) {
                    TrackItem item = new TrackItem();
                    app.history.data.TrackItem track = new app.history.data.TrackItem();
                    // Rows are numbered from 1 in queue order, and only id and title are copied
                    // from each playable.
                    track.setIndex(index++);
                    track.setTrack_id(JsonUtils.parseLong(playable.getId()));
                    track.setTitle(playable.getTitle());
                    item.track = track;
                    // nowPlayId stays 0 when nothing is current; the current null check keeps that
                    // 0 from matching a track.
                    if (current != null && nowPlayId == track.getTrack_id()) {
                        item.playing = true;
                    } else {
                        item.playing = false;
                    }
                    items.add(item);
                }
            }
            listBinding.adapter.addData(items);
            listBinding.adapter.loadMoreEnd();

            listBinding.emptyView.setVisibility(View.INVISIBLE);
            listBinding.recyclerView.setVisibility(View.VISIBLE);
        } else {
            ((AlbumListViewModel) viewModel).resourceLiveData.observe(this, new AlbumPageObserver(this, listBinding.recyclerView, listBinding.adapter, listBinding.emptyView, LoadMoreStateObserver.TIP_MODE_ONLY_BAD_SERVER));
            if (albumInfo != null) {
                ((AlbumListViewModel) viewModel).loadAlbumList(albumInfo, getPlayingTrackId(), 0);
            }

            // region 监听vip购买成功在刷新播放列表

            final Observer vipStatus = resource -> reloadMusicList2();
            // Any change in VIP status, including its first value, triggers a full reload, so lock
            // flags follow the user's membership.
            UserManager.getInstance().getVipStatus().observe(this, vipStatus);

            // endregion
        }

        registerObserver();

        // The download callback is registered here and removed in onDestroy, so progress updates
        // stop reaching this page once it is destroyed.
        DownloadManager.getInstance().addCallback(mKidDownloadTaskCallback);
        SimpleItemAnimator defaultItemAnimator = (SimpleItemAnimator) ((RecyclerFooterBaseBinding) binding).recyclerView.getItemAnimator();
        if (defaultItemAnimator != null) {
            // Turning off change animations stops rows from flashing when refreshTrack and
            // notifyDataSetChanged redraw them often.
            defaultItemAnimator.setSupportsChangeAnimations(false);
        }

    }

    private void registerObserver() {
        //注册监听
        PlayStateObservable.InstanceHolder.INSTANCE.addObserver(this, new AlbumPlayerListener(this));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        DownloadManager.getInstance().removeCallback(mKidDownloadTaskCallback);
        ((RecyclerFooterBaseBinding) binding).titleText.removeCallbacks(reloadRunnable);
        // Nulling the field after removing its callbacks drops the runnable's reference to this
        // activity.
        reloadRunnable = null;
        //兑换的回调监听移除
        removeExchangeObserver();
    }

    private void removeExchangeObserver() {
        NoteExchangeHandler handler = albumListHelper;
        // Closes every open dialog, then unregisters the exchange handler's receiver from the
        // app-wide LocalBroadcastManager.
        DialogUtils.dismissAll();
        androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(ContextUtils.appContext).unregisterReceiver(handler.noteReceiver);
    }


    @Override
    public void onResume() {
        super.onResume();
        CommonUtils.logInfo("AlbumListActivity", "onResume");
    }

    @Override
    public List<TraceParams> getTraceItems() {
        // Sends the page-view event with the album title each time trace items are requested.
        CommonUtils.newEventBuilder(53029)
                .addParam("title", albumInfo.getTitle())
                .build()
                .send();
        return TraceConst.PageMateId.PAGE_AUDIO_LIST.toTracePageList();
    }

    public final void traceDownloadClick(TrackItem item, String userState) {
        // Rows without a track send no event; userState names the branch of onDownloadItemClick
        // that was taken.
        if (item.track != null) {
            CommonUtils.newEventBuilder(53030)
                    .addParam("itemType", String.valueOf(item.track.getAlbum_id()))
                    .addParam("itemVal", String.valueOf(item.track.getTrack_id()))
                    .addParam("userState", userState)
                    .build()
                    .send();
        }
    }

    public void onDownloadItemClick(BaseQuickAdapter quickAdapter, View view, int position) {
        // Only the download button inside a row goes on; other child views are ignored.
        if (view.getId() != R.id.ll_download) {
            return;
        }
        TrackItem item = (TrackItem) this.adapter.getItem(position);
        if (item == null)
            return;
        final String uid = UserManager.getInstance().getUid();
        // The checks run in this order: low storage, then login, then purchase, then VIP. A user
        // who is both logged out and low on storage sees only the storage dialog.
        if (CommonUtils.isSpaceLow(DownloadManager.getInstance().getTotalContentLength(uid))) {
            traceDownloadClick(item, "spaceLow");
            showStorageDialog();
            return;
        }
        if (!UserManager.getInstance().isLoggedIn()) {
            traceDownloadClick(item, "login");
            ToastUtils.showShortRes(R.string.vip_download_login_tip);
            PageTracker.getInstance().joinPage("player", "download");
            LoginActivity.start(this);
            return;
        }
        // Pay type 2 tracks that are neither unlocked nor marked free send the user to the
        // purchase page, and no download starts.
        if (item.track.getPayType() == 2 && !item.unlocked && item.track.getIs_free() != 1) {
            traceDownloadClick(item, "buyAlbum");
            ToastUtils.showShortRes(2131755109);
            BoughtAlbumActivity.start(this, albumInfo.getAlbum_id(), albumInfo.getSource_id(), 209717);
            return;
        }
        // A download starts only if isFreeAlbum is true or the user is VIP. isFreeAlbum returns
        // false, so a logged-in non-VIP user reaches the VIP dialog.
        if (isFreeAlbum(item.track.getAlbum_id()) || UserManager.getInstance().isVip()) {
            traceDownloadClick(item, "success");
            DownloadTrack downloadTrack = new TrackResponseToDownloadTrack(albumInfo).convert(item.track);
            ((ImageLoader) ImageLoader.getInstance()).preloadFile(this, albumInfo.getCover_path());
            DownloadManager.getInstance().startDownload(downloadTrack);
        } else {
            traceDownloadClick(item, "openVip");
            showVipDialog();
        }

    }

    public final boolean isFreeAlbum(long albumId) {
        return false;
    }

    public final DownloadTaskCallback mKidDownloadTaskCallback = new DownloadTaskCallback() {
        @Override
        public void onTaskError(DownloadModel mode, int code, String msg) {
            super.onTaskError(mode, code, msg);
            // Codes 1 and 2 show the wait toast. Other codes show the server message if there is
            // one, except code 3, and everything else falls back to the storage tip.
            if (code == 1 || code == 2) {
                ToastUtils.showToast(getBaseContext().getString(R.string.toast_download_wait), Toast.LENGTH_SHORT);
            } else if (!TextUtils.isEmpty(msg) && code != 3) {

                ToastUtils.showToast(msg, Toast.LENGTH_SHORT);
            } else {

                ToastUtils.showToast(getBaseContext().getString(R.string.toast_download_space_tip), Toast.LENGTH_SHORT);
            }
        }

        @Override
        public void onTasksChanged(List<DownloadModel> downloading) {
            List<DownloadTrack> downloadTracks = DownloadTrack.convertIModels(downloading);
            // Returns at once if nothing converted or if the adapter or album is not ready yet.
            if (CommonUtils.isCollectionEmpty(downloadTracks) ||
                    adapter == null || albumInfo == null) {
                return;
            }
            for (DownloadTrack downloadTrack : downloadTracks) {
                // Only downloads from this album update rows; tracks from other albums are
                // skipped.
                if (downloadTrack.getAlbumId() == albumInfo.getAlbum_id()) {
                    adapter.refreshTrack(downloadTrack);
                }
            }
        }

        @Override
        public void onTaskChanged(DownloadModel model) {
            // Only models that are DownloadTrack instances are handled, with the same album filter
            // as onTasksChanged.
            if (model instanceof DownloadTrack && adapter != null && albumInfo != null) {
                DownloadTrack downloadTrack = (DownloadTrack) model;
                if (downloadTrack.getAlbumId() == albumInfo.getAlbum_id()) {
                    adapter.refreshTrack(downloadTrack);
                }
            }
        }

        @Override
        public void onTaskFailed(long modelId, Throwable error) {
            // Failures are only logged here; any user-facing message comes from onTaskError.
            AppLogger.error("AlbumListActivity", "mKidDownloadTaskCallback onPrepareError() ", error);
        }
    };

    public static List<TrackItem> wrapTracks(AlbumListActivity activity, List<app.history.data.TrackItem> list) {
        List<TrackItem> data = new ArrayList<>();
        // Reads the player once for the whole batch, so every row in a page is compared with the
        // same current track.
        Playable playable = activity.playerManager.getCurrentPlayable();
        boolean playWhenReady = activity.playerManager.isPlaying();
        long nowPlayId = playable != null ? JsonUtils.parseLong(playable.getId()) : 0L;

        // A null cursor is treated as empty, so no row is unlocked by it.
        String albumListStr = ((AlbumListViewModel) activity.viewModel).pendingCursor;
        if (albumListStr == null) {
            albumListStr = "";
        }
        // The album counts as listed when the cursor string contains its id as text.
        boolean isInAlbumList = albumListStr.contains(String.valueOf(activity.albumInfo.getAlbum_id()));

        for (app.history.data.TrackItem track : list) {
            TrackItem item = new TrackItem();
            item.track = track;

            if (playable != null && nowPlayId == track.getTrack_id()) {
                item.playing = true;
            } else {
                item.playing = false;
            }

            boolean unlocked = false;
            if (activity.albumInfo != null) {
                boolean free = !((AlbumListViewModel) activity.viewModel).needsPay;
                boolean isMember = false;
                Resource vipData = (Resource) UserManager.vipLiveData.getValue();

                // Membership only unlocks albums that show VIP, and only when the VIP live data
                // holds a Boolean TRUE.
                if (vipData != null && activity.albumInfo.isShowVip() && Boolean.TRUE.equals(vipData.data)) {
                    isMember = true;
                }

                // A row is unlocked by a free album, by a cursor listing, or by membership. For
                // example, a paid album in a cursor listing is unlocked even for non-members.
                unlocked = free || isInAlbumList || isMember;
            }
            item.unlocked = unlocked;

            // paidAlbum is the same needsPay flag for every row in the batch.
            item.paidAlbum = ((AlbumListViewModel) activity.viewModel).needsPay;
            data.add(item);
        }
        return data;
    }


    public static void syncPlayList(AlbumListActivity activity, List<app.history.data.TrackItem> tracks, boolean goBackPage) {
        List<Playable> playable = CommonUtils.toPlayables(tracks, activity.albumInfo);
        List<Playable> playerData = activity.playerManager.getPlaylist();
        // If the player's queue is empty, every converted track is appended.
        if (CommonUtils.isCollectionEmpty(playerData)) {
            activity.playerManager.appendToQueue(playable);
            return;
        }

        // 检查多出来的 playable
        LongSparseArray<Playable> tmp = new LongSparseArray<>();
        for (Playable item : playerData) {
            tmp.put(JsonUtils.parseLong(item.getId()), item);
        }

        ArrayList<Playable> newList = new ArrayList<>();
        for (Playable item : playable) {
            Playable findExisted = tmp.get(JsonUtils.parseLong(item.getId()));
            if (findExisted == null) {
                newList.add(item);
            }
        }

        if (newList.size() > 0) {
            // Tracks from a later page are appended and tracks from an earlier page are prepended,
            // which keeps the queue in album order.
            if (!goBackPage) {
                activity.playerManager.appendToQueue(newList);
            } else {
                activity.playerManager.prependToQueue(newList);
            }
        }
    }

    public void onOpenVipClick(View view) {
        CommonUtils.sendEvent(53032);
        // Reads the current track from an app-context player, not from this activity's
        // playerManager.
        PlayerManager player = PlayerManager.createInstance(ContextUtils.appContext);
        Playable playable = player.getCurrentPlayable();
        // With nothing playing, or a playable without an album, the order carries no album.
        // Otherwise it names the playing album with the "download" source.
        OrderTrack orderTrack = new OrderTrackNone();
        if (playable != null) {
            Album album = playable.getAlbum();
            if (album != null) {
                OrderAlbum orderAlbum = new OrderAlbum(album.getId(), album.getSourceId());
                orderTrack = new OrderTrackAlbum("download", orderAlbum);
            }
        }
        BaseOpenVipActivity.startWithTrack(this, false, orderTrack);
    }


}
