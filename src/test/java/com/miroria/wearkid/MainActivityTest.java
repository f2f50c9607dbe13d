/*
 * Starts MainActivity under Robolectric, with a deep link or with the launcher's intent, and
 * checks which screen it opens next and with which extras. setUp and tearDown start and stop a
 * local ApiServer. Both also clear ApiFactory.retrofit, so no client built in one test carries
 * into the next. route() builds the activity, runs 200 ms of main-looper time, requires
 * MainActivity to be finishing, and returns the next intent started on the application. Login
 * state for the me_* links comes from UserManager.
 */
package com.miroria.wearkid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import com.google.gson.Gson;
import com.miroria.wearkid.ui.category.CategoryListActivity;
import com.miroria.wearkid.ui.home.BaseHomeActivity;
import com.miroria.wearkid.ui.home.HomeActivity;
import com.miroria.wearkid.ui.home.banner.album.BannerAlbumTypeActivity;
import com.miroria.wearkid.ui.subscribe.SubscribeActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import app.http.ApiFactory;
import app.playback.UserManager;
import server.ApiServer;

/** The entry screen routes each deep link to its screen, gates the me_* pages on login and falls back to home. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    ApiServer server;

    @Before
    public void setUp() throws Exception {
        server = ApiServer.start();
        // Cleared before the test as well as after it, so whatever set it earlier does not reach
        // this test.
        ApiFactory.retrofit = null;
    }

    @After
    public void tearDown() throws Exception {
        server.stop();
        ApiFactory.retrofit = null;
    }

    /** Starts MainActivity with the link (none: the launcher's intent); returns the screen it opened. */
    Intent route(String uri) {
        Intent intent = uri == null ? new Intent(Intent.ACTION_MAIN) : new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
        intent.setClass(RuntimeEnvironment.getApplication(), MainActivity.class);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        // Simulated time rather than a plain idle, so that routing MainActivity posts with a delay
        // up to 200 ms has run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertTrue(activity.isFinishing());
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // When the first started intent targets MainActivity itself, the screen being checked is
        // the one started after it.
        if (next.getComponent().getClassName().equals(MainActivity.class.getName())) {
            next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
        return next;
    }

    @Test
    public void deepLinksOpenTheirScreens() {
        Intent category = route("itingkid://wireless/category_album?category_id=3&category_title=Stories");
        assertEquals(CategoryListActivity.class.getName(), category.getComponent().getClassName());
        Intent player = route("itingkid://wireless/player?album_id=101&track_id=1001");
        assertEquals(BannerAlbumTypeActivity.class.getName(), player.getComponent().getClassName());
        // The album id arrives as a string extra under key_album_id; the track id is not checked.
        assertEquals("101", player.getStringExtra("key_album_id"));
        Intent home = route("itingkid://wireless/HOME");
        assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());
    }

    @Test
    public void meLinksNeedLogin() {
        Intent loggedOut = route("itingkid://wireless/me_subscribe");
        assertEquals(HomeActivity.class.getName(), loggedOut.getComponent().getClassName());
        // Logged out, a me_* link falls back to home and asks it to show its "me" page.
        assertEquals("me", loggedOut.getStringExtra(BaseHomeActivity.KEY_PAGE_INDEX));

        // Creating the user and merging a login with a uid and access token makes the same link
        // open its own screen.
        UserManager.getInstance().createUserIfAbsent(true);
        UserManager.getInstance().mergeLoginUser(new Gson().fromJson(
                "{\"uid\":\"1\",\"access_token\":\"t\",\"nick_name\":\"Kid\"}", app.history.data.LoginInfo.class));
        Intent loggedIn = route("itingkid://wireless/me_subscribe");
        assertEquals(SubscribeActivity.class.getName(), loggedIn.getComponent().getClassName());
    }

    @Test
    public void unknownOrMissingLinkOpensHome() {
        Intent unknown = route("itingkid://wireless/nowhere");
        assertEquals(HomeActivity.class.getName(), unknown.getComponent().getClassName());
        // An unknown path gives home with no page-index extra at all, unlike the logged-out me_*
        // fallback.
        assertNull(unknown.getStringExtra(BaseHomeActivity.KEY_PAGE_INDEX));
        // A null link means route() sends ACTION_MAIN with no data, as the launcher does.
        Intent launcher = route(null);
        assertEquals(HomeActivity.class.getName(), launcher.getComponent().getClassName());
    }
}
