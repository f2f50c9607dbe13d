package com.jaltalor.platform.xiaoyaos.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import com.miroria.wearkid.core.db.WearDB;
import com.miroria.wearkid.core.http.api.entity.AlbumInfo;
import com.miroria.wearkid.ui.history.HistoryActivity;
import com.miroria.wearkid.ui.login.LoginActivity;
import com.miroria.wearkid.ui.play.PlayActivity;

import app.login.QrLogin;
import app.context.ContextUtils;
import app.context.ScreenDensityUtil;
import app.http.ApiFactory;
import app.nlu.NluDispatcher;
import app.nlu.R;
import app.playback.UserManager;
import app.voice.nlu.NluSkillHandler;
import app.voice.nlu.PlayerControlImpl;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import java.time.Duration;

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
 * Against the server stand-in: a skill's intent, started from outside, is asked of the NLU
 * host and dispatched to its action; a module opens its page, or the login screen when logged out.
 */
@RunWith(RobolectricTestRunner.class)
public class NluInterceptActivityTest {
    final Application app = RuntimeEnvironment.getApplication();
    ApiServer server;

    @Before
    public void setUp() throws Exception {
        ContextUtils.init(app);
        ScreenDensityUtil.init(app);
        WearDB.instance = null;
        // Only the user is cleared, not the UserManager instance, so each test begins logged out;
        // the history test relies on this.
        UserManager.getInstance().userInfo = null;
        server = ApiServer.start();
        ApiFactory.retrofit = null;
        // Requests run on the thread that makes them, which lets the result reach the main looper
        // that ask() pumps.
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
        // as the application registers them at start
        NluDispatcher.setXiaoyaOsClass(NluSkillHandler.class);
        NluDispatcher.setPlayerClass(PlayerControlImpl.class);
    }

    @After
    public void tearDown() {
        RxJavaPlugins.reset();
        server.stop();
        ApiFactory.retrofit = null;
    }

    static void logIn() {
        // Idling afterwards runs whatever the login posted to the main looper before the next link
        // is asked.
        QrLogin.logIn();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Starts the intercept page with the skill's link and waits until it has finished. */
    static NluInterceptActivity ask(String link) throws InterruptedException {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(link));
        NluInterceptActivity activity = Robolectric.buildActivity(NluInterceptActivity.class, intent).setup().get();
        // At most 3000 rounds of 10 ms sleep plus 10 ms of looper time, about 30 seconds, before
        // the assertion below fails. The sleep gives work off the main thread time to finish, and
        // idleFor runs the tasks that work posted, delayed ones included.
        for (int i = 0; i < 3000 && !activity.isFinishing(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
        }
        assertTrue(activity.isFinishing());
        return activity;
    }

    static int status(NluInterceptActivity activity) {
        // 0 stands for a result intent that carries no status.
        return shadowOf(activity).getResultIntent().getIntExtra("status", 0);
    }

    Intent nextStarted() {
        // Robolectric removes the intent it returns from the queue, so each call yields the next
        // start. That is why the history test's second call sees HistoryActivity and not the login
        // screen.
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertNotNull(intent);
        return intent;
    }

    @Test
    public void aPlayRequestPlaysTheAlbum() throws Exception {
        // The album is found by id. The PlayActivity intent carries the album as fetched from the
        // server, and should_load_album is set true.
        NluInterceptActivity activity = ask("xiaoyaos://nlu/play?albumId=102");
        assertEquals(200, status(activity));
        Intent play = nextStarted();
        assertEquals(PlayActivity.class.getName(), play.getComponent().getClassName());
        AlbumInfo album = play.getParcelableExtra("album_info");
        assertEquals(102L, (long) album.getAlbum_id());
        assertEquals("Animal Songs", album.getTitle());
        assertTrue(play.getBooleanExtra("should_load_album", false));
    }

    @Test
    public void aPlayRequestForATrackPlaysItInItsAlbum() throws Exception {
        // Only a track id is given, so the album 102 in album_info has to come from the server's
        // lookup of track 1022.
        NluInterceptActivity activity = ask("xiaoyaos://nlu/play?trackId=1022");
        assertEquals(200, status(activity));
        Intent play = nextStarted();
        assertEquals(102L, (long) ((AlbumInfo) play.getParcelableExtra("album_info")).getAlbum_id());
        assertEquals(1022L, play.getLongExtra("KEY_TRACK_ID", 0));
    }

    @Test
    public void aSubscribeSkillWithNothingPlayingIsAnsweredWithoutSubscribing() throws Exception {
        // With nothing playing, the answer is status 202 with a message, and no subscribe request
        // is made.
        NluInterceptActivity activity = ask("xiaoyaos://nlu/recognize?keyword=subscribe");
        assertEquals(202, status(activity));
        assertEquals("无可订阅专辑", shadowOf(activity).getResultIntent().getStringExtra("message"));
    }

    @Test
    public void historyOpensTheListWhenLoggedInAndTheLoginScreenWhenNot() throws Exception {
        // Logged out, the module still answers 200, but opens the login screen and shows the
        // login_first toast.
        NluInterceptActivity activity = ask("xiaoyaos://nlu/recognize?module=history");
        assertEquals(200, status(activity));
        assertEquals(LoginActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertEquals(app.getString(R.string.login_first), ShadowToast.getTextOfLatestToast());

        logIn();
        ask("xiaoyaos://nlu/recognize?module=history");
        assertEquals(HistoryActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void aTextTheNluHostDoesNotUnderstandEndsWithItsMessage() throws Exception {
        // Uri decodes %20 to a space. The host answers status 500 with the xiaoyaos_nlu_error text
        // as the message.
        NluInterceptActivity activity = ask("xiaoyaos://nlu/recognize?keyword=sing%20a%20lullaby");
        assertEquals(500, status(activity));
        assertEquals(app.getString(R.string.xiaoyaos_nlu_error),
                shadowOf(activity).getResultIntent().getStringExtra("message"));
    }
}
