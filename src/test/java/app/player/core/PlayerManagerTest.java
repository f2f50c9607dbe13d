package app.player.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;

import com.google.gson.Gson;
import com.jaltalor.platform.player.audio.core.local.PlayerService;
import com.jaltalor.platform.player.audio.entity.Playable;
import com.jaltalor.platform.player.audio.entity.PlaybackMode;
import com.jaltalor.platform.player.audio.entity.PlayerExtra;
import com.miroria.wearkid.core.db.WearDB;
import com.miroria.wearkid.core.http.api.entity.AlbumInfo;

import app.context.ContextUtils;
import app.history.data.AlbumHistoryResponse;
import app.history.data.CommandResponse;
import app.history.data.LimitResponse;
import app.history.data.LoginInfo;
import app.history.data.QrCodeResponse;
import app.history.data.TrackItem;
import app.http.ApiFactory;
import app.media.PlaybackSettings;
import app.media.exo.ExoMediaPlayerFactory;
import app.media.session.AppLogger;
import app.playback.CompositePlayerListener;
import app.playback.ContentLimitBusiness;
import app.playback.PlayInterceptor;
import app.playback.PlayLimitState;
import app.playback.TrackListMapper;
import app.playback.UserManager;
import app.remote.service.AlbumApi;
import app.remote.service.LoginApi;
import app.util.CommonUtils;

import io.reactivex.internal.functions.Functions;
import io.reactivex.plugins.RxJavaPlugins;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.ApiServer;

