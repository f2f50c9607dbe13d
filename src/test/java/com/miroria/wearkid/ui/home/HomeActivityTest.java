/*
 * Runs the home screen against a local ApiServer: the feed and its banners, the tabs, the Me page,
 * the idle popups and red points, and the play-limit tip. setUp resets every singleton the screen
 * reads, including the shared preferences, the database, the user and the content-limit refresh
 * time, and then starts the server, so each test begins logged out with the server's data file.
 * Results from the io threads arrive through the main looper, so tests poll with waitFor, which
 * idles that looper until a condition holds. The helpers row, rowView, card and tapCard turn feed
 * rows into adapter positions, adding the header count, and scroll the row into place before its
 * view holder is read.
 */
package com.miroria.wearkid.ui.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.miroria.wearkid.R;
import com.miroria.wearkid.core.db.WearDB;
import com.miroria.wearkid.core.db.entity.UserInfo;
import com.miroria.wearkid.core.http.api.entity.AlbumInfo;
import com.miroria.wearkid.ui.home.banner.album.BannerAlbumTypeActivity;
import com.miroria.wearkid.ui.home.banner.subject.BannerSubjectActivity;
import com.miroria.wearkid.ui.home.fragment.homelist.BaseHomeListFragment;
import com.miroria.wearkid.ui.home.fragment.learning.LearningFragment;
import com.miroria.wearkid.ui.home.fragment.userinfo.UserInfoFragment;
import com.miroria.wearkid.ui.login.LoginActivity;
import com.miroria.wearkid.ui.qrcode.QrCodeActivity;
import com.miroria.wearkid.ui.tip.PlayTimeLimitTipActivity;
import com.miroria.wearkid.ui.widget.NetDisconnectActivity;

import app.context.ActivityTracker;
import app.context.ContextUtils;
import app.context.ScreenDensityUtil;
import app.context.SpUtils;
import app.databinding2.DetailPanelBinding;
import app.db.dao.RedPointDaoImpl;
import app.history.data.CommandResponse;
import app.history.data.LoginInfo;
import app.history.data.QrCodeResponse;
import app.home.banner.model.HeaderEntity;
import app.home.banner.model.ListEntity;
import app.home.banner.model.MultiBannerEntity;
import app.home.banner.model.SingleEntity;
import app.home.banner.model.TextEntity;
import app.home.popup.PopupDialog;
import app.http.ApiFactory;
import app.playback.ContentLimitBusiness;
import app.playback.UserManager;
import app.remote.service.LoginApi;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.function.Predicate;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import server.ApiServer;

/** The home screen against the server stand-in: the feed, the tabs, the idle popups. */
@RunWith(RobolectricTestRunner.class)
// a tall screen, so that the whole feed is laid out
@Config(qualifiers = "h2000dp")
public class HomeActivityTest {
    /**
     * Started fresh for each test; tests change its data or flags, such as vip or the private data
     * object, before starting the activity.
     */
    ApiServer server;

    @Before
    public void setUp() throws Exception {
        // the parts of the app's start that the home screen reads, and the singletons reset
        Application app = RuntimeEnvironment.getApplication();
        ContextUtils.init(app);
        ScreenDensityUtil.init(app);
        // Registering the tracker lets it count started activities, which the background test
        // reads.
        ActivityTracker.getInstance().register(app);
        // The cached preference instances are dropped so that values such as the play-limit due
        // time don't carry over from an earlier test.
        SpUtils.instances.clear();
        WearDB.instance = null;
        UserManager.getInstance().userInfo = null;
        // Zeroing the last update time makes the content-limit rules load again for this test.
        ContentLimitBusiness.instance.lastUpdateTime = 0;
        server = ApiServer.start();
        // Cleared after the server starts, so the next service created builds on a new retrofit.
        ApiFactory.retrofit = null;
    }

    @After
    public void tearDown() {
        // The server is stopped and the retrofit dropped here too, so no later test class reuses
        // either.
        server.stop();
        ApiFactory.retrofit = null;
    }

