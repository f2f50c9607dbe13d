package com.miroria.wearkid.ui.play;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.miroria.wearkid.R;
import com.jaltalor.platform.player.audio.core.local.PlayerService;
import com.miroria.wearkid.core.db.WearDB;
import com.miroria.wearkid.ui.bought.BoughtAlbumActivity;
import com.miroria.wearkid.ui.home.banner.album.BannerAlbumTypeActivity;
import com.miroria.wearkid.ui.login.LoginActivity;
import com.miroria.wearkid.ui.play.albumlist.AlbumListActivity;
import com.miroria.wearkid.ui.play.albumlist.AlbumSelectionActivity;
import com.miroria.wearkid.ui.play.fragment.lyric.LyricFragment;
import com.miroria.wearkid.ui.widget.lyricview.LrcView;
import com.miroria.wearkid.ui.play.fragment.play.PlayFragment;
import com.miroria.wearkid.ui.subscribe.SubscribeActivity;
import com.miroria.wearkid.ui.vip.openvip.OpenVipActivity;

import app.config.ConfigureUtils;
import app.context.ContextUtils;
import app.context.ScreenDensityUtil;
import app.context.ThrottledClickListener;
import app.databinding2.AbstractGridBinding;
import app.databinding2.RecyclerFooterBaseBinding;
import app.databinding2.ViewPagerBindingBase;
import app.dialog.NoteExchangeDetailDialog;
import app.dialog2.DualAlbumBoughtDialog;
import app.dialog2.PlayerControlDialog;
import app.download.DownloadManager;
import app.history.data.CommandResponse;
import app.history.data.LoginInfo;
import app.history.data.QrCodeResponse;
import app.http.ApiFactory;
import app.init.tasks.ConfigInitTask;
import app.main.client.ui.play.albumpage.model.TrackItem;
import app.integral.exchange.NoteExchangeHandler;
import app.media.PlaybackSettings;
import app.media.exo.ExoMediaPlayerFactory;
import app.playback.UserManager;
import app.player.core.PlayerManager;
import app.remote.service.ExchangeApi;
import app.remote.service.IntegralApi;
import app.remote.service.LoginApi;

import io.reactivex.internal.functions.Functions;
import io.reactivex.plugins.RxJavaPlugins;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowStatFs;

import server.ApiServer;

/**
 * Playing as the app joins it, against the server stand-in: an album opened from its entry
 * plays through the player service, the album list and the lyric page follow it, and the like
 * button subscribes the album into "my subscriptions"; a paid track is exchanged for notes.
 */
@RunWith(RobolectricTestRunner.class)
public class PlayJobsTest {
    ApiServer server;
    Application app;

