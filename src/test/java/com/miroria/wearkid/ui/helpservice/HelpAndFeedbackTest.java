/*
 * Walks the help and feedback screens under Robolectric against a local ApiServer, logged in as a
 * QR-scanned user. Helpers tap views, clearing any click throttle first, and build each next
 * screen from the intent its predecessor recorded, running the main looper 1100 ms after every
 * step so delayed posts and request results land. The main flow goes from the settings page to the
 * help page, an answer, the question form and its result dialog; then a reply is written into the
 * server's account by reflection and read back through the records list and the detail page. The
 * other tests cover the checks the form makes before sending (network, then category, then
 * length), the packing of logs for a fault report on the uploader's executor, the QR page shown
 * when no input method is enabled, and HTML answers that contain pictures.
 */
package com.miroria.wearkid.ui.helpservice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.view.inputmethod.InputMethodInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.miroria.wearkid.R;
import com.miroria.wearkid.ui.debug.BaseDebugActivity;
import com.miroria.wearkid.core.db.WearDB;
import com.miroria.wearkid.ui.setting.MoreSettingActivity;

import app.login.QrLogin;
import app.context.ContextUtils;
import app.context.ScreenDensityUtil;
import app.context.ThrottledClickListener;
import app.databinding2.AbstractInfoBinding;
import app.databinding2.AppInfoBindingImpl;
import app.databinding2.CoverTitleBinding;
import app.databinding2.FeedBackQuestionBinding;
import app.databinding2.SettingsBaseBinding;
import app.databinding2.TextOnlyBinding;
import app.dialog.FeedbackResultDialog;
import app.media.session.AppLogger;
import app.http.ApiFactory;
import app.payqrcode.CustomQRCodeViewModel;
import app.playback.UserManager;
import app.remote.service.HomeApi;
import app.upload.SimpleUploader;
import app.util.CommonUtils;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import server.ApiServer;

/**
 * Against the server stand-in: the help page, a question submitted and its reply read, the
 * checks before a question is sent, and the QR page of a watch without a keyboard.
 */
@RunWith(RobolectricTestRunner.class)
public class HelpAndFeedbackTest {
    final Application app = RuntimeEnvironment.getApplication();
    ApiServer server;

    @Before
    public void setUp() throws Exception {
        ContextUtils.init(app);
        ScreenDensityUtil.init(app);
        AppLogger.init(app);
        WearDB.instance = null;
        // The cached database and user are cleared so each test logs in afresh.
        UserManager.getInstance().userInfo = null;
        server = ApiServer.start();
        // Cleared so no Retrofit instance from an earlier test is reused.
        ApiFactory.retrofit = null;
        // requests run as they are made; their results come back through the main looper
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
        // Every test runs as the logged-in user, whose id the replies and the QR title rely on.
        logIn();
    }

    @After
    public void tearDown() {
        RxJavaPlugins.reset();
        server.stop();
        ApiFactory.retrofit = null;
    }

    /** Logs in as the app does when the login QR is scanned: the user of the QR poll is merged in. */
    static void logIn() {
        QrLogin.logIn();
        idle();
    }

    static void idle() {
        // Advances the main looper's clock by 1100 ms and runs everything due by then, including
        // delayed posts and results delivered back from the trampolined requests.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
    }

    /** A tap as a user makes it, after the throttle of the last one has passed. */
    static void tap(View view) {
        View.OnClickListener listener = shadowOf(view).getOnClickListener();
        // A ThrottledClickListener drops taps that come too soon after the last one, so resetting
        // lastClickTime to 0 makes each tap count as if the previous one was long ago.
        if (listener instanceof ThrottledClickListener) {
            ((ThrottledClickListener) listener).lastClickTime = 0;
        }
        view.performClick();
        idle();
    }

    static <T extends Activity> T next(Activity from, Class<T> type) {
        // Fails with an exception if the previous step started no activity, and fails the
        // assertion if it started a different one.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        idle();
        return activity;
    }

    void keyboard(boolean present) {
        InputMethodManager imm = (InputMethodManager) app.getSystemService(Context.INPUT_METHOD_SERVICE);
        // With a keyboard one enabled input method is reported, without one the list is empty; the
        // help page's first entry then opens the form or the QR page, as the two tests that use
        // this show.
        shadowOf(imm).setEnabledInputMethodInfoList(present
                ? Collections.singletonList(new InputMethodInfo("ime", "ime.Keyboard", "Keyboard", null))
                : Collections.emptyList());
    }

