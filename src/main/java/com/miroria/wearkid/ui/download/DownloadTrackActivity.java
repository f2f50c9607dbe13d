/*
 * Shows the downloaded tracks of one album, which is passed in the launching intent, and lets the
 * user play them or, in edit mode, delete them. loadTracks queries the download repository on its
 * work handler and gives the result to the adapter. refreshPlayingState then re-aligns the player
 * queue and the highlighted row. Playing a track first goes through updatePlayerQueue, which
 * replaces the player's list with the adapter's tracks when they differ, and then selects the
 * tapped index, so adapter positions and playlist indexes must stay in the same order. The
 * download callback registered in onCreate reloads the list when a task of this album is added or
 * removed, and onDestroy unregisters it.
 */
package com.miroria.wearkid.ui.download;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;

import androidx.recyclerview.widget.SimpleItemAnimator;


import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jaltalor.platform.player.audio.core.PlayStateObservable;
import com.jaltalor.platform.player.audio.entity.Playable;
import com.jaltalor.platform.player.audio.entity.PlayerExtra;
import com.miroria.app.download.model.DownloadTrack;
import com.miroria.wearkid.R;
import com.miroria.baseuicomponent.list.BaseCommRecycleListActivity;
import com.miroria.wearkid.core.http.api.entity.AlbumInfo;
import com.miroria.wearkid.ui.download.adapter.DownloadTrackAdapter;
import com.miroria.wearkid.ui.play.BasePlayActivity;
import com.miroria.wearkid.ui.vip.openvip.BaseOpenVipActivity;
import com.miroria.wearkid.utils.trace.TraceConst;

import app.downloader.DownloadModel;
import app.download.DownloadManager;
import app.download.DownloadRepository;
import app.download.DownloadTaskCallback;
import app.download.ResultCallback;
import app.download.convert.DownloadTrackToPlayable;
import app.databinding.BaseViewModel;
import app.dialog.ConfirmDialog;
import app.ui.recycler.EmptyStateBinder;
import app.ui.recycler.LoadMoreOptions;
import app.util.CommonUtils;
import app.playback.AutoLoadNextPage;
import app.playback.UserManager;
import app.databinding2.ImageBindingBase;
import app.context.JsonUtils;
import app.context.ToastUtils;
import app.util.trace.TraceEvent;
import app.util.trace.TraceParams;
import wearkid.ui.download.listener.DownloadTrackPlayListener;
import app.dialog2.DialogUtils;
import app.dialog2.AppLoadMoreView;
import app.player.core.PlayerManager;
import app.media.session.AppLogger;

import java.util.List;

/**
 * 下载节目列表页
 */
public class DownloadTrackActivity extends BaseCommRecycleListActivity<ImageBindingBase, BaseViewModel> {

    /**
     * Set from the "arg.album" extra in createListConfig; its album id filters the download
     * callbacks, the repository query and the queue comparisons.
     */
    public AlbumInfo albumInfo;
    /**
     * Created in createListBinding; onCreate uses it right after super.onCreate, so it must exist
     * by then. Its editMode and selectedPosition fields drive how rows are drawn.
     */
    public DownloadTrackAdapter adapter;
    /**
     * Player obtained in onCreate; its play type, extra and playlist are compared with this album
     * to decide whether the queue must be rebuilt.
     */
    public PlayerManager playerManager;
    /**
     * Built on the first non-VIP play attempt and reused after that.
     */
    public ConfirmDialog vipDialog;