    @Before
    public void setUp() throws Exception {
        server = ApiServer.start();
        ApiFactory.retrofit = null;
        app = RuntimeEnvironment.getApplication();
        ContextUtils.init(app);
        ScreenDensityUtil.init(app);
        WearDB.instance = null;
        UserManager.INSTANCE = null;
        PlayerManager.instance = null;
        PlaybackSettings.instance = null;
        RxJavaPlugins.setErrorHandler(Functions.emptyConsumer());
        PlaybackSettings.playerFactoryClass = ExoMediaPlayerFactory.class;
        // on Wi-Fi, so no mobile-data warning comes first
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        PlayerService service = Robolectric.buildService(PlayerService.class).create().get();
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, PlayerService.class), service.onBind(null));
        PlayerManager player = PlayerManager.createInstance(app);
        idle();
        // onServiceConnected registers this only in the app's main process, which the test is not
        player.playerService.registerCallback(player.playerListener);
    }

    @After
    public void tearDown() {
        server.stop();
        ApiFactory.retrofit = null;
        RxJavaPlugins.reset();
    }

    static void login() {
        LoginApi api = ApiFactory.createService(LoginApi.class);
        QrCodeResponse qr = api.createLoginQrcode("{}", "{}", "n0nce12345", false, "login", "", "u1").blockingGet();
        ApiServer.running.scan();
        CommandResponse status = api.getQrcodeStatus(qr.data.sid, System.currentTimeMillis()).blockingGet();
        UserManager.getInstance().createUserIfAbsent(true);
        UserManager.getInstance().mergeLoginUser(new Gson().fromJson(status.data.cmd_data.get("user_login"), LoginInfo.class));
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until done holds, while the io threads do their work. */
    static void waitUntil(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 6000 && !done.getAsBoolean(); i++) {
            idle();
            Thread.sleep(10);
        }
        assertTrue(done.getAsBoolean());
    }

    /** Taps as a user would: the play screen's buttons drop taps closer together than their interval. */
    static void tap(View button) throws InterruptedException {
        ThrottledClickListener listener = (ThrottledClickListener) shadowOf(button).getOnClickListener();
        waitUntil(() -> System.currentTimeMillis() - listener.lastClickTime > listener.intervalMs);
        button.performClick();
    }

    <T extends Activity> T next(Class<T> type) throws InterruptedException {
        waitUntil(() -> shadowOf(app).peekNextStartedActivity() != null);
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** The album entry opens the play screen on the album's first track and plays it. */
    PlayActivity open(String albumId) throws InterruptedException {
        BannerAlbumTypeActivity.startWithPageInfo(albumId, "0", Robolectric.buildActivity(Activity.class).setup().get());
        next(BannerAlbumTypeActivity.class);
        PlayActivity play = next(PlayActivity.class);
        waitUntil(() -> play.player.isPlaying());
        return play;
    }

    /** Lays out the album list's rows and taps the download area of one. */
    static void tapDownload(AlbumListActivity list, int row) {
        androidx.recyclerview.widget.RecyclerView rows = list.listBinding.recyclerView;
        rows.measure(0, 0);
        rows.layout(0, 0, 320, 640);
        rows.findViewHolderForAdapterPosition(row).itemView.findViewById(R.id.ll_download).performClick();
    }

    static PlayFragment controls(PlayActivity play) {
        return play.playFragment;
    }

    @Test
    public void anAlbumPlaysMovesThroughItsTracksAndShowsItsListAndLyric() throws Exception {
        login();
        PlayActivity play = open("101");
        PlayFragment controls = controls(play);
        waitUntil(() -> "The Little Star".contentEquals(controls.binding.subtitleText.getText()));
        assertEquals("Bedtime Stories", controls.binding.titleText.getText().toString());
        // playback runs: the position of the track moves on
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertTrue(play.player.getCurrentPosition() >= 3000);
        assertTrue(controls.binding.progressBar.getProgress() >= 1000);

        tap(controls.binding.nextButton);
        waitUntil(() -> "The Sleepy Bear".contentEquals(controls.binding.subtitleText.getText()));
        tap(controls.binding.prevButton);
        waitUntil(() -> "The Little Star".contentEquals(controls.binding.subtitleText.getText()));

        // the lyric page shows the lines of the playing track
        ((ViewPagerBindingBase) play.binding).pager.setCurrentItem(1);
        LyricFragment lyric = (LyricFragment) play.pagerAdapter.getItem(1);
        waitUntil(() -> lyric.binding.lrcView.hasLines());
        // the playing line is drawn in the active colour, the others in the inactive one; the
        // paint keeps the colour of the last of the three lines
        LrcView lrc = lyric.binding.lrcView;
        lrc.measure(View.MeasureSpec.makeMeasureSpec(320, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(320, View.MeasureSpec.EXACTLY));
        lrc.layout(0, 0, 320, 320);
        lrc.draw(new Canvas(Bitmap.createBitmap(320, 320, Bitmap.Config.ARGB_8888)));
        assertEquals(lrc.currentLine == 2 ? lrc.activeColor : lrc.inactiveColor, lrc.paint.getColor());
        // a new line while a finger drags the lyric leaves the lyric where the finger holds it
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        int way = lrc.currentLine == 0 ? -1 : 1;
        lrc.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 160, 160, 0));
        lrc.onTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_MOVE, 160, 160 + 50 * way, 0));
        lrc.onTouchEvent(MotionEvent.obtain(0, 40, MotionEvent.ACTION_MOVE, 160, 160 + 15 * way, 0));
        float held = lrc.scrollOffset;
        lrc.updateProgress(lrc.lines.get(lrc.currentLine == 0 ? 1 : 0).time);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(held, lrc.scrollOffset, 0f);
        lrc.onTouchEvent(MotionEvent.obtain(0, 60, MotionEvent.ACTION_UP, 160, 160 + 15 * way, 0));

        // the album list shows the tracks, and a tap plays the tapped one
        controls.binding.listButton.performClick();
        AlbumListActivity list = next(AlbumListActivity.class);
        long shown = System.currentTimeMillis();
        waitUntil(() -> list.listBinding.adapter.getData().size() == 3);
        // while a track plays, the list drops taps in its first second
        waitUntil(() -> System.currentTimeMillis() - shown > 1000);
        androidx.recyclerview.widget.RecyclerView rows = list.listBinding.recyclerView;
        rows.measure(0, 0);
        rows.layout(0, 0, 320, 640);
        rows.findViewHolderForAdapterPosition(2).itemView.performClick();
        waitUntil(() -> "Moon Boat".contentEquals(controls.binding.subtitleText.getText()));
    }

    @Test
    public void aLongAlbumsListLoadsTwentyAndItsPickerOffersTheNextPage() throws Exception {
        PlayFragment controls = controls(open("105"));
        controls.binding.listButton.performClick();
        AlbumListActivity list = next(AlbumListActivity.class);
        waitUntil(() -> list.listBinding.adapter.getData().size() == 20);
        tap(((RecyclerFooterBaseBinding) list.binding).footerText);
        AlbumSelectionActivity pages = next(AlbumSelectionActivity.class);
        GridLayout grid = ((AbstractGridBinding) pages.binding).gridLayout;
        waitUntil(() -> grid.getChildCount() == 2);
        assertEquals("21~25", ((TextView) grid.getChildAt(1)).getText().toString());

        grid.getChildAt(1).performClick();
        list.onActivityResult(108, shadowOf(pages).getResultCode(), shadowOf(pages).getResultIntent());
        // page 1 comes upward above the picked page, which stays on screen
        androidx.recyclerview.widget.RecyclerView rows = list.listBinding.recyclerView;
        waitUntil(() -> {
            rows.measure(0, 0);
            rows.layout(0, 0, 320, 640);
            // the list asks for the page above 300 ms after its top row shows
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
            return list.listBinding.adapter.getData().size() == 25;
        });
        androidx.recyclerview.widget.LinearLayoutManager shown = (androidx.recyclerview.widget.LinearLayoutManager) rows.getLayoutManager();
        assertEquals(21, ((TrackItem) list.listBinding.adapter.getItem(20)).track.getIndex());
        assertTrue(shown.findFirstVisibleItemPosition() + "~" + shown.findLastVisibleItemPosition(),
                shown.findFirstVisibleItemPosition() <= 20 && 20 <= shown.findLastVisibleItemPosition());
    }

    @Test
    public void theLikeButtonSubscribesTheAlbumIntoMySubscriptionsAndBack() throws Exception {
        login();
        PlayActivity play = open("102");
        PlayFragment controls = controls(play);
        waitUntil(() -> play.viewModel instanceof app.album.play.AlbumPlayViewModel
                && ((app.album.play.AlbumPlayViewModel) play.viewModel).repository.subscribeState.getValue() != null);
        tap(controls.binding.playButton);
        waitUntil(() -> Boolean.TRUE.equals(((app.album.play.AlbumPlayViewModel) play.viewModel).repository.subscribeState.getValue().data));

        SubscribeActivity.start(play);
        SubscribeActivity subscriptions = next(SubscribeActivity.class);
        waitUntil(() -> subscriptions.listBinding.adapter.getData().size() == 1);

        tap(controls.binding.playButton);
        waitUntil(() -> Boolean.FALSE.equals(((app.album.play.AlbumPlayViewModel) play.viewModel).repository.subscribeState.getValue().data));
        // a moment later: a screen drops a second start of the same screen within 500 ms
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        SubscribeActivity.start(play);
        SubscribeActivity empty = next(SubscribeActivity.class);
        waitUntil(() -> empty.listBinding.recyclerView.getVisibility() == android.view.View.VISIBLE);
        assertEquals(0, empty.listBinding.adapter.getData().size());
    }

    @Test
    public void aPaidAlbumNotBoughtShowsTheBuyPromptThatOpensThePurchaseScreen() throws Exception {
        login();
        // the boot config as the app loads it at start, now that the server is up
        ConfigInitTask config = new ConfigInitTask();
        config.context = app;
        config.run();
        waitUntil(() -> ConfigureUtils.getPlayVipData() != null && ConfigureUtils.getPlayVipData().get(2) != null);
        PlayFragment controls = controls(open("104"));
        waitUntil(() -> controls.binding.vipText.getVisibility() == View.VISIBLE);
        // the text as the rule sets it: the frames that run while the test waits may already have
        // slid the badge out, which keeps it without text
        PlayFragment.lastAlbumId = 0;
        PlayFragment.checkAndShowVipAnimation(controls);
        assertEquals("Buy album", controls.binding.vipText.getText().toString());
        tap(controls.binding.vipText);
        next(BoughtAlbumActivity.class);
    }

    @Test
    public void aPaidTrackIsExchangedForTheUsersNotesAndPlays() throws Exception {
        login();
        PlayActivity play = open("104");
        // 120 notes, 20 a track: once the player knows them, the exchange is offered and,
        // confirmed, spends them
        NoteExchangeHandler notes = controls(play).playerSwitcher;
        waitUntil(() -> notes.canExchange && notes.exchangeRatio != null && notes.noteSize == 120);
        tap(controls(play).binding.nextButton);
        waitUntil(() -> ShadowDialog.getLatestDialog() instanceof PlayerControlDialog);
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_notitle_bottom).performClick();
        waitUntil(() -> ShadowDialog.getLatestDialog() instanceof NoteExchangeDetailDialog);
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_note_exchange_confirm).performClick();
        waitUntil(() -> play.player.isPlaying() && "1042".equals(play.player.getCurrentPlayable().getId()));
        assertEquals(100, ApiFactory.createService(IntegralApi.class).getUserIntegral("10001").blockingGet().result.getIntegral());
    }

    @Test
    public void aPaidTrackOfAnAlbumNotBoughtAsksToOpenVipOrBuyTheAlbum() throws Exception {
        login();
        // 110 of the 120 notes go on experience, too few remain for a track
        for (int i = 0; i < 11; i++) {
            ApiFactory.createService(ExchangeApi.class).exchangeIntegralForExp(10001).blockingGet();
        }
        PlayFragment controls = controls(open("104"));
        tap(controls.binding.nextButton);
        // the server answers "购买后才能收听" for the second track
        waitUntil(() -> ShadowDialog.getLatestDialog() instanceof DualAlbumBoughtDialog);
        ShadowDialog.getLatestDialog().findViewById(R.id.cancel_button).performClick();
        next(BoughtAlbumActivity.class);
    }

    @Test
    public void aRowsDownloadAreaOffersVipThenAVipUsersTapDownloadsThatTrack() throws Exception {
        login();
        // room on the card, else the list shows the storage dialog instead
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 100000, 100000, 100000);
        PlayFragment controls = controls(open("101"));
        controls.binding.listButton.performClick();
        AlbumListActivity list = next(AlbumListActivity.class);
        waitUntil(() -> list.listBinding.adapter.getData().size() == 3);
        // not yet VIP: the dialog's one button opens VIP
        tapDownload(list, 1);
        tap(list.payDialog.positiveView);
        next(OpenVipActivity.class);
        server.vip = true;
        UserManager.getInstance().getVipStatus();
        // the list reloads its rows for the VIP
        waitUntil(() -> UserManager.vipLiveData.getValue() != null && Boolean.TRUE.equals(UserManager.vipLiveData.getValue().data)
                && list.listBinding.adapter.getData().size() == 3);
        tapDownload(list, 1);
        String uid = UserManager.getInstance().getUid();
        waitUntil(() -> DownloadManager.getInstance().getFinishedTracks(uid).size() == 1);
        assertEquals("The Sleepy Bear", DownloadManager.getInstance().getFinishedTracks(uid).get(0).getTrackTitle());
    }

    @Test
    public void loggedOutTheLikeButtonOpensTheLoginScreen() throws Exception {
        PlayActivity play = open("101");
        tap(controls(play).binding.playButton);
        next(LoginActivity.class);
    }
}