    /** Idles the main looper until the condition holds; the io threads post their results there. */
    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // The deadline is 60 s; past it the assertion on the next line fails with "timed out".
        long end = System.currentTimeMillis() + 60000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            assertTrue("timed out", System.currentTimeMillis() < end);
            // The short sleep gives the io threads time to post before the looper is idled again.
            Thread.sleep(5);
        }
    }

    /**
     * Walks the tree depth first and collects the text of TextViews that are shown, so hidden
     * views and views with a hidden parent leave no text.
     */
    static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        if (view instanceof TextView && view.isShown()) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                out.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return out;
    }

    /** Logs the first user of the data file in through the QR flow of the server stand-in. */
    static void logIn() {
        LoginApi api = ApiFactory.createService(LoginApi.class);
        // Requests a login QR; the sid in the answer is the key for the status poll below.
        QrCodeResponse qr = api.createLoginQrcode("{}", "{}", "n0nce12345", false, "login", "", "u1").blockingGet();
        // Plays the phone that scans the QR, so the status poll then returns a user_login command.
        ApiServer.running.scan();
        CommandResponse status = api.getQrcodeStatus(qr.data.sid, System.currentTimeMillis()).blockingGet();
        // The command's user_login data holds the uid and the access token.
        LoginInfo login = new Gson().fromJson(status.data.cmd_data.get("user_login"), LoginInfo.class);
        UserInfo user = UserManager.getInstance().getUserInfo();
        user.uid = login.uid;
        user.token = login.access_token;
        // The creation time is stored in seconds (milliseconds divided by 1000), matching how this
        // field is set here.
        user.tokenCreateTime = System.currentTimeMillis() / 1000;
        user.expires = 3600;
        user.babyId = "20001";
        user.userName = "Lele";
        // Saved through UserManager so that the home screen and its tabs read this user as logged
        // in.
        UserManager.getInstance().saveUserInfo(user);
    }

    static HomeActivity start(Intent intent) {
        // setup() carries the activity through create, start and resume, so its first requests are
        // already under way when it returns.
        return Robolectric.buildActivity(HomeActivity.class, intent).setup().get();
    }

    static <T extends Fragment> T tab(HomeActivity activity, int index) {
        // The page is switched without smooth scrolling, and the looper is idled so the fragment
        // is attached before it is returned.
        activity.binding.pager.setCurrentItem(index, false);
        shadowOf(Looper.getMainLooper()).idle();
        return (T) activity.pagerAdapter.getItem(index);
    }

    static BGABanner banner(HomeActivity activity) {
        // This stays null until the feed has inflated its banner row, which is why the waits check
        // for null first.
        return activity.findViewById(R.id.ic_banner_view);
    }

    @Test
    public void feedShowsTheServersCardsAndAnAlbumBannerOpensTheAlbum() throws Exception {
        HomeActivity activity = start(new Intent());
        View feed = activity.findViewById(R.id.list_view);
        // The banner's mViews is null until its data arrives; two views means both banners of the
        // data file are bound.
        waitFor(() -> texts(feed).contains("Classics") && banner(activity) != null
                && banner(activity).mViews != null && banner(activity).mViews.size() == 2);
        List<String> shown = texts(feed);
        assertTrue(shown.toString(), shown.containsAll(List.of("Good Night", "Sing and Learn", "Classics")));
        // one page only: the load-more footer ends the list
        assertTrue(shown.contains(activity.getString(R.string.no_more_data)));

        // the second banner of the data file links album 101
        banner(activity).mViews.get(1).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(BannerAlbumTypeActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("101", next.getStringExtra("key_album_id"));
    }

    /** The index of the feed's first row that is, or -1. */
    static int row(BaseHomeListFragment feed, Predicate<Object> is) {
        List<?> rows = feed.adapter.getData();
        for (int i = 0; i < rows.size(); i++) {
            if (is.test(rows.get(i))) {
                return i;
            }
        }
        return -1;
    }

    /** The view of the feed's first row that is, scrolled into the list. */
    static View rowView(BaseHomeListFragment feed, Predicate<Object> is) {
        // row() counts only data rows, so the adapter's header count is added to get the position
        // in the RecyclerView.
        int position = row(feed, is) + feed.adapter.getHeaderLayoutCount();
        // findViewHolderForAdapterPosition only finds rows that are laid out, so the row is
        // scrolled in and the looper idled first.
        feed.binding.listView.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idle();
        return feed.binding.listView.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void theHeaderRowOpensWhatEachItemLinksAndACardsMoreItsCategory() throws Exception {
        HomeActivity activity = start(new Intent());
        BaseHomeListFragment feed = (BaseHomeListFragment) activity.pagerAdapter.getItem(0);
        Predicate<Object> header = MultiBannerEntity.class::isInstance;
        Predicate<Object> goodNight = o -> o instanceof TextEntity && "Good Night".equals(((TextEntity) o).text);
        // The header row exists before its data arrives, so the wait is for its full three
        // banners.
        waitFor(() -> row(feed, goodNight) >= 0 && row(feed, header) >= 0
                && ((MultiBannerEntity) feed.adapter.getItem(row(feed, header))).banners.size() == 3);
        // the data file's items: album 105, subject s-2, the activity QR (type 24)
        List<String> opened = List.of(BannerAlbumTypeActivity.class.getName(), BannerSubjectActivity.class.getName(),
                QrCodeActivity.class.getName());
        for (int i = 0; i < 3; i++) {
            ((MultiBannerEntity) feed.adapter.getItem(row(feed, header))).selectedIndex = i;
            rowView(feed, header).findViewById(R.id.scroll_banner_view).performClick();
            assertEquals(opened.get(i), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        }

        // the first card's More (Good Night) opens the category it links
        rowView(feed, goodNight).findViewById(R.id.more_text).performClick();
        // The Good Night card's More link carries category "1".
        assertEquals("1", shadowOf(activity).getNextStartedActivity().getStringExtra("category_id"));
    }

    @Test
    public void aSquareCardOfThreeShowsItsThirdItemInARowOfItsOwn() throws Exception {
        // the data file's square card gets a third item: two to a row in portrait
        java.lang.reflect.Field data = ApiServer.class.getDeclaredField("data");
        data.setAccessible(true);
        JsonArray items = ((JsonObject) data.get(server)).getAsJsonObject("cards").getAsJsonArray("ch-home")
                .get(1).getAsJsonObject().getAsJsonArray("cardDatas");
        // The copy is deep so that the new title leaves the second item unchanged.
        JsonObject third = items.get(1).getAsJsonObject().deepCopy();
        third.addProperty("title", "Counting Songs");
        items.add(third);
        HomeActivity activity = start(new Intent());
        BaseHomeListFragment feed = (BaseHomeListFragment) activity.pagerAdapter.getItem(0);
        Predicate<Object> classics = o -> o instanceof TextEntity && "Classics".equals(((TextEntity) o).text);
        waitFor(() -> row(feed, classics) >= 0);
        // With two items to a row, three items give one row of two and one row of one; the single
        // row must hold the added "Counting Songs".
        Predicate<Object> lastRow = o -> o instanceof ListEntity && ((ListEntity) o).rows.size() == 1
                && "Counting Songs".equals(((ListEntity) o).rows.get(0).title);
        assertTrue(row(feed, lastRow) >= 0);
    }

    @Test
    public void goingToTheBackgroundIsToldAndResetOnComingBack() {
        // the screens of the earlier tests in this process were never stopped
        ActivityTracker.getInstance().startedCount = 0;
        ActivityController<HomeActivity> home = Robolectric.buildActivity(HomeActivity.class, new Intent()).setup();
        // After the only started activity stops, the tracker's foreground state reads TRUE, and
        // after start and resume it reads FALSE.
        home.pause().stop();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Boolean.TRUE, ActivityTracker.getInstance().foregroundState.getValue());
        home.start().resume();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Boolean.FALSE, ActivityTracker.getInstance().foregroundState.getValue());
    }

    @Test
    public void anOfflineBannerTapOpensTheDisconnectScreenInstead() throws Exception {
        HomeActivity activity = start(new Intent());
        waitFor(() -> banner(activity) != null && banner(activity).mViews != null
                && banner(activity).mViews.size() == 2);
        ConnectivityManager cm = activity.getSystemService(ConnectivityManager.class);
        // With no active network info the app treats the device as offline.
        shadowOf(cm).setActiveNetworkInfo(null);

        banner(activity).mViews.get(1).performClick();
        assertEquals(NetDisconnectActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // Only one activity is started: the disconnect screen, and not also the banner's album.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void theWelfareHeaderOpensLoginOnlyWhenLoggedOut() throws Exception {
        HomeActivity activity = start(new Intent());
        BaseHomeListFragment feed = (BaseHomeListFragment) activity.pagerAdapter.getItem(0);
        // An empty anonymous header is enough, since the test only checks the login state.
        HeaderEntity header = new HeaderEntity() { };
        BaseHomeListFragment.handleWelfareClick(feed, header, 0);
        assertEquals(LoginActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        logIn();
        BaseHomeListFragment.handleWelfareClick(feed, header, 0);
        // Once logged in, the same click starts nothing.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void tabsShowTheCategoriesTheLearningEntriesAndTheLoginQr() throws Exception {
        HomeActivity activity = start(new Intent());
        // Tab 1 holds the categories, laid out in rows of two.
        tab(activity, 1);
        View categories = activity.findViewById(R.id.recycler_view_4);
        // in rows of two
        waitFor(() -> texts(categories).containsAll(List.of("Categories", "Stories", "Songs", "Learning", "Science")));

        LearningFragment learning = tab(activity, 2);
        // The learning tab is ready once its adapter holds the data file's five entries.
        waitFor(() -> learning.adapter.getData().size() == 5);

        // The pager reaches four pages only after loading, so the Me tab at index 3 is opened
        // after this wait.
        waitFor(() -> activity.pagerAdapter.getCount() == 4);
        UserInfoFragment me = tab(activity, 3);
        DetailPanelBinding binding = (DetailPanelBinding) me.binding;
        // The QR image counts as loaded once the cover shows a BitmapDrawable.
        waitFor(() -> binding.coverView.getDrawable() instanceof BitmapDrawable);
        // While logged out, the Me tab shows the QR login layout and hides the logged-in group.
        assertEquals(View.VISIBLE, binding.qrLoginLayout.getVisibility());
        assertEquals(View.GONE, binding.loggedInGroup.getVisibility());
    }

    @Test
    public void theLearningEntriesOpenTheirQuizzes() throws Exception {
        HomeActivity activity = start(new Intent());
        LearningFragment learning = tab(activity, 2);
        waitFor(() -> learning.adapter.getData().size() == 5);
        // The first RecyclerView found depth first in the fragment's view holds the entries.
        androidx.recyclerview.widget.RecyclerView rows = findRecycler(learning.getView());
        // the data file's entries: themed quiz, arithmetic, history, PK (login first), poems
        List<Class<?>> opened = List.of(com.miroria.wearkid.ui.home.fragment.subject.SubjectActivity.class,
                com.miroria.wearkid.ui.learn.calcuate.CalcEntranceActivity.class,
                com.miroria.wearkid.history.home.HistoryDynastyActivity.class,
                com.miroria.wearkid.ui.login.LoginActivity.class,
                com.miroria.wearkid.poem.home.PoemStageActivity.class);
        for (int i = 0; i < opened.size(); i++) {
            // Position i is expected to open opened.get(i); the PK entry opens login because the
            // user is logged out.
            rows.findViewHolderForAdapterPosition(i).itemView.performClick();
            assertEquals(opened.get(i).getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        }
    }

    /**
     * Searches depth first and returns the first RecyclerView met, or null when the tree has none.
     */
    static androidx.recyclerview.widget.RecyclerView findRecycler(View view) {
        if (view instanceof androidx.recyclerview.widget.RecyclerView) {
            return (androidx.recyclerview.widget.RecyclerView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                androidx.recyclerview.widget.RecyclerView found = findRecycler(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void theMeTabOpensFromTheExtraAndShowsTheUsersNameAndPoints() throws Exception {
        logIn();
        // The "me" value of keyPageIndex makes the activity switch to page 3.
        HomeActivity activity = start(new Intent().putExtra("keyPageIndex", "me"));
        waitFor(() -> activity.binding.pager.getCurrentItem() == 3);
        DetailPanelBinding binding = (DetailPanelBinding) ((UserInfoFragment) activity.pagerAdapter.getItem(3)).binding;
        // The points come from the server after login, so the wait is for the text "120" itself.
        waitFor(() -> "120".equals(binding.sizedText.getText().toString()));
        assertEquals("Lele", binding.captionText.getText().toString());
        assertEquals(View.VISIBLE, binding.loggedInGroup.getVisibility());
    }

    @Test
    public void aVipUsersMeTabLearnsTheVipStateAndItsVipEntryRenews() throws Exception {
        logIn();
        // Set before start so that the Me tab's VIP check sees a VIP user.
        server.vip = true;
        HomeActivity activity = start(new Intent().putExtra("keyPageIndex", "me"));
        waitFor(() -> activity.binding.pager.getCurrentItem() == 3);
        UserInfoFragment me = (UserInfoFragment) activity.pagerAdapter.getItem(3);
        // isVipChecked turns true once the VIP state has been fetched, and only after that does
        // the cover act as a renewal entry.
        waitFor(() -> me.isVipChecked);
        ((DetailPanelBinding) me.binding).coverImage.performClick();
        assertTrue(shadowOf(activity).getNextStartedActivity().getBooleanExtra("KEY_IS_RENEW", false));
    }

    @Test
    public void onIdleALoggedInUserGetsTheRedPointsAndTheServersScreenPop() throws Exception {
        logIn();
        HomeActivity activity = start(new Intent());
        // The popup shows on its own once the screen is idle, without any tap.
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof PopupDialog);
        RedPointDaoImpl redPoints = (RedPointDaoImpl) WearDB.getInstance().redPointDao();
        // The history red point and the themes' marks are stored by module in the red-point table.
        waitFor(() -> redPoints.findByModule("history") != null);
        // the themes' new marks come in the same answer
        assertNotNull(redPoints.findByModule("standalone_answer_questions"));
        // Neither the popup nor the red points start an activity by themselves.
        assertNull(shadowOf(activity).getNextStartedActivity());

        // the popup's image opens the album it names
        ShadowDialog.getLatestDialog().findViewById(R.id.iv_image).performClick();
        // The lambda can't assign a local variable, so a one-element array carries the started
        // intent out of it.
        Intent[] play = {null};
        waitFor(() -> (play[0] = shadowOf(activity).getNextStartedActivity()) != null);
        assertEquals(101L, ((AlbumInfo) play[0].getParcelableExtra("album_info")).getAlbum_id());
    }

    /** The feed's position of the single card that links id, or -1. */
    static int card(BaseHomeListFragment feed, String id) {
        List<?> rows = feed.adapter.getData();
        for (int i = 0; i < rows.size(); i++) {
            if (rows.get(i) instanceof SingleEntity && id.equals(((SingleEntity) rows.get(i)).card.albumId)) {
                // Unlike row(), this returns an adapter position with the header count already
                // added.
                return i + feed.adapter.getHeaderLayoutCount();
            }
        }
        return -1;
    }

    static void tapCard(BaseHomeListFragment feed, String id) {
        RecyclerView list = feed.binding.listView;
        // The card is scrolled in and the looper idled so that its view holder exists before the
        // click.
        list.scrollToPosition(card(feed, id));
        shadowOf(Looper.getMainLooper()).idle();
        list.findViewHolderForAdapterPosition(card(feed, id)).itemView.findViewById(R.id.banner_image).performClick();
    }

    @Test
    public void anActivityCardOpensItsQrCodeAndALimitedAlbumOnlyToasts() throws Exception {
        logIn();
        HomeActivity activity = start(new Intent());
        BaseHomeListFragment feed = (BaseHomeListFragment) activity.pagerAdapter.getItem(0);
        // The test waits for both the card and the content-limit rules, because the second tap
        // depends on album 106 being limited.
        waitFor(() -> card(feed, "w2") >= 0 && ContentLimitBusiness.instance.isAlbumLimited(106L));

        tapCard(feed, "w2");
        Intent qr = shadowOf(activity).getNextStartedActivity();
        assertEquals(QrCodeActivity.class.getName(), qr.getComponent().getClassName());
        // The activity card's QR intent carries the code and the title from the data file.
        assertEquals("spring-sale", qr.getStringExtra("qr_code"));
        assertEquals("Scan for a Gift", qr.getStringExtra("qr_code_title"));

        // the parent limited the class of content that album 106 is in
        tapCard(feed, "106");
        // A limited album shows only the track_removed toast and starts nothing.
        assertEquals(activity.getString(R.string.track_removed), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void aPlayLimitDueWithinTwelveHoursOpensTheTipScreen() throws Exception {
        // One hour, in milliseconds: well inside the twelve hours named in the test.
        long remaining = 60 * 60 * 1000L;
        // The due time is written before the activity starts, so the home screen reads it on its
        // first load.
        SpUtils.getDefault().prefs.edit().putLong("key_play_limit_due_time", System.currentTimeMillis() + remaining).apply();
        HomeActivity activity = start(new Intent());
        waitFor(() -> activity.pagerAdapter.getCount() == 4);
        Intent tip = shadowOf(activity).getNextStartedActivity();
        assertEquals(PlayTimeLimitTipActivity.class.getName(), tip.getComponent().getClassName());
        // The tip intent carries the page type and the time until auto close.
        assertEquals(2, tip.getIntExtra("pageType", 0));
        // The lower bound is one minute less than the hour, so time spent between writing the due
        // time and checking it doesn't fail the test.
        assertTrue(tip.getLongExtra("autoCloseTime", 0) > remaining - 60000);
    }
}
