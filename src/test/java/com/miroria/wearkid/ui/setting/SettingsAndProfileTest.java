/*
 * Robolectric tests of the settings screen and the screens it opens, run against a local
 * ApiServer, logging in through QrLogin in each test that needs a user. Every tap goes through
 * tap, which clears the click throttle and idles the main looper, and each opened screen is built
 * from its started intent by next; both are static so that OnboardingTest can reuse them. Saved
 * values are checked by reading them back from the server with blocking API calls, not only from
 * the views. setUp also clears the stage and grade held by ZalteVoBusiness.
 */
package com.miroria.wearkid.ui.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.miroria.wearkid.R;
import com.miroria.wearkid.core.db.WearDB;
import com.miroria.wearkid.ui.info.InfoSettingActivity;
import com.miroria.wearkid.ui.info.zaltevo.AgeSettingActivity;
import com.miroria.wearkid.ui.info.zaltevo.GenderSettingActivity;
import com.miroria.wearkid.ui.info.zaltevo.ZalteVoActivity;
import com.miroria.wearkid.ui.login.LoginActivity;
import com.miroria.wearkid.ui.protocol.UserProtocolActivity;

import app.login.QrLogin;
import app.context.ContextUtils;
import app.context.ScreenDensityUtil;
import app.context.ThrottledClickListener;
import app.databinding2.FourTextBindingBase;
import app.databinding2.ImageTextBinding;
import app.databinding2.NumberPickerBindingBase;
import app.databinding2.SettingsBaseBinding;
import app.dialog.ConfirmDialog;
import app.history.data.GradeInfo;
import app.http.ApiFactory;
import app.playback.UserManager;
import app.playback.ZalteVoBusiness;
import app.remote.service.UserApi;
import setting.RecommendSettingManager;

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
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import server.ApiServer;