    /**
     * Opens the page for an album; passing false for showDeleteToggle hides the delete toggle
     * view. A non-Activity context needs FLAG_ACTIVITY_NEW_TASK to start an activity.
     */
    public static void start(Context context, AlbumInfo albumInfo, boolean showDeleteToggle) {
        Intent intent = new Intent(context, DownloadTrackActivity.class);
        intent.putExtra("arg.album", (Parcelable) albumInfo);
        intent.putExtra("show_delete", showDeleteToggle);
        if (!(context instanceof Activity)) {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * Same as start but without the show_delete extra, so createListConfig falls back to true and
     * the delete toggle stays visible.
     */
    public static void startFromAlbum(Context context, AlbumInfo albumInfo) {
        Intent intent = new Intent(context, DownloadTrackActivity.class);
        intent.putExtra("arg.album", (Parcelable) albumInfo);
        if (!(context instanceof Activity)) {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    public List<TraceParams> getTraceItems() {
        TraceParams params = TraceConst.PageMateId.PAGE_DOWNLOAD_TRACK_LIST.toTracePage();
        // The page value is the album id, or an empty string while the album has not been read
        // yet.
        params.addParam("pageVal", albumInfo == null ? "" : String.valueOf(albumInfo.getAlbum_id()));
        return params.toList();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_download_track;
    }


    @Override
    public BaseViewModel createViewModel() {
        return null;
    }

    @Override
    public LoadMoreOptions createListConfig() {
        // The album is read here because the list name below needs its title; loadTracks and the
        // download callbacks later depend on this field.
        albumInfo = getIntent().getParcelableExtra("arg.album");
        // A missing extra counts as true, so only an explicit false hides the toggle.
        if (!getIntent().getBooleanExtra("show_delete", true)) {
            binding.avatar.setVisibility(View.GONE);
        }

        LoadMoreOptions.Builder builder = new LoadMoreOptions.Builder(2);
        builder.name = albumInfo.getTitle();
        builder.loadingLayoutRes = 2131493005;
        builder.loadMoreView = new AppLoadMoreView();
        builder.emptyLayoutRes = 2131493014;
        // Paging is switched off: the whole album is loaded at once, and loadMoreEnd is called
        // after each load.
        builder.autoLoadMore = false;
        builder.enableLoadMore = false;
        builder.enableLoadMoreEndClick = false;
        builder.showLoadMoreOnEmpty = true;
        builder.loadMoreEndVisible = true;

        return builder.build();
    }

    @Override
    public EmptyStateBinder createListBinding() {
        adapter = new DownloadTrackAdapter();
        return new EmptyStateBinder.Builder(binding.caption, binding.owner.recyclerView, adapter,
                binding.owner.loadingView, binding.emptyStub)
                .build();
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        playerManager = PlayerManager.createInstance(this);
        DownloadManager.Holder.INSTANCE.addCallback(downloadListener);

        // Change animations are turned off so the notifyDataSetChanged calls for edit mode and the
        // playing row redraw without change animations.
        SimpleItemAnimator itemAnimator = (SimpleItemAnimator) binding.owner.recyclerView.getItemAnimator();
        if (itemAnimator != null) {
            itemAnimator.setSupportsChangeAnimations(false);
        }
        // Display mode 1 is set before the first load; the managing screen uses 2 with the same
        // adapter class.
        adapter.displayMode = 1;
        loadTracks();

        adapter.setOnItemClickListener(this::onTrackItemClick);
        binding.avatar.setOnClickListener(this::onDeleteToggleClick);

        // Play state changes are observed with this activity passed as owner, through a listener
        // that holds this activity.
        PlayStateObservable.InstanceHolder.INSTANCE.addObserver(this, new DownloadTrackPlayListener(this));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes the callback added in onCreate so download events stop reloading this page.
        DownloadManager.Holder.INSTANCE.removeCallback(downloadListener);
    }

    /**
     * 点击删除开关
     */
    public void onDeleteToggleClick(View view) {
        CommonUtils.sendEvent(53072);
        List<DownloadTrack> items = adapter.getData();
        // With no tracks, edit mode cannot be entered; only the toast is shown.
        if (CommonUtils.isCollectionEmpty(items)) {
            ToastUtils.showToast("暂无可删除的音频", 0);
            return;
        }

        // Flipping edit mode redraws every row, and the toggle's selected state is flipped in step
        // so it mirrors editMode.
        adapter.editMode = !adapter.editMode;
        adapter.notifyDataSetChanged();
        binding.avatar.setSelected(!binding.avatar.isSelected());
    }

    /**
     * In edit mode a tap deletes the track; otherwise it plays the track, but only for VIP users.
     */
    public void onTrackItemClick(BaseQuickAdapter adapter, View view, int position) {
        DownloadTrack track = (DownloadTrack) this.adapter.getItem(position);
        if (track == null) {
            return;
        }

        if (this.adapter.editMode) {
            TraceEvent.TraceEventBuilder builder = CommonUtils.newEventBuilder(53073);
            builder.addParam("id", String.valueOf(track.getTrackId()));
            builder.addParam("title", track.getTrackTitle());
            builder.build()
                    .send();

            // The track now playing cannot be deleted. Deletion is blocked when the player's
            // current item id, parsed as a long, equals this track's id and the play type is 10.
            Playable currentPlayable = playerManager.getCurrentPlayable();
            if (currentPlayable != null
                    && JsonUtils.parseLong(currentPlayable.getId()) == track.getTrackId()
                    && playerManager.getPlayType() == 10) {
                ToastUtils.showToast("播放中的音频暂不支持删除", 0);
            } else {
                // Removes the record through the download manager and then from the adapter; if
                // the list becomes empty, edit mode ends and the toggle is cleared.
                DownloadManager.Holder.INSTANCE.removeTrack(track);
                this.adapter.removeTrack(track);

                List<DownloadTrack> items = this.adapter.getData();
                if (CommonUtils.isCollectionEmpty(items)) {
                    this.adapter.editMode = false;
                    binding.avatar.setSelected(false);
                }
                // The list shrank, so refreshPlayingState can rebuild the queue when its size no
                // longer matches the rows.
                refreshPlayingState();
            }
            return;
        }

        TraceEvent.TraceEventBuilder builder = CommonUtils.newEventBuilder(53074);
        builder.addParam("id", String.valueOf(track.getTrackId()));
        builder.addParam("title", track.getTrackTitle());
        builder.build()
                .send();

        track.getAlbumId();
        boolean isVip = UserManager.getInstance().isVip();
        // Users without VIP get the open-VIP dialog instead of playback.
        if (!isVip) {
            showVipDialog();
            return;
        }

        playTrack(position);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        AppLogger.logInfo("DownloadTrackActivity",
                "onActivityResult() requestCode=", requestCode, ", resultCode=", resultCode);
        // Only the request code 2103 and result code 2104 pair re-queries the VIP status; other
        // results are only logged.
        if (requestCode == 2103
                && resultCode == 2104) {
            UserManager.getInstance()
                    .getVipStatus();
        }
    }

    /**
     * 弹出开通VIP弹窗
     */
    public final void showVipDialog() {
        // The dialog is created once; its listeners read this field, so the field must be set
        // before they can fire.
        if (vipDialog == null) {
            ConfirmDialog.ConfirmDialogParams params = new ConfirmDialog.ConfirmDialogParams(null);
            params.negativeText = getString(2131755055);
            params.positiveText = "开通VIP";
            params.message = getString(2131755114);
            params.hint = getString(2131755112);
            params.negativeListener = view -> {
                CommonUtils.sendEvent(53149);
                vipDialog.dismiss();
            };
            params.positiveListener = this::onVipButtonClick;
            vipDialog = new ConfirmDialog(this, params, null);
        }

        // The dialog is shown, and the show event sent, only when DialogUtils.isActivityInvalid
        // returns false.
        if (!DialogUtils.isActivityInvalid(this)) {
            CommonUtils.sendEvent(53148);
            vipDialog.show();
        }
    }

    /**
     * 点击弹窗开通VIP
     */
    public void onVipButtonClick(View view) {
        CommonUtils.sendEvent(53150);
        vipDialog.dismiss();

        // Dismisses the dialog first, then opens the VIP page with the current order track.
        BaseOpenVipActivity.startWithTrack(this, false, DialogUtils.getCurrentOrderTrack());
    }


    /**
     * Rebuilds the queue if needed before selecting, so position indexes the adapter's list. For
     * example, tapping row 3 of a 5-track album while the queue holds another album first loads
     * these 5 tracks, then selects index 3.
     */
    public final void playTrack(int position) {
        updatePlayerQueue();

        playerManager.selectIndex(position, true);
        adapter.selectedPosition = position;
        adapter.notifyDataSetChanged();

        // The extra set by updatePlayerQueue carries this album and is what the play page opens
        // with; auto next-page loading is disabled and lastLoadTime receives the album id.
        PlayerExtra playExtra = playerManager.getPlayExtra();
        if (playExtra != null) {
            AlbumInfo albumInfo = (AlbumInfo) playExtra.data;
            AutoLoadNextPage.enabled = false;
            AutoLoadNextPage.lastLoadTime = albumInfo.getAlbum_id();
            BasePlayActivity.start(this, (AlbumInfo) playExtra.data, false);
        }
    }

    /**
     * 刷新播放状态
     */
    public final void refreshPlayingState() {
        // Does nothing unless the player is in play type 10 for this same album, so the queue of
        // another album's playback is never changed here.
        PlayerManager playerEngine = PlayerManager.createInstance(this);
        PlayerExtra playExtra = playerEngine.getPlayExtra();
        PlayerExtra extra = playerManager.getPlayExtra();
        AlbumInfo playAlbumInfo = extra != null ? (AlbumInfo) extra.data : null;
        if (playExtra == null || this.albumInfo == null || playAlbumInfo == null
                || playExtra.type != 10
                || playAlbumInfo.getAlbum_id() != this.albumInfo.getAlbum_id()) {
            return;
        }

        int adapterSize = adapter.getData()
                .size();
        List<Playable> queue = playerEngine.getPlaylist();
        int playlistSize = queue == null ? 0 : queue.size();
        // A size mismatch means tracks were added or removed. The queue is rebuilt and the item
        // that was playing is reselected at its new index, or at 0 if it is gone. For example,
        // deleting one of 5 tracks leaves 4 rows against 5 queue items, so the queue is rebuilt
        // with 4.
        if (adapterSize != playlistSize) {
            Playable playable = playerEngine.getCurrentPlayable();
            updatePlayerQueue();

            List<Playable> playableList = playerEngine.getPlaylist();
            if (playableList != null && playable != null) {
                // indexOf relies on Playable equality to find the same item in the rebuilt list.
                int index = playableList.indexOf(playable);
                playerEngine.selectIndex(index == -1 ? 0 : index, true);
            }
        }

        PlayerManager currentManager = PlayerManager.instance;
        // The highlighted row follows the player's playlist index, or -1 when no static instance
        // exists.
        adapter.selectedPosition = currentManager != null ? currentManager.getPlaylistIndex() : -1;
        adapter.notifyDataSetChanged();
    }

    /**
     * 下载监听
     */
    public final DownloadTaskCallback downloadListener = new DownloadTaskCallback() {
        @Override
        public void onTaskAdded(DownloadModel model) {
            // Only tracks of this album trigger a full reload; events for other albums are
            // ignored.
            if (model instanceof DownloadTrack) {
                DownloadTrack track = (DownloadTrack) model;
                if (track.getAlbumId() == albumInfo.getAlbum_id()) {
                    loadTracks();
                }
            }
        }

        @Override
        public void onTaskRemoved(DownloadModel model) {
            if (model instanceof DownloadTrack) {
                DownloadTrack track = (DownloadTrack) model;
                if (track.getAlbumId() == albumInfo.getAlbum_id()) {
                    loadTracks();
                }
            }
        }
    };

    /**
     * 加载任务列表
     */
    public final void loadTracks() {
        DownloadManager manager = DownloadManager.Holder.INSTANCE;
        // The callback shows the list, ends load-more and then refreshes the playing row against
        // the new data.
        long albumId = albumInfo.getAlbum_id();
        String uid = UserManager.getInstance()
                .getUid();
        ResultCallback<List<DownloadTrack>> callback = items -> {
            listBinding.emptyView.setVisibility(View.INVISIBLE);
            listBinding.recyclerView.setVisibility(View.VISIBLE);

            List<DownloadTrack> albumList = items;
            // An empty result clears the delete toggle's selected state.
            if (CommonUtils.isCollectionEmpty(albumList)) {
                binding.avatar.setSelected(false);
            }
            listBinding.adapter.setNewData(albumList);
            listBinding.adapter.loadMoreEnd();
            // Runs after the data is set, so its size comparison sees the new list.
            refreshPlayingState();
        };
        // 在仓库的线程中查询该专辑的已下载节目
        DownloadRepository repository = manager.entityWriter;
        repository.workHandler.post(() -> repository.loadAlbumTracks(albumId, uid, callback));
    }

    /**
     * 更新播放列表
     */
    public final void updatePlayerQueue() {
        PlayerExtra extra = playerManager.getPlayExtra();
        AlbumInfo playAlbumInfo = extra != null ? (AlbumInfo) extra.data : null;
        List<Playable> queue = playerManager.getPlaylist();
        // The player's queue is replaced with this album's downloads in any of these cases: its
        // size differs from the adapter's, it has no album or another album, or the play type is
        // not 10. Otherwise the current queue is kept.
        if ((queue == null ? 0 : queue.size()) != adapter.getData()
                .size() || playAlbumInfo == null
                || playAlbumInfo.getAlbum_id() != albumInfo.getAlbum_id()
                || playerManager.getPlayType() != 10) {

            // The new extra carries this album with type 10, which is what this check and
            // refreshPlayingState look for next time.
            PlayerExtra builder = new PlayerExtra(albumInfo, "", (byte) 10);
            // Each adapter track is converted in order, so each playlist index equals its adapter
            // position.
            List<Playable> items = CommonUtils.convertList(
                    new DownloadTrackToPlayable(albumInfo), adapter.getData());
            playerManager.playWithExtra(items, builder);
        }
    }
}