    HelpAndServiceActivity help() {
        MoreSettingActivity settings = Robolectric.buildActivity(MoreSettingActivity.class).setup().get();
        idle();
        tap(((SettingsBaseBinding) settings.binding).helpServiceItem);
        // The tap on the help item must have started HelpAndServiceActivity.
        return next(settings, HelpAndServiceActivity.class);
    }

    /** The support team's answer, given on the server (the stand-in has no route for it). */
    @SuppressWarnings("unchecked")
    void reply(String text) throws Exception {
        // The server's account field is private, so reflection reaches its questions list.
        Field account = ApiServer.class.getDeclaredField("account");
        account.setAccessible(true);
        Object accounts = account.get(server);
        Field questions = accounts.getClass().getDeclaredField("questions");
        questions.setAccessible(true);
        // Index 0 is the question this test submitted, the only one on the server.
        JsonObject question = ((List<JsonObject>) questions.get(accounts)).get(0);
        question.addProperty("question_replay", text);
        question.addProperty("reply_time", "2024-05-02");
        // A status of 1 marks the question as answered, which makes the record row show its status
        // view.
        question.addProperty("status", 1);
    }

    @Test
    public void aQuestionIsSubmittedAndItsReplyRead() throws Exception {
        keyboard(true);
        HelpAndServiceActivity help = help();
        // The server lists three common questions.
        assertEquals(3, help.questionAdapter.getData().size());
        tap(help.binding.recyclerView.findViewHolderForAdapterPosition(0).itemView);
        HelpResultActivity answer = next(help, HelpResultActivity.class);
        assertEquals("Paid tracks stop after the free part.", ((TextOnlyBinding) answer.binding).titleText.getText().toString());

        tap(help.binding.firstView);
        FeedBackQuestionActivity question = next(help, FeedBackQuestionActivity.class);
        FeedBackQuestionBinding form = question.binding;
        // Picks the second category; a question without one is refused.
        tap(form.llFeedBackQuestion.getChildAt(1));
        form.etFeedBackQuestion.setText("The album list does not open");
        // The counter shows the typed length: the 28 characters of the text.
        assertEquals("28", form.tvNumChanged.getText().toString());
        tap(form.keepOrSubmit);
        FeedbackResultDialog result = (FeedbackResultDialog) ShadowDialog.getLatestDialog();
        assertEquals(app.getString(R.string.feedback_success_title), result.titleView.getText().toString());
        tap(result.confirmButton);
        // Confirming the dialog closes the form.
        assertTrue(question.isFinishing());

        // The reply is set before the records page opens, so its first load already sees it.
        reply("Fixed in the next version");
        tap(help.binding.secondView);
        FeedBackRecordActivity records = next(help, FeedBackRecordActivity.class);
        assertEquals(1, records.listBinding.adapter.getData().size());
        View row = records.listBinding.recyclerView.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("The album list does not open", ((TextView) row.findViewById(R.id.ara_title)).getText().toString());
        // Shown because the question has a reply.
        assertEquals(View.VISIBLE, row.findViewById(R.id.tv_status).getVisibility());
        tap(row);
        FeedBackDetailActivity detail = next(records, FeedBackDetailActivity.class);
        AbstractInfoBinding page = detail.binding;
        assertEquals("The album list does not open", page.titleText.getText().toString());
        assertEquals(View.VISIBLE, page.infoLayout.getVisibility());
        assertEquals("Fixed in the next version", ((TextView) page.infoLayout.findViewById(R.id.feedback_reply)).getText().toString());
    }

    @Test
    public void aQuestionNeedsTheNetworkACategoryAndTenCharacters() {
        // The form is built directly, without the help page.
        FeedBackQuestionActivity question = Robolectric.buildActivity(FeedBackQuestionActivity.class).setup().get();
        idle();
        FeedBackQuestionBinding form = question.binding;
        form.etFeedBackQuestion.setText("The album list does not open");

        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Kept so the network can be restored after the offline check.
        NetworkInfo online = cm.getActiveNetworkInfo();
        shadowOf(cm).setActiveNetworkInfo(null);
        tap(form.keepOrSubmit);
        // The network is checked first: this toast appears although no category is chosen yet.
        assertEquals(app.getString(R.string.network_unavailable), ShadowToast.getTextOfLatestToast());
        shadowOf(cm).setActiveNetworkInfo(online);

        tap(form.keepOrSubmit);
        // The text is long enough, so only the missing category is reported.
        assertEquals(app.getString(R.string.feedback_choose_type), ShadowToast.getTextOfLatestToast());

        tap(form.llFeedBackQuestion.getChildAt(2));
        // "Too short" is 9 characters, one below the ten needed.
        form.etFeedBackQuestion.setText("Too short");
        tap(form.keepOrSubmit);
        assertEquals(app.getString(R.string.feedback_text_too_short), ShadowToast.getTextOfLatestToast());

        assertFalse(ShadowDialog.getLatestDialog() instanceof FeedbackResultDialog);
        // The empty reply list for the logged-in user shows that none of the three attempts
        // reached the server.
        assertTrue(ApiFactory.createService(HomeApi.class).getReplyList(1, 20, "10001").blockingGet().getData().getList().isEmpty());
    }

