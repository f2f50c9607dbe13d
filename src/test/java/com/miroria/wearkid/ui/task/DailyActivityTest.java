package com.miroria.wearkid.ui.task;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import com.miroria.wearkid.R;
import com.miroria.wearkid.core.db.WearDB;
import com.miroria.wearkid.poem.home.PoemStageActivity;
import com.miroria.wearkid.ui.login.LoginActivity;
import com.miroria.wearkid.ui.vip.openvip.OpenVipActivity;

import app.login.QrLogin;
import app.context.ContextUtils;
import app.context.ScreenDensityUtil;
import app.daily.task.SignInTask;
import app.dialog.award.AwardDialog;
import app.http.ApiFactory;
import app.model.dailytask.DailyTask;
import app.playback.UserManager;
import app.remote.service.IntegralApi;
import app.remote.service.PoetryApi;
import app.remote.service.SignInApi;
import app.remote.service.TrackApi;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.schedulers.TestScheduler;

import java.time.Duration;
import java.util.List;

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
 * Against the server stand-in: signing in from the daily tasks, claiming the daily award,
 * and a guest's task list, whose tap asks for the login.
 */
@RunWith(RobolectricTestRunner.class)
public class DailyActivityTest {
    static final long UID = 10001;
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
        // requests run as they are made, their results come back through the main looper; the
        // award dialog's 3 s countdown waits on a clock that never moves
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
        RxJavaPlugins.setComputationSchedulerHandler(scheduler -> new TestScheduler());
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
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
    }

    static int notes() {
        return (int) ApiFactory.createService(IntegralApi.class).getUserIntegral(String.valueOf(UID))
                .blockingGet().getResult().getIntegral();
    }

    static DailyActivity openDaily() {
        DailyActivity activity = Robolectric.buildActivity(DailyActivity.class).setup().get();
        idle();
        return activity;
    }

    /** Taps the button of the task of the given type, as the list shows it. */
    static void tapTask(DailyActivity activity, String type) {
        List<DailyTask> tasks = activity.listBinding.adapter.getData();
        int position = 0;
        while (!tasks.get(position).getTask_type().equals(type)) {
            position++;
        }
        RecyclerView list = activity.listBinding.recyclerView;
        int row = position + activity.listBinding.adapter.getHeaderLayoutCount();
        list.scrollToPosition(row);
        idle();
        list.findViewHolderForAdapterPosition(row).itemView.findViewById(R.id.task_button).performClick();
        idle();
    }

    static DailyTask task(DailyActivity activity, String type) {
        for (DailyTask task : (List<DailyTask>) activity.listBinding.adapter.getData()) {
            if (task.getTask_type().equals(type)) {
                return task;
            }
        }
        return null;
    }

    @Test
    public void signingInMarksTheDayAndShowsTheNotesTheServerAdded() {
        logIn();
        DailyActivity activity = openDaily();
        assertEquals(0, task(activity, "sign_in").getTask_status());

        tapTask(activity, "sign_in");
        SignInTask handler = (SignInTask) activity.currentHandler;
        signin.SignInDialog dialog = handler.signInController.signInDialog;
        assertTrue(dialog.isShowing());
        // the first day of the cycle is the one to sign in; a tap anywhere signs it in
        assertEquals(0, dialog.adapter.getItem(0).state);
        // the loaded calendar shows no "签到日历加载失败" line under it
        assertEquals(android.view.View.GONE, dialog.emptyView.getVisibility());
        RecyclerView days = dialog.findViewById(R.id.list);
        days.findViewHolderForAdapterPosition(3).itemView.performClick();
        idle();

        assertFalse(dialog.isShowing());
        AwardDialog award = handler.signInController.awardDialog;
        assertTrue(award.isShowing());
        assertEquals("5 notes", award.tipView.getText().toString());
        assertEquals(125, notes());
        // the calendar reloaded: the day is signed, and nothing is left to sign today
        assertEquals(1, dialog.adapter.getItem(0).state);
        assertEquals(2, dialog.adapter.getItem(1).state);
        assertEquals(2, task(activity, "sign_in").getTask_status());
    }

    @Test
    public void theDailyAwardIsClaimedOnceEveryTaskIsDone() {
        logIn();
        // sign in, listen 10 minutes, play a poem level and a PK match
        ApiFactory.createService(SignInApi.class).signIn(String.valueOf(UID)).blockingGet();
        ApiFactory.createService(TrackApi.class).recordUserStayTime(UID, 600).blockingGet();
        PoetryApi poetry = ApiFactory.createService(PoetryApi.class);
        String round = poetry.startPoetryRound("k", 11, 1, UID).blockingGet().getData().getUuid();
        poetry.endPoetryRound("k", 0, 11, 1, 0, round, UID).blockingGet();
        server.quiz.openRoom(server.user(UID));
        int before = notes();

        DailyActivity activity = openDaily();
        assertEquals(1, task(activity, "daily_award").getTask_status());
        tapTask(activity, "daily_award");

        assertEquals(app.getString(R.string.daily_award_message_1), ShadowToast.getTextOfLatestToast());
        assertEquals(2, task(activity, "daily_award").getTask_status());
        assertEquals(before + 10, notes());
    }

    @Test
    public void theOtherTasksOpenTheirScreensOrCloseTheList() {
        logIn();
        // a fresh list for each tap, as taps within a second of each other are dropped
        DailyActivity activity = openDaily();
        tapTask(activity, "poetry");
        assertEquals(PoemStageActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        activity = openDaily();
        tapTask(activity, "buy_vip");
        assertEquals(OpenVipActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        activity = openDaily();
        tapTask(activity, "listen_time");
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aGuestSeesTheTasksUndoneAndATapOpensTheLogin() {
        DailyActivity activity = openDaily();
        assertEquals(0, task(activity, "sign_in").getTask_status());
        assertEquals(0, task(activity, "daily_award").getTask_status());
        tapTask(activity, "sign_in");

        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertNull(activity.currentHandler);
    }
}
