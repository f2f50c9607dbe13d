/*
 * Shows a list of albums for a banner or course entry, or, for a course opened offline, plays a
 * downloaded track straight away. Three static starters pack the album id, track id, sign, storage
 * path and course flag into intent extras, and onCreate reads them back. Offline course launches
 * go through DownloadRepository's work handler into playTrackFromAlbum, which queues the album's
 * downloaded tracks in PlayerManager, opens the player and closes this screen. Every other launch
 * binds albumsLiveData to an AlbumTypeCallback and asks BannerAlbumViewModel to load, either after
 * checking the sign or directly.
 */
package com.miroria.wearkid.ui.home.banner.album;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.lifecycle.ViewModelProvider;


import com.jaltalor.platform.player.audio.entity.PlayerExtra;
import com.miroria.app.download.model.DownloadTrack;
import com.miroria.baseuicomponent.BaseMVVMActivity;
import com.miroria.wearkid.MainActivity;
import com.miroria.wearkid.R;
import com.miroria.wearkid.core.http.api.entity.AlbumInfo;
import com.miroria.wearkid.ui.play.BasePlayActivity;
import com.miroria.wearkid.ui.widget.NetDisconnectActivity;

import app.download.DownloadManager;
import app.download.DownloadRepository;
import app.download.ResultCallback;
import app.download.convert.DownloadTrackToPlayable;
import app.databinding.BaseViewModel;
import app.playback.AutoLoadNextPage;
import app.playback.UserManager;
import app.databinding2.BaseStubBinding;
import app.util.CommonUtils;
import app.context.JsonUtils;
import app.context.SpUtils;
import app.context.ToastUtils;

import app.player.core.PlayerManager;
import app.home.banner.album.AlbumTypeCallback;

import java.util.List;

public class BannerAlbumTypeActivity extends BaseMVVMActivity {

    /**
     * Filled from the "key_album_page_info" extra; only startWithPageInfo puts it, so the course
     * starters leave it null.
     */
    public String albumPageInfo;

    @Override
    public int getLayoutId() {
        return R.layout.activity_subject;
    }

    @Override
    public BaseViewModel createViewModel() {
        return new ViewModelProvider(this).get(BannerAlbumViewModel.class);
    }

