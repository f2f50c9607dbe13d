/*
 * Robolectric tests of the QR code pages, run against a local ApiServer with native graphics.
 * Native graphics let ZXing decode the shown bitmap and compare it with the text the view model
 * got from the server. Requests and Room work run on the test thread and post their results to the
 * main looper. The pollers' 3 s wait runs on a TestScheduler, so pollAgain releases one status
 * query at a time, and server.scan() decides what the next query answers. reset() clears the
 * static user, Retrofit, poller and database state both before and after each test.
 */
package com.miroria.wearkid.ui.qrcode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import androidx.arch.core.executor.ArchTaskExecutor;
import androidx.arch.core.executor.TaskExecutor;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.bumptech.glide.Glide;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.miroria.wearkid.R;
import com.miroria.wearkid.core.db.WearDB;
import com.miroria.wearkid.core.http.api.entity.ordertrack.OrderTrackPageLocation;
import com.miroria.wearkid.ui.bought.BoughtAlbumActivity;
import com.miroria.wearkid.ui.home.HomeActivity;
import com.miroria.wearkid.ui.home.fragment.userinfo.UserInfoFragment;
import com.miroria.wearkid.ui.login.LoginActivity;
import com.miroria.wearkid.ui.qrcode.limit.LimitFreeAlbumQrCodeActivity;
import com.miroria.wearkid.ui.vip.openvip.OpenVipActivity;
import com.miroria.wearkid.ui.widget.NetDisconnectActivity;

import app.context.ContextUtils;
import app.context.ScreenDensityUtil;
import app.databinding2.AbstractCoverBinding;
import app.databinding2.CoverBannerBinding;
import app.databinding2.DetailPanelBinding;
import app.databinding2.ItemBinding;
import app.databinding2.RoundCornerBindingBase;
import app.http.ApiFactory;
import app.http.cache.CommonParamInterceptor;
import app.payqrcode.PayQRCodeBaseViewModel;
import app.playback.UserManager;

import d.i.c.h.mqservice.MqPoller;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.schedulers.TestScheduler;

import java.time.Duration;
import java.util.Collections;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPausedLooper;
import org.robolectric.shadows.ShadowToast;

import server.ApiServer;

