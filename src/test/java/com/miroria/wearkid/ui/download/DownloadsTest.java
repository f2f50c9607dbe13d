package com.miroria.wearkid.ui.download;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;

import com.jaltalor.platform.player.audio.core.local.PlayerService;
import com.jaltalor.platform.player.audio.entity.Playable;
import com.miroria.app.download.model.DownloadTrack;
import com.miroria.wearkid.core.db.WearDB;
import com.miroria.wearkid.core.http.api.entity.AlbumInfo;

import app.context.ContextUtils;
import app.context.ScreenDensityUtil;
import app.download.DownloadManager;
import app.download.convert.TrackResponseToDownloadTrack;
import app.history.data.TrackItem;
import app.http.ApiFactory;
import app.login.QrLogin;
import app.media.PlaybackSettings;
import app.media.exo.ExoMediaPlayerFactory;
import app.media.session.AppLogger;
import app.player.core.PlayerManager;
import app.playback.CompositePlayerListener;
import app.playback.PlayInterceptor;
import app.playback.TrackListMapper;
import app.playback.UserManager;
import app.remote.service.AlbumApi;

import io.reactivex.internal.functions.Functions;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import server.ApiServer;

/**
 * A VIP user downloads two tracks of an album from the server stand-in (as the download
 * button of the album's track list starts them), finds them under the downloaded albums and the
 * album's tracks, plays one with the network off and deletes the other; the playing one is kept.
 */
@RunWith(RobolectricTestRunner.class)
public class DownloadsTest {
    final Application app = RuntimeEnvironment.getApplication();
    ApiServer server;
    Activity launcher;
    PlayerManager player;

    @Before
    public void setUp() throws Exception {
        ContextUtils.init(app);
        ScreenDensityUtil.init(app);
        WearDB.instance = null;
        UserManager.INSTANCE = null;
        PlayerManager.instance = null;
        CompositePlayerListener.playerInstance = null;
        server = ApiServer.start();
        ApiFactory.retrofit = null;
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
        RxJavaPlugins.setErrorHandler(Functions.emptyConsumer());
        PlaybackSettings.playerFactoryClass = ExoMediaPlayerFactory.class;
        // registered as WearAppBase.onCreate registers it: it resolves the play URL of a track
        AppLogger.registerInterceptor(PlayInterceptor.class);
        launcher = Robolectric.buildActivity(Activity.class).setup().get();
        QrLogin.logIn();
        // downloads and offline play are for VIP users
        server.vip = true;
        UserManager.getInstance().getVipStatus();
        idle();
        // the system hands PlayerManager's bindService the binder of the service it started
        PlayerService service = Robolectric.buildService(PlayerService.class).create().get();
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, PlayerService.class), service.onBind(null));
        player = PlayerManager.createInstance(app);
        idle();
    }

    @After
    public void tearDown() {
        RxJavaPlugins.reset();
        server.stop();
        ApiFactory.retrofit = null;
    }

    static void idle() {
        shadowOf(DownloadManager.getInstance().entityWriter.workHandler.getLooper()).idle();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the loopers until done holds, while the download threads do their work. */
    static void waitUntil(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 3000 && !done.getAsBoolean(); i++) {
            idle();
            Thread.sleep(10);
        }
        idle();
        assertTrue(done.getAsBoolean());
    }

    <T extends Activity> T open(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        idle();
        return activity;
    }

    @Test
    public void downloadedTracksPlayOfflineAndAllButThePlayingOneCanBeDeleted() throws Exception {
        AlbumApi api = ApiFactory.createService(AlbumApi.class);
        AlbumInfo album = api.getAlbumInfo(101).blockingGet();
        @SuppressWarnings("unchecked")
        List<TrackItem> tracks = (List<TrackItem>) new TrackListMapper(null, new Playable())
                .apply(api.queryAlbumTracks(101, 0, 1, 1, 2, "asc", 0, 0).blockingGet());
        for (int i = 0; i < tracks.size(); i++) {
            // numbered from 1 as the album list numbers its rows
            tracks.get(i).setIndex(i + 1);
            DownloadManager.getInstance().startDownload(new TrackResponseToDownloadTrack(album).convert(tracks.get(i)));
        }
        String uid = UserManager.getInstance().getUid();
        waitUntil(() -> DownloadManager.getInstance().getFinishedTracks(uid).size() == 2);

        // the me tab's download entry opens the downloaded albums
        launcher.startActivity(new Intent(launcher, DownloadAlbumActivity.class));
        DownloadAlbumActivity albums = open(launcher, DownloadAlbumActivity.class);
        assertEquals(1, albums.listBinding.adapter.getData().size());
        // nothing is left in the download queue
        albums.binding.subtitle.performClick();
        assertTrue(open(albums, DownloadingManageActivity.class).adapter.getData().isEmpty());
        albums.onAlbumClick(albums.listBinding.adapter, null, 0);
        DownloadTrackActivity trackList = open(albums, DownloadTrackActivity.class);
        List<DownloadTrack> downloaded = trackList.adapter.getData();
        assertEquals(2, downloaded.size());
        assertEquals(tracks.get(0).getTitle(), downloaded.get(0).getTrackTitle());
        DownloadTrack first = downloaded.get(0);
        DownloadTrack second = downloaded.get(1);

        // offline, the first track plays from its file
        ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(connectivity).setActiveNetworkInfo(null);
        trackList.onTrackItemClick(trackList.adapter, null, 0);
        waitUntil(() -> player.getCurrentPlayable() != null
                && first.getSavedFileToSdcardPath().equals(player.getCurrentPlayable().getUrl()) && player.isPlaying());
        assertEquals(10, player.getPlayType());

        // in edit mode the playing track stays, the other one goes with its file
        trackList.onDeleteToggleClick(null);
        trackList.onTrackItemClick(trackList.adapter, null, 0);
        assertEquals("播放中的音频暂不支持删除", ShadowToast.getTextOfLatestToast());
        trackList.onTrackItemClick(trackList.adapter, null, 1);
        idle();
        assertEquals(List.of(first), trackList.adapter.getData());
        assertEquals(List.of(first), DownloadManager.getInstance().getFinishedTracks(uid));
        assertFalse(new File(second.getSavedFileToSdcardPath()).exists());
        assertTrue(new File(first.getSavedFileToSdcardPath()).exists());
    }
}