    /**
     * 打开专辑列表
     *
     * @param context      上下文
     */
    public static void startWithPageInfo(String title, String albumPageInfo, Context context) {
        Bundle bundle = new Bundle();
        // The title goes under the album id key, so onCreate passes it to loadAlbumList; with no
        // isCourse extra the flag reads false and the online path is always taken.
        bundle.putString("key_album_id", title);
        bundle.putString("key_album_page_info", albumPageInfo);
        Intent intent = new Intent(context, BannerAlbumTypeActivity.class);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    public static void startCourseActivity(Context mContext, String albumId, String trackId) {
        Bundle bundle = new Bundle();
        bundle.putString("key_album_id", albumId);
        bundle.putString("key_track_id", trackId);
        // An empty sign makes the isEmpty test in onCreate pick loadAlbumList rather than
        // verifySignAndLoadCourse, even though isCourse is true.
        bundle.putString("sign", "");
        bundle.putBoolean("isCourse", true);
        Intent intent = new Intent(mContext, BannerAlbumTypeActivity.class);
        intent.putExtras(bundle);
        // 从主页启动时，主页保留在返回栈中
        if (mContext instanceof MainActivity) {
            Intent[] intents = {new Intent(mContext, MainActivity.class), intent};
            mContext.startActivities(intents);
        } else {
            mContext.startActivity(intent);
        }
    }

    /**
     * Same extras as startCourseActivity plus a real sign and a storage path; there is no
     * MainActivity special case, so only this activity is started.
     */
    public static void startCourseWithSignAndTfPath(Context mContext,  String palbumId,String trackId,String sign, String tf) {
        Bundle bundle = new Bundle();
        bundle.putString("key_album_id", palbumId);
        bundle.putString("key_track_id", trackId);
        bundle.putString("sign", sign);
        bundle.putString("tfCardPath", tf);
        bundle.putBoolean("isCourse", true);
        Intent intent = new Intent(mContext, BannerAlbumTypeActivity.class);
        intent.putExtras(bundle);
        mContext.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // With no extras at all, every key below would read as null, so the screen shows a data
        // error and closes instead.
        if (getIntent().getExtras() == null) {
            ToastUtils.showShortRes(R.string.data_error);
            finish();
            return;
        }

        albumPageInfo = getIntent().getStringExtra("key_album_page_info");
        String albumId = getIntent().getStringExtra("key_album_id");
        String childAlbumId = getIntent().getStringExtra("key_track_id");
        String sign = getIntent().getStringExtra("sign");
        String tfCardPath = getIntent().getStringExtra("tfCardPath");
        // The preference is written on every launch, with an empty string when no path came in, so
        // a path from an earlier launch never carries over.
        if(!TextUtils.isEmpty(tfCardPath)){
            SpUtils.getInstance("tf_card_path").preferences.edit().putString("tf_card_path", tfCardPath).apply();
        }else {
            SpUtils.getInstance("tf_card_path").preferences.edit().putString("tf_card_path", "").apply();
        }
        boolean isCourse = getIntent().getBooleanExtra("isCourse", false);
        // Course without network: a logged-out user gets the disconnect screen; a logged-in user
        // with both ids gets local playback, and this activity stays open until playTrackFromAlbum
        // finishes it.
        if (isCourse && !CommonUtils.isNetworkAvailable(this)) {
            if (!UserManager.getInstance().isLoggedIn()) {
                NetDisconnectActivity.start(this);
                finish();
                return;
            } else {
                if (UserManager.getInstance().isLoggedIn()) {
                    if (!TextUtils.isEmpty(albumId) && !TextUtils.isEmpty(childAlbumId)) {
                        String uid = UserManager.getInstance().getUid();
                        DownloadManager downloadManager = DownloadManager.getInstance();
                        // albumId must be a decimal number here, since Long.parseLong throws on
                        // anything else.
                        long parsedAlbumId = Long.parseLong(albumId);
                        ResultCallback<AlbumInfo> callback = album -> playTrackFromAlbum(uid, childAlbumId, albumId, album);
                        DownloadRepository repository = downloadManager.entityWriter;
                        repository.workHandler.post(() -> repository.loadAlbumInfo(parsedAlbumId, uid, callback));
                    } else {
                        NetDisconnectActivity.start(this);
                        finish();
                    }
                } else {
                    NetDisconnectActivity.start(this);
                    finish();
                }
            }
            // Skips the observer and the network load below, which would fail anyway without a
            // connection.
            return;
        }
        ((BannerAlbumViewModel) viewModel).albumsLiveData.observe(this, new AlbumTypeCallback(this, ((BaseStubBinding) binding).contentView, isCourse, sign, albumId, childAlbumId));
        // Only a course launch with a non-empty sign is checked, for example one from
        // startCourseWithSignAndTfPath; plain banner launches and startCourseActivity load
        // directly.
        if (isCourse && !TextUtils.isEmpty(sign)) {
            ((BannerAlbumViewModel) viewModel).verifySignAndLoadCourse(albumId, sign);
        } else {
            ((BannerAlbumViewModel) viewModel).loadAlbumList(albumId);
        }
    }

    /**
     * Receives the album loaded from local storage and the wanted track id, then loads that
     * album's downloaded tracks (by the album's own id, not the albumId string) and plays from the
     * matching one.
     */
    public void playTrackFromAlbum(String uid, String trackId, String albumId, AlbumInfo trackExtra) {

        if (trackExtra == null) {
            NetDisconnectActivity.start(this);
            finish();
            return;
        }

        DownloadManager downloadManager = DownloadManager.getInstance();
        long trackAlbumId = trackExtra.getAlbum_id();
        ResultCallback<List<DownloadTrack>> callback = downloadTrackList -> {

            if (CommonUtils.isCollectionEmpty(downloadTrackList)) {
                NetDisconnectActivity.start(this);
                finish();
                return;
            }

            // -1 means no match yet; the scan stops at the first track whose numeric id equals
            // trackId.
            int playIndex = -1;
            for (int i = 0; i < downloadTrackList.size(); i++) {
                if (downloadTrackList.get(i).getTrackId() == JsonUtils.parseLong(trackId)) {
                    playIndex = i;
                    break;
                }
            }

            // 未找到对应的声音
            if (playIndex == -1) {
                // A missing track also ends on the disconnect screen; finish below closes this
                // activity in both cases.
                NetDisconnectActivity.start(this);
            } else {
                PlayerManager playerManager = PlayerManager.createInstance(this);
                PlayerExtra playerExtra = new PlayerExtra(trackExtra, "", (byte) 10);
                // The whole downloaded list, converted against this album, becomes the queue
                // first, so that selectIndex can then start at playIndex within it.
                playerManager.playWithExtra(CommonUtils.convertList(new DownloadTrackToPlayable(trackExtra), downloadTrackList), playerExtra);

                playerManager.selectIndex(playIndex, true);
                PlayerExtra currentExtra = playerManager.getPlayExtra();
                if (currentExtra != null) {
                    // albumId was already parsed by Long.parseLong in onCreate, so Long.valueOf
                    // cannot fail here.
                    AutoLoadNextPage.enabled = false;
                    AutoLoadNextPage.lastLoadTime = Long.valueOf(albumId);
                    // The player screen gets the album taken back from the player's current extra,
                    // cast to AlbumInfo.
                    BasePlayActivity.start(BannerAlbumTypeActivity.this, (AlbumInfo) currentExtra.data, false);
                }
            }
            finish();
        };
        DownloadRepository repository = downloadManager.entityWriter;
        // Track loading runs on the repository's work handler, like the album lookup in onCreate.
        repository.workHandler.post(() -> repository.loadAlbumTracks(trackAlbumId, uid, callback));
    }
}