    @Test
    public void aFaultReportPacksTheLogsBeforeItIsSent() throws Exception {
        File logs = new File(CommonUtils.getStoragePath(app, "temp"), "xlog");
        // A log directory with one file gives the packing something to zip.
        assertTrue(logs.mkdirs());
        Files.write(new File(logs, "app.xlog").toPath(), "log".getBytes());
        // Reset as the click throttle is, so an earlier upload time cannot hold this one back.
        SimpleUploader.Holder.INSTANCE.lastUploadTime = 0;
        FeedBackQuestionActivity question = Robolectric.buildActivity(FeedBackQuestionActivity.class).setup().get();
        FeedBackQuestionBinding form = question.binding;
        // The first category is the fault report, whose submission packs the logs.
        tap(form.llFeedBackQuestion.getChildAt(0));
        form.etFeedBackQuestion.setText("The watch stops playing at night");
        // A plain click without idling keeps the main looper still, so the uploading view is
        // checked while the packing is pending.
        form.keepOrSubmit.performClick();
        assertEquals(View.VISIBLE, form.uploadingView.getVisibility());

        // the packing runs on the uploader's thread, then the question is sent from the main thread
        CountDownLatch packed = new CountDownLatch(1);
        // The latch task is queued behind the packing on the uploader's executor, so its countdown
        // follows that work.
        SimpleUploader.Holder.INSTANCE.executor.execute(packed::countDown);
        assertTrue(packed.await(10, TimeUnit.SECONDS));
        // Lets the main thread send the question and show the result dialog.
        idle();
        assertTrue(ShadowDialog.getLatestDialog() instanceof FeedbackResultDialog);
        assertEquals(View.INVISIBLE, form.uploadingView.getVisibility());
        // The zip is named from the log directory's parent and the device uuid.
        assertTrue(new File(CommonUtils.buildLogZipPath(logs.getParent(), CommonUtils.loadOrCreateUuid())).isFile());
    }

    @Test
    public void withoutAKeyboardFeedbackGoesToTheQrPage() {
        keyboard(false);
        HelpAndServiceActivity help = help();
        tap(help.binding.firstView);
        FeedBackQrCodeActivity qr = next(help, FeedBackQrCodeActivity.class);
        // The help page's first entry passes flag 1 to the QR page.
        assertEquals(1, qr.getIntent().getIntExtra("flag", 0));
        assertTrue(((CoverTitleBinding) qr.binding).titleText.getText().toString().endsWith("UID：10001"));
        // The QR image URL is built from the server's base URL.
        assertEquals(server.url + "/img/service.png", ((CustomQRCodeViewModel) qr.viewModel).qrCodeUrl.getValue().data);
        // the hidden debug page behind a long press
        ((CoverTitleBinding) qr.binding).coverImage.performLongClick();
        BaseDebugActivity debug = next(qr, BaseDebugActivity.class);
        assertEquals("deviceID:" + CommonUtils.getDeviceId(), ((AppInfoBindingImpl) debug.binding).deviceIdView.getText().toString());

        tap(help.binding.titleView);
        // The title entry of the help page opens the same QR route with flag 2.
        assertEquals(2, shadowOf(help).getNextStartedActivity().getIntExtra("flag", 0));
    }

    @Test
    public void anAnswerWithTwoPicturesKeepsTheTextBetweenThem() {
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        // Two img tags split the answer into three text parts, and each of them must still be
        // shown.
        HelpResultActivity.start(from, "<p>Open the album.</p><img src=\"a.png\"><p>Tap the track.</p>"
                + "<img src=\"b.png\"><p>It plays.</p>");
        HelpResultActivity answer = next(from, HelpResultActivity.class);
        String shown = ((TextOnlyBinding) answer.binding).titleText.getText().toString();
        assertTrue(shown, shown.contains("Open the album.") && shown.contains("Tap the track.") && shown.contains("It plays."));
    }
}