/**
 * Against the server stand-in: the settings page and what it opens (profile, study stage and
 * grade, the protocol pages, the recommendation switch), and its login checks.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingsAndProfileTest {
    final Application app = RuntimeEnvironment.getApplication();
    ApiServer server;

    @Before
    public void setUp() throws Exception {
        ContextUtils.init(app);
        ScreenDensityUtil.init(app);
        WearDB.instance = null;
        UserManager.getInstance().userInfo = null;
        server = ApiServer.start();
        ApiFactory.retrofit = null;
        // requests run as they are made; their results come back through the main looper
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
        // ZalteVoBusiness is a singleton, so a stage from an earlier test would carry over without
        // this.
        ZalteVoBusiness.INSTANCE.updateZalteVo(null);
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
        // Moves the main looper clock on by 1.1 seconds and runs everything due, so posted work
        // and responses reach the views.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
    }

    /** Builds the screen that from asked for last, after checking that it is of type. */
    static <T extends Activity> T next(Activity from, Class<T> type) {
        // Reads the intents started from from, so the caller must pass the screen that made the
        // start call.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        idle();
        return activity;
    }

    /** A tap as a user makes it, after the throttle of the last one has passed. */
    static void tap(View view) {
        View.OnClickListener listener = shadowOf(view).getOnClickListener();
        // Zeroing lastClickTime lets back-to-back taps pass the throttle, which would otherwise
        // drop a tap made too soon after the previous one.
        if (listener instanceof ThrottledClickListener) {
            ((ThrottledClickListener) listener).lastClickTime = 0;
        }
        view.performClick();
        // Runs the click's posted work and any responses before the caller checks the result.
        idle();
    }

    MoreSettingActivity settings() {
        // Built without an intent, as if opened directly; idle lets its startup requests finish.
        MoreSettingActivity activity = Robolectric.buildActivity(MoreSettingActivity.class).setup().get();
        idle();
        return activity;
    }

    static SettingsBaseBinding binding(MoreSettingActivity activity) {
        // The binding field is typed generally; the cast fixes it to the settings layout.
        return (SettingsBaseBinding) activity.binding;
    }

    @Test
    public void ageAndGenderAreSavedByTheServer() {
        logIn();
        MoreSettingActivity settings = settings();
        // Once login is merged, the uid row shows the user's id.
        assertEquals("10001", binding(settings).uidText.getText().toString());
        tap(binding(settings).infoSettingItem);
        InfoSettingActivity info = next(settings, InfoSettingActivity.class);

        tap(((FourTextBindingBase) info.binding).firstText);
        AgeSettingActivity age = next(info, AgeSettingActivity.class);
        NumberPickerBindingBase picker = (NumberPickerBindingBase) age.binding;
        // Setting the picker value directly skips scrolling; tapping the label saves the value and
        // finishes the screen.
        picker.picker.setValue(10);
        tap(picker.label);
        assertTrue(age.isFinishing());
        assertEquals(10, UserManager.getInstance().getUserInfo().age);

        tap(((FourTextBindingBase) info.binding).secondText);
        GenderSettingActivity gender = next(info, GenderSettingActivity.class);
        // the server's baby is a boy (gender 0), so the first button is checked; the second one is saved
        assertTrue(gender.binding.firstRadio.isChecked());
        gender.binding.secondRadio.setChecked(true);
        tap(gender.binding.labelText);
        assertTrue(gender.isFinishing());
        // Listing the babies needs the logged-in user's token; gender 1 on the first baby shows
        // that the save reached the server.
        String token = UserManager.getInstance().getUserInfo().token;
        assertEquals(1, ApiFactory.createService(UserApi.class).getAllBabies(token).blockingGet().get(0).getGender());
    }

    @Test
    public void aStageAndGradeArePickedAndSaved() {
        logIn();
        InfoSettingActivity info = Robolectric.buildActivity(InfoSettingActivity.class).setup().get();
        tap(((FourTextBindingBase) info.binding).thirdText);
        ZalteVoActivity zalteVo = next(info, ZalteVoActivity.class);
        // the server's stages, with the user's stage 2 and grade 2 selected
        assertEquals(3, zalteVo.binding.gridLeft.getChildCount());
        // Child 1 is selected: stage 2, counted from one.
        assertTrue(zalteVo.binding.gridLeft.getChildAt(1).isSelected());
        assertEquals(4, zalteVo.binding.gridRight.getChildCount());

        // Picks the third stage and the fourth grade; the title tap then saves them.
        tap(zalteVo.binding.gridLeft.getChildAt(2));
        tap(zalteVo.binding.gridRight.getChildAt(3));
        tap(zalteVo.binding.titleView);
        assertEquals("设置完成", ShadowToast.getTextOfLatestToast());
        assertTrue(zalteVo.isFinishing());
        GradeInfo saved = ApiFactory.createService(UserApi.class).getZalteVo("10001").blockingGet().getData();
        // Child index 2 is stored as stage 3 and child index 3 as grade 4.
        assertEquals(3, saved.getAgeGroup());
        assertEquals(4, saved.getGrade());
    }

    @Test
    public void savingIsRefusedWithoutAStageAndAGrade() {
        logIn();
        ZalteVoActivity zalteVo = Robolectric.buildActivity(ZalteVoActivity.class).setup().get();
        idle();
        // a new stage clears the grade
        tap(zalteVo.binding.gridLeft.getChildAt(2));
        // With a stage but no grade, saving is refused with the grade prompt.
        tap(zalteVo.binding.titleView);
        assertEquals("请先选择年级", ShadowToast.getTextOfLatestToast());
        // no stage known for the user (as after a failed lookup)
        ZalteVoBusiness.INSTANCE.updateZalteVo(null);
        tap(zalteVo.binding.titleView);
        assertEquals("请先选择学习阶段", ShadowToast.getTextOfLatestToast());
        // Neither refusal finishes the screen or changes the stored stage, which is still 2.
        assertFalse(zalteVo.isFinishing());
        assertEquals(2, ApiFactory.createService(UserApi.class).getZalteVo("10001").blockingGet().getData().getAgeGroup());
    }

    @Test
    public void theProtocolPagesShowTheirNameAndQrCode() {
        MoreSettingActivity settings = settings();
        tap(binding(settings).privacyPolicyItem);
        UserProtocolActivity privacy = next(settings, UserProtocolActivity.class);
        // The privacy item's page is expected to show this title.
        assertEquals("会员服务协议", ((ImageTextBinding) privacy.binding).titleText.getText().toString());
        // the name is the page's title; under the QR code the scan hint stays
        assertEquals("用手机扫码阅读", ((TextView) privacy.findViewById(R.id.artist)).getText().toString());
        // The cover image is expected to hold a BitmapDrawable, the drawn QR code.
        assertTrue(((ImageTextBinding) privacy.binding).coverImage.getDrawable() instanceof BitmapDrawable);
        // INVISIBLE hides the divider but keeps its space.
        assertEquals(View.INVISIBLE, ((ImageTextBinding) privacy.binding).divider.getVisibility());

        tap(binding(settings).userAgreementItem);
        UserProtocolActivity agreement = next(settings, UserProtocolActivity.class);
        assertEquals("用户服务协议和隐私政策", ((ImageTextBinding) agreement.binding).titleText.getText().toString());
    }

    @Test
    public void turningRecommendationOffAsksFirst() {
        // The switch reads this setting when the screen is built, so it is set first.
        RecommendSettingManager.getInstance().setNeedRecommend(true);
        MoreSettingActivity settings = settings();
        assertTrue(binding(settings).recommendSwitch.isChecked());

        // cancelled: the switch goes back on
        binding(settings).recommendSwitch.setChecked(false);
        // Unchecking the switch is expected to show a ConfirmDialog right away.
        ConfirmDialog dialog = (ConfirmDialog) ShadowDialog.getLatestDialog();
        tap(dialog.negativeView);
        assertTrue(binding(settings).recommendSwitch.isChecked());
        // After the cancel, the stored config still has needRecommend true.
        assertTrue(RecommendSettingManager.getInstance().config.needRecommend);

        // confirmed: off
        binding(settings).recommendSwitch.setChecked(false);
        // Confirming turns both the stored setting and the switch off.
        tap(((ConfirmDialog) ShadowDialog.getLatestDialog()).positiveView);
        assertFalse(RecommendSettingManager.getInstance().config.needRecommend);
        assertFalse(binding(settings).recommendSwitch.isChecked());
    }

    @Test
    public void loggedOutTheAccountRowsOpenLogin() {
        MoreSettingActivity settings = settings();
        // With no login, the uid row shows the not-logged-in text.
        assertEquals(app.getString(R.string.not_login), binding(settings).uidText.getText().toString());
        // Both account rows, and the login row after them, start LoginActivity; each tap's intent
        // is taken off the queue before the next tap, so every assertion sees its own.
        for (TextView row : new TextView[]{binding(settings).helpServiceItem, binding(settings).infoSettingItem}) {
            tap(row);
            assertEquals(LoginActivity.class.getName(), shadowOf(settings).getNextStartedActivity().getComponent().getClassName());
        }
        tap(binding(settings).loginItem);
        assertEquals(LoginActivity.class.getName(), shadowOf(settings).getNextStartedActivity().getComponent().getClassName());
    }
}
