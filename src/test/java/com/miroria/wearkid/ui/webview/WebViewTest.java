/*
 * Checks WebViewActivity in two ways under Robolectric against a local ApiServer. The first test
 * boots HomeActivity, polls the first feed page until a card of tagType 7 is loaded, opens it, and
 * builds WebViewActivity from the captured intent; since Robolectric runs no scripts, it then
 * fetches the served HTML, pulls the jsBridge.openPageByType call out with a regex, and invokes it
 * on the registered interface. The second starts WebViewActivity directly and checks the
 * mixed-content mode, how the WebViewClient routes links, and that a back callback set through the
 * "native" interface holds only until another page starts.
 */
package com.miroria.wearkid.ui.webview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.webkit.WebSettings;
import android.webkit.WebViewClient;

import com.miroria.wearkid.core.db.WearDB;
import com.miroria.wearkid.ui.home.HomeActivity;
import com.miroria.wearkid.ui.home.banner.album.BannerAlbumTypeActivity;
import com.miroria.wearkid.ui.home.fragment.homelist.BaseHomeListFragment;

import app.context.ActivityTracker;
import app.context.ContextUtils;
import app.context.ScreenDensityUtil;
import app.context.SpUtils;
import app.home.banner.model.CardData;
import app.home.banner.model.SingleEntity;
import app.http.ApiFactory;
import app.playback.UserManager;
import app.web.bridge.WebViewBridge;

import java.lang.reflect.Method;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.ApiServer;

/**
 * The feed's card of jump type 7 opens the server's H5 page in WebViewActivity, and the call
 * that the page's link makes on the JS bridge opens the album it names.
 */
@RunWith(RobolectricTestRunner.class)
public class WebViewTest {
    ApiServer server;

    @Before
    public void setUp() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ContextUtils.init(app);
        ScreenDensityUtil.init(app);
        // Registered before any activity is built, so the tracker is in place when HomeActivity is
        // created.
        ActivityTracker.getInstance().register(app);
        // Cached preferences, the database and the logged-in user are cleared, so no state from an
        // earlier test shapes the feed.
        SpUtils.instances.clear();
        WearDB.instance = null;
        UserManager.getInstance().userInfo = null;
        // the feed's 6 s refresh timer stays still (its wave animation is not part of this job)
        RxJavaPlugins.setComputationSchedulerHandler(scheduler -> new TestScheduler());
        server = ApiServer.start();
        ApiFactory.retrofit = null;
    }

    @After
    public void tearDown() {
        RxJavaPlugins.reset();
        server.stop();
        ApiFactory.retrofit = null;
    }

    /**
     * Returns the first card of tagType 7 in the feed adapter, or null while none has loaded; the
     * polling loop below waits on that null.
     */
    static CardData activityCard(BaseHomeListFragment feed) {
        for (Object item : feed.adapter.getData()) {
            if (item instanceof SingleEntity && ((SingleEntity) item).card.tagType == 7) {
                return ((SingleEntity) item).card;
            }
        }
        return null;
    }

    @Test
    public void theActivityCardOpensTheServersPageAndItsBridgeCallOpensTheAlbum() throws Exception {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        BaseHomeListFragment feed = (BaseHomeListFragment) home.pagerAdapter.getItem(0);
        // The feed's requests are answered on other threads here, so the loop runs the main looper
        // and sleeps 5 ms of real time, failing with "no activity card" once 60 s have passed.
        for (long end = System.currentTimeMillis() + 60000; activityCard(feed) == null; Thread.sleep(5)) {
            shadowOf(Looper.getMainLooper()).idle();
            assertTrue("no activity card", System.currentTimeMillis() < end);
        }
        feed.openBannerTarget(activityCard(feed));
        Intent intent = shadowOf(home).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), intent.getComponent().getClassName());

        WebViewActivity web = Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();
        String page = server.url + "/web/story-week.html";
        // The shadow records each loadUrl call instead of rendering, so this is the URL the
        // activity asked for.
        assertEquals(page, shadowOf(web.webView).getLastLoadedUrl());

        // the page's link, as its script would call the bridge
        String html = new String(new URL(page).openStream().readAllBytes(), StandardCharsets.UTF_8);
        // Groups are the numeric type, a word, and a quoted string; for openPageByType(2, 'abc',
        // 'x') they would be "2", "abc" and "x". The HTML is the failure message, so a miss shows
        // the page.
        Matcher call = Pattern.compile("jsBridge\\.openPageByType\\((\\d+), '(\\w+)', '([^']*)'\\)").matcher(html);
        assertTrue(html, call.find());
        WebViewBridge bridge = (WebViewBridge) shadowOf(web.webView).getJavascriptInterface("jsBridge");
        bridge.openPageByType(Integer.parseInt(call.group(1)), call.group(2), call.group(3));
        // Anything the bridge posted to the main looper runs before the started intent is read.
        shadowOf(Looper.getMainLooper()).idle();
        Intent album = shadowOf(web).getNextStartedActivity();
        assertEquals(BannerAlbumTypeActivity.class.getName(), album.getComponent().getClassName());
        assertEquals("101", album.getStringExtra("key_album_id"));
    }

    @Test
    public void onlyTheAppsOwnSitesLoadInPlaceAndAPagesBackCallbackStaysWithIt() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebViewActivity.class)
                .putExtra("url", server.url + "/web/story-week.html");
        WebViewActivity web = Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();
        WebViewClient client = shadowOf(web.webView).getWebViewClient();
        // no plain-http content in an https page
        assertEquals(WebSettings.MIXED_CONTENT_NEVER_ALLOW, web.webView.getSettings().getMixedContentMode());

        // a link of the page's own site loads in place, one of another site opens in the browser
        assertFalse(client.shouldOverrideUrlLoading(web.webView, server.url + "/web/other.html"));
        assertTrue(client.shouldOverrideUrlLoading(web.webView, "https://elsewhere.example/page"));
        Intent browser = shadowOf(web).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals("https://elsewhere.example/page", browser.getDataString());

        // the page's back callback runs in that page, and not in the page loaded after it
        Object bridge = shadowOf(web.webView).getJavascriptInterface("native");
        Method setCallback = bridge.getClass().getMethod("setOnBackPressCallback", String.class);
        // setAccessible lets invoke reach the method even if the interface object's class is not
        // public.
        setCallback.setAccessible(true);
        setCallback.invoke(bridge, "onBack");
        // With a callback set, back calls it in the page through a javascript: URL and leaves the
        // activity open.
        web.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("javascript:window.nativeCallBack.onBack('')", shadowOf(web.webView).getLastLoadedUrl());
        assertFalse(web.isFinishing());
        // Starting another page drops the callback, so the next back finishes the activity.
        client.onPageStarted(web.webView, server.url + "/web/other.html", null);
        web.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(web.isFinishing());
    }
}