/**
 * The QR code pages (login and the me tab, album purchase, VIP, activity and
 * limit-free unlock) against the server stand-in: the code shown is the one the server made, and it
 * is polled until the parent scans it (server.scan()); then login and logout change the user, and
 * payments answer.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class QrCodePagesTest {
    /**
     * One offline test replaces this server part way through, so later statements read the field
     * rather than an earlier copy.
     */
    ApiServer server;
    /** The clock of the poller's 3 s wait between status queries. */
    final TestScheduler pollClock = new TestScheduler();
    /**
     * A plain activity that the pages' start helpers launch from; open() pops its next started
     * intent.
     */
    Activity host;

    @Before
    public void setUp() throws Exception {
        ContextUtils.init(RuntimeEnvironment.getApplication());
        ScreenDensityUtil.init(RuntimeEnvironment.getApplication());
        // Runs before the server starts as well, so nothing left by an earlier test class reaches
        // this one.
        reset();
        server = ApiServer.start();
        // Requests and Room run on the test thread; results still come back through the main looper.
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
        // Every computation-scheduler task runs on pollClock, the pollers' delay included. Any
        // timer or delay that defaults to that scheduler waits until pollAgain moves the clock.
        RxJavaPlugins.setComputationSchedulerHandler(scheduler -> pollClock);
        // Room's default query executors and LiveData's background work go through
        // ArchTaskExecutor, so they run inline here, while main-thread posts still wait for the
        // looper.
        ArchTaskExecutor.getInstance().setDelegate(new TestThreadTaskExecutor());
        host = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @After
    public void tearDown() {
        server.stop();
        // Glide keeps a process-wide instance with its own threads. Tearing it down keeps one
        // test's pending image loads out of the next.
        Glide.tearDown();
        RxJavaPlugins.reset();
        // A null delegate puts the default executor back.
        ArchTaskExecutor.getInstance().setDelegate(null);
        reset();
    }

    static void reset() {
        ApiFactory.retrofit = null;
        MqPoller.sid = null;
        // a new process: no uid left in the common parameters
        CommonParamInterceptor.COMMON_PARAMS.remove("uid");
        UserManager.INSTANCE = null;
        // The database is closed before it is dropped so its connection is released. A null
        // instance means the test never opened it.
        if (WearDB.instance != null) {
            WearDB.instance.close();
            WearDB.instance = null;
        }
    }

    static final class TestThreadTaskExecutor extends TaskExecutor {
        /**
         * postToMainThread posts here, so values posted to LiveData are delivered only when the
         * main looper is idled.
         */
        final Handler main = new Handler(Looper.getMainLooper());

        @Override
        public void executeOnDiskIO(Runnable runnable) {
            // Runs inline, so a disk write has finished by the time the calling statement returns.
            runnable.run();
        }

        @Override
        public void postToMainThread(Runnable runnable) {
            main.post(runnable);
        }

        @Override
        public boolean isMainThread() {
            // Robolectric runs the test on the main looper's thread, so code that checks this
            // takes its main-thread path.
            return Looper.getMainLooper().isCurrentThread();
        }
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Builds the activity that the host was asked to start, as the system would. */
    <T extends Activity> T open(Class<T> type) {
        Intent intent = shadowOf(host).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        // Work posted during create, start and resume, such as the first server answer, is run
        // before the page is returned.
        idle();
        return controller.get();
    }

    /** The text of the QR code the view shows, or null while it shows none. */
    static String decode(ImageView view) {
        // Before the code loads, the view has no drawable or a placeholder that is not a bitmap;
        // both read as no code.
        if (!(view.getDrawable() instanceof BitmapDrawable)) {
            return null;
        }
        Bitmap bitmap = ((BitmapDrawable) view.getDrawable()).getBitmap();
        int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
        // Copies the whole bitmap row by row, with the width as the stride, into the ARGB array
        // that ZXing turns into luminance.
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        RGBLuminanceSource source = new RGBLuminanceSource(bitmap.getWidth(), bitmap.getHeight(), pixels);
        try {
            // PURE_BARCODE tells the reader the image holds only the code, so it skips searching a
            // scene. An image it cannot read throws ReaderException, which is returned as null.
            return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(source)),
                    Collections.singletonMap(DecodeHintType.PURE_BARCODE, Boolean.TRUE)).getText();
        } catch (ReaderException e) {
            return null;
        }
    }

    static String served(AbsSuperQRCodeActivity<?, ?> activity) {
        // Reads getValue() without a null check, so it may be called only after the first answer
        // is in. Comparing it with decode() checks that the page draws exactly the server's text.
        return ((PayQRCodeBaseViewModel) activity.viewModel).getQrCodeResult().getValue().data.getQrInfo();
    }

    /** Idles the main looper until the condition holds; Glide and view inflation post there from their threads. */
    static void waitFor(BooleanSupplier condition) {
        // The paused looper, whose poll can block until another thread posts to it.
        ShadowPausedLooper main = (ShadowPausedLooper) ShadowLooper.shadowMainLooper();
        // One deadline covers the whole wait: 60 s after the call.
        long deadline = System.currentTimeMillis() + 60_000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < deadline);
            // poll waits for a message or for the time left to run out; idle then runs everything
            // that is due.
            main.poll(deadline - System.currentTimeMillis());
            main.idle();
        }
    }

    /** Lets the poller's wait run out, so that it asks for the status again. */
    void pollAgain() {
        // Three seconds is the pollers' wait, so each call releases one waiting status query and
        // runs its answer.
        pollClock.advanceTimeBy(3, TimeUnit.SECONDS);
        idle();
    }

    @Test
    public void loginByQrCodeLogsTheUserInAndLogoutLogsThemOut() throws Exception {
        LoginActivity.launch(host, new OrderTrackPageLocation("login"));
        LoginActivity login = open(LoginActivity.class);

        // The code's text is a link on this server, which shows the server made it.
        assertTrue(served(login).startsWith(server.url + "/qr/"));
        assertEquals(served(login), decode(((RoundCornerBindingBase) login.binding).coverImage));
        // the code waits for the parent's scan; the next poll then hands over the user
        pollAgain();
        // The poll before the scan must not log anyone in.
        assertFalse(UserManager.getInstance().isLoggedIn());
        server.scan();
        pollAgain();
        assertTrue(UserManager.getInstance().isLoggedIn());
        assertEquals("10001", UserManager.getInstance().getUid());
        assertTrue(login.isFinishing());
        // The login page finishes with result code 10089 once the user is handed over.
        assertEquals(10089, shadowOf(login).getResultCode());

        // an expired token is refreshed with the refresh token of the login
        String token = UserManager.getInstance().getUserInfo().token;
        // A create time of 0 makes the token look as old as it can be, so requestToken must
        // refresh it rather than return the cached one.
        UserManager.getInstance().getUserInfo().tokenCreateTime = 0;
        String refreshed = UserManager.getInstance().requestToken().blockingGet();
        assertNotEquals(token, refreshed);
        // queryUserInfo reads the stored user, so this shows the refreshed token was saved and not
        // only returned.
        assertEquals(refreshed, UserManager.getInstance().queryUserInfo().token);

        UserManager.getInstance().logout(1);
        // The logout takes effect through the main looper, hence the idle before the check.
        idle();
        assertFalse(UserManager.getInstance().isLoggedIn());
    }

    @Test
    public void theMeTabLogsInByItsQrCodeAndThenShowsTheUser() {
        ActivityController<HomeActivity> controller = Robolectric.buildActivity(HomeActivity.class,
                new Intent().putExtra("keyPageIndex", "me")).setup();
        HomeActivity home = controller.get();
        // The switch to index 3 and the fragment's QR request finish through posted work, so the
        // test waits for each in turn.
        waitFor(() -> home.binding.pager.getCurrentItem() == 3);
        UserInfoFragment me = (UserInfoFragment) home.pagerAdapter.getItem(3);
        DetailPanelBinding binding = (DetailPanelBinding) me.binding;
        waitFor(() -> me.viewModel.getQrCodeResult().getValue() != null);
        // The me tab's code is checked against its own view model, not the one a login page holds.
        assertEquals(me.viewModel.getQrCodeResult().getValue().data.getQrInfo(), decode(binding.coverView));
        pollAgain();
        assertFalse(UserManager.getInstance().isLoggedIn());

        // once scanned, the next status poll hands over the user, whom the tab then shows
        server.scan();
        pollAgain();
        // The caption shows the user's name only after the logged-in user has reached the tab.
        waitFor(() -> "Lele".equals(binding.captionText.getText().toString()));
        assertTrue(UserManager.getInstance().isLoggedIn());
        assertEquals(View.VISIBLE, binding.loggedInGroup.getVisibility());
        assertEquals(View.GONE, binding.qrLoginLayout.getVisibility());
        // the tab watches the login state through statics: it must not outlive the test
        controller.pause().stop().destroy();
    }

    @Test
    public void offlineLoginOpensTheDisconnectPageAndRetryLoadsTheCode() throws Exception {
        server.stop();
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network, the page's network check fails before any request is made.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        LoginActivity.start(host);
        LoginActivity login = open(LoginActivity.class);

        // The login page opens the disconnect page itself. It keeps the retry action visible and
        // shows no code.
        assertEquals(NetDisconnectActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
        View retry = login.getActionView();
        assertEquals(View.VISIBLE, retry.getVisibility());
        assertNull(((RoundCornerBindingBase) login.binding).coverImage.getDrawable());

        server = ApiServer.start();
        // Cleared after the restart so the retry's requests go to the new server.
        ApiFactory.retrofit = null;
        retry.performClick();
        // The retry's answer arrives through the main looper before the code is decoded.
        idle();
        assertEquals(served(login), decode(((RoundCornerBindingBase) login.binding).coverImage));
    }

    @Test
    public void albumPurchaseWaitsForTheScanAndReturnsItsResultWhenPaid() throws Exception {
        BoughtAlbumActivity.start(host, 104, -1, 0);
        BoughtAlbumActivity buy = open(BoughtAlbumActivity.class);

        assertEquals(served(buy), decode(((ItemBinding) buy.binding).imageView));
        // a test alone may mark the album paid; the code still waits for the scan
        server.paidAlbums.add(104L);
        pollAgain();
        assertFalse(buy.isFinishing());

        server.scan();
        pollAgain();
        // 500 ms of main-looper time let any delayed finish run before the check.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertTrue(buy.isFinishing());
        // The purchase page finishes with result code 13400 once the paid answer arrives.
        assertEquals(13400, shadowOf(buy).getResultCode());
    }

    @Test
    public void albumThatCannotBeLoadedShowsTheFailureAndTheRetry() {
        // An album id the server cannot load, so the page shows the failure toast and the retry
        // instead of a code.
        BoughtAlbumActivity.start(host, 999, -1, 0);
        BoughtAlbumActivity buy = open(BoughtAlbumActivity.class);

        assertEquals(View.VISIBLE, buy.getActionView().getVisibility());
        assertNull(((ItemBinding) buy.binding).imageView.getDrawable());
        assertEquals(buy.getString(R.string.load_failed), ShadowToast.getTextOfLatestToast());
        assertFalse(buy.isFinishing());
    }

    @Test
    public void offlinePaymentPagesOpenTheDisconnectPageAndOfferTheRetry() {
        server.stop();
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(connectivity).setActiveNetworkInfo(null);

        BoughtAlbumActivity.start(host, 104, -1, 0);
        BoughtAlbumActivity buy = open(BoughtAlbumActivity.class);
        // The purchase page, like the login page, opens the disconnect page and keeps its retry
        // visible.
        assertEquals(NetDisconnectActivity.class.getName(), shadowOf(buy).getNextStartedActivity().getComponent().getClassName());
        assertEquals(View.VISIBLE, buy.getActionView().getVisibility());

        // the VIP page also says why
        OpenVipActivity.startDefault(host);
        OpenVipActivity vip = open(OpenVipActivity.class);
        assertEquals(NetDisconnectActivity.class.getName(), shadowOf(vip).getNextStartedActivity().getComponent().getClassName());
        assertEquals(vip.getString(R.string.net_error_reload_tips), ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, vip.getActionView().getVisibility());
    }

    @Test
    public void vipPaymentWaitsUnpaidAndIsAnnouncedOncePaid() throws Exception {
        // A one-element array lets the anonymous receiver set a flag that the test reads.
        boolean[] announced = {false};
        // Registered before the page opens, so the payment broadcast is caught whenever it is
        // sent.
        LocalBroadcastManager.getInstance(host).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                announced[0] = true;
            }
        }, new IntentFilter("action_pay_vip_success"));
        OpenVipActivity.startDefault(host);
        OpenVipActivity vip = open(OpenVipActivity.class);

        assertEquals(served(vip), decode(((ItemBinding) vip.binding).imageView));
        // Marking the user VIP before the scan must neither finish the page nor send the
        // broadcast.
        server.vip = true;
        pollAgain();
        assertFalse(vip.isFinishing());
        assertFalse(announced[0]);

        server.scan();
        pollAgain();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertTrue(announced[0]);
        // The VIP page finishes with result code 2104 after announcing the payment.
        assertEquals(2104, shadowOf(vip).getResultCode());
    }

    @Test
    public void scannedPurchasesAnswerUnpaidAndShowTheirFailure() {
        BoughtAlbumActivity.start(host, 104, -1, 0);
        BoughtAlbumActivity buy = open(BoughtAlbumActivity.class);
        server.scan();
        // Scanned with nothing paid, the poll answers unpaid, and the page shows the failure toast
        // and stays open.
        pollAgain();
        assertEquals(buy.getString(R.string.use_status_fail_buy_album), ShadowToast.getTextOfLatestToast());
        assertFalse(buy.isFinishing());

        OpenVipActivity.startDefault(host);
        OpenVipActivity vip = open(OpenVipActivity.class);
        server.scan();
        pollAgain();
        // The VIP page uses its own failure text for the same unpaid answer.
        assertEquals(vip.getString(R.string.pay_qr_code_not_suc), ShadowToast.getTextOfLatestToast());
        assertFalse(vip.isFinishing());
    }

    @Test
    public void activityQrCodeShowsTheCodeTheServerMadeForItsLink() throws Exception {
        // The link data, title and description are passed through the intent; the server makes the
        // code from the link.
        QrCodeActivity.start(host, "spring-sale", "Scan to join", "A gift for each scan");
        QrCodeActivity page = open(QrCodeActivity.class);

        AbstractCoverBinding binding = (AbstractCoverBinding) page.binding;
        assertEquals(served(page), decode(binding.coverImage));
        assertEquals("Scan to join", binding.subtitleText.getText().toString());
        pollAgain();
        // No toast yet: before the scan the poll shows nothing.
        assertNull(ShadowToast.getTextOfLatestToast());

        // scanned, it answers unpaid: the page says so and stays
        server.scan();
        pollAgain();
        assertEquals(page.getString(R.string.qrcode_logging_in), ShadowToast.getTextOfLatestToast());
        assertFalse(page.isFinishing());
    }

    @Test
    public void activityQrCodeWithoutDataClosesAtOnce() {
        // With empty link data there is nothing to encode, and the page finishes as soon as it is
        // set up.
        QrCodeActivity.start(host, "", "Scan to join", "");
        assertTrue(open(QrCodeActivity.class).isFinishing());
    }

    @Test
    public void limitFreeUnlockAsksForLoginThenShowsTheCodeTheServerMade() throws Exception {
        Intent intent = new Intent(host, LimitFreeAlbumQrCodeActivity.class);
        // Built straight from an explicit intent rather than through the host, since the page is
        // reached without a start helper here.
        LimitFreeAlbumQrCodeActivity page = Robolectric.buildActivity(LimitFreeAlbumQrCodeActivity.class, intent).setup().get();
        idle();
        // logged out, the server refuses: the error view offers a retry
        View retry = page.findViewById(R.id.btn_error_retry);
        // The retry button sits inside the error view, whose visibility is what the page switches.
        assertEquals(View.VISIBLE, ((View) retry.getParent()).getVisibility());
        assertEquals(page.getString(R.string.tip_server_over), ShadowToast.getTextOfLatestToast());

        LoginActivity.start(host);
        // Logging in through the login page makes the server accept the unlock request on retry.
        open(LoginActivity.class);
        server.scan();
        pollAgain();
        retry.performClick();
        // the loading shows for at least a second
        pollAgain();
        CoverBannerBinding binding = (CoverBannerBinding) page.binding;
        // The content shows while Glide is still loading the code image.
        assertEquals(View.VISIBLE, binding.contentGroup.getVisibility());

        // Glide decodes the code on its own threads; its placeholder shows until then.
        waitFor(() -> decode(binding.coverImage) != null);
        // The link ends with the uid of the user who just logged in, which shows the code was made
        // after login for that user.
        assertEquals(server.url + "/qr/limit-free/" + UserManager.getInstance().getUid(), decode(binding.coverImage));
    }
}