/**
 * The player as the app joins it: PlayerManager bound to the PlayerService it starts, the engine
 * playing through ExoMediaPlayer and the play interceptor, its listeners recording history and
 * play time, against the server stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class PlayerManagerTest {
    ApiServer server;
    Application app;
    PlayerManager player;
    final Events events = new Events();

    /** What the app's listeners receive; onStop is the engine's "playback started". */
    static class Events extends NoopPlayerListener {
        final List<String> tracks = new ArrayList<>();
        final List<Integer> errors = new ArrayList<>();
        int started;
        int seconds = -1;

        @Override
        public void onTrackChanged(Playable item, boolean fromUse) {
            tracks.add(item.getId());
        }

        @Override
        public void onStop() {
            started++;
        }

        @Override
        public void onBufferUpdate(int percent, int seconds) {
            this.seconds = seconds;
        }

        @Override
        public void onProgress(int code, int extra) {
            errors.add(code);
        }
    }

    @Before
    public void setUp() throws Exception {
        server = ApiServer.start();
        ApiFactory.retrofit = null;
        app = RuntimeEnvironment.getApplication();
        ContextUtils.init(app);
        WearDB.instance = null;
        UserManager.INSTANCE = null;
        PlayerManager.instance = null;
        PlaybackSettings.instance = null;
        PlayLimitState.instance = null;
        CompositePlayerListener.playerInstance = null;
        ContentLimitBusiness.instance.limitedAlbumIds.clear();
        // registered as WearAppBase.onCreate registers them; it also only logs stray Rx errors
        AppLogger.registerInterceptor(PlayInterceptor.class);
        AppLogger.registerListener(CompositePlayerListener.class);
        RxJavaPlugins.setErrorHandler(Functions.emptyConsumer());
        PlaybackSettings.playerFactoryClass = ExoMediaPlayerFactory.class;
        login();
        // the system hands PlayerManager's bindService the binder of the service it started
        PlayerService service = Robolectric.buildService(PlayerService.class).create().get();
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, PlayerService.class), service.onBind(null));
        player = PlayerManager.createInstance(app);
        idle();
        // onServiceConnected registers this only in the app's main process, which the test is not
        player.playerService.registerCallback(player.playerListener);
        player.addListener2(events);
    }

    @After
    public void tearDown() {
        server.stop();
        ApiFactory.retrofit = null;
        RxJavaPlugins.reset();
    }

    /** QR login, as the login screen's poll hands the user to UserManager. */
    static void login() {
        LoginApi api = ApiFactory.createService(LoginApi.class);
        QrCodeResponse qr = api.createLoginQrcode("{}", "{}", "n0nce12345", false, "login", "", "u1").blockingGet();
        ApiServer.running.scan();
        CommandResponse status = api.getQrcodeStatus(qr.data.sid, System.currentTimeMillis()).blockingGet();
        UserManager.getInstance().createUserIfAbsent(true);
        UserManager.getInstance().mergeLoginUser(new Gson().fromJson(status.data.cmd_data.get("user_login"), LoginInfo.class));
    }

    /** The first tracks of an album, as the album screen loads and plays them. */
    void playAlbum(long albumId, int count) throws Exception {
        AlbumApi api = ApiFactory.createService(AlbumApi.class);
        AlbumInfo album = api.getAlbumInfo(albumId).blockingGet();
        @SuppressWarnings("unchecked")
        List<TrackItem> items = (List<TrackItem>) new TrackListMapper(null, new Playable())
                .apply(api.queryAlbumTracks(albumId, 0, 1, 1, count, "asc", 0, 0).blockingGet());
        player.playWithExtra(CommonUtils.toPlayables(items, album), new PlayerExtra(album, String.valueOf(albumId), PlayerExtra.TYPE_ALBUM));
        player.selectIndex(0, true);
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until done holds, while the io and loader threads do their work. */
    static void waitUntil(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 6000 && !done.getAsBoolean(); i++) {
            idle();
            Thread.sleep(10);
        }
        assertTrue(done.getAsBoolean());
    }

    static void play(Duration time) {
        shadowOf(Looper.getMainLooper()).idleFor(time);
    }

    boolean broadcast(String action) {
        for (Intent intent : shadowOf(app).getBroadcastIntents()) {
            if (action.equals(intent.getAction())) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void playsTheListSkipsToTheNextAndTheServerRecordsTheHistory() throws Exception {
        playAlbum(101, 2);
        waitUntil(() -> events.started == 1);
        assertEquals(List.of("1011"), events.tracks);
        assertTrue(player.isPlaying());
        assertEquals(0, player.getPlaylistIndex());
        play(Duration.ofSeconds(3));
        assertEquals(3, events.seconds);
        assertEquals(3000, player.getCurrentPosition());

        player.next();
        waitUntil(() -> events.started == 2);
        assertEquals(List.of("1011", "1012"), events.tracks);
        assertEquals(1, player.getPlaylistIndex());
        assertTrue(player.getCurrentPosition() < 1000);

        // the history of the first track went to the server when the second one started
        waitUntil(() -> !history().isEmpty());
        AlbumHistoryResponse.AlbumHistoryItem item = history().get(0);
        assertEquals(1011, item.track_id);
        assertEquals(60, item.duration);
        assertTrue(item.break_second >= 3);
    }

    List<AlbumHistoryResponse.AlbumHistoryItem> history() {
        String token = UserManager.getInstance().getUserInfo().token;
        return ApiFactory.createService(AlbumApi.class).getPlayHistoryByBabyId(token, 20001, 1, 10).blockingGet().list;
    }

    @Test
    public void theInterceptorRefusesAPaidTrackNotBoughtAndALimitedAlbum() throws Exception {
        // track 1042 of album 104 must be bought
        playAlbum(104, 2);
        player.selectIndex(1, true);
        waitUntil(() -> events.errors.contains(5));
        assertFalse(player.isPlaying());
        assertEquals(0, events.started);

        // content limit: every track of a limited album is refused with code 7
        ContentLimitBusiness.instance.limitedAlbumIds.add(101L);
        playAlbum(101, 1);
        play(Duration.ofMillis(100));
        assertTrue(events.errors.contains(7));
        assertEquals(0, events.started);
    }

    @Test
    public void thePlayTimeLimitStopsPlayback() throws Exception {
        // the parent's limit as the content-limit config brings it: 5 ticks of listening in a row
        LimitResponse.LimitConfig config = new LimitResponse.LimitConfig();
        config.per_listen_limit = 5;
        config.break_interval = 60;
        ContentLimitBusiness.instance.applyLimitConfig(config);
        playAlbum(101, 1);
        waitUntil(() -> events.started == 1);
        play(Duration.ofSeconds(3));
        assertTrue(player.isPlaying());
        play(Duration.ofSeconds(3));
        idle();
        assertFalse(player.isPlaying());
        assertTrue(broadcast("ACTION_TIME_LIMIT"));
    }

    @Test
    public void playModes() throws Exception {
        playAlbum(101, 2);
        waitUntil(() -> events.started == 1);
        // normal: the next track follows at the end of one, and the end of the list is broadcast
        play(Duration.ofSeconds(61));
        waitUntil(() -> events.started == 2);
        assertEquals(List.of("1011", "1012"), events.tracks);
        assertEquals(1, player.getPlaylistIndex());
        play(Duration.ofSeconds(76));
        assertTrue(broadcast("ACTION_PLAY_AT_LAST"));
        assertFalse(player.isPlaying());

        // single repeat: the track starts again at its end
        player.setPlaybackMode(PlaybackMode.SINGLE_REPEAT);
        player.play();
        play(Duration.ofSeconds(76));
        assertEquals(PlaybackMode.SINGLE_REPEAT, player.getPlaybackMode());
        assertEquals(List.of("1011", "1012"), events.tracks);
        assertEquals(4, events.started);
        assertTrue(player.getCurrentPosition() < 2000);
        // the mode is kept for the next start of the service
        assertEquals(PlaybackMode.SINGLE_REPEAT.ordinal(), PlaybackSettings.getInstance(app).preferences.getInt("setting_playback_mode", -1));
    }
}
