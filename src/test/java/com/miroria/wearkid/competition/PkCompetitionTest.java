/*
 * Drives a PK match end to end under Robolectric against a local ApiServer. setUp resets the
 * database and user singletons and makes io work synchronous; login signs in, and tapPk opens the
 * learning tab and clicks the PK item. matched follows each started activity through load,
 * entrance and match to the answer page. Socket and io threads post their results to the main
 * looper, so waitFor keeps idling it until a condition holds or a minute passes. tearDown closes
 * the socket, clears the WebSocketManager fields and restores the animation scale, since these
 * singletons outlive a single test.
 */
package com.miroria.wearkid.competition;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.miroria.wearkid.R;
import com.miroria.wearkid.competition.ui.CompetitionActivity;
import com.miroria.wearkid.competition.ui.CompetitionEntranceActivity;
import com.miroria.wearkid.competition.ui.CompetitionLoadActivity;
import com.miroria.wearkid.competition.ui.CompetitionMatchActivity;
import com.miroria.wearkid.core.db.WearDB;
import com.miroria.wearkid.core.db.entity.UserInfo;
import com.miroria.wearkid.ui.home.HomeActivity;
import com.miroria.wearkid.ui.home.fragment.learning.LearningFragment;

import app.login.QrLogin;
import app.client.core.socket.WebSocketManager;
import app.context.ActivityTracker;
import app.context.ContextUtils;
import app.context.ScreenDensityUtil;
import app.model.ranking.RankingTag;
import app.http.ApiFactory;
import app.playback.UserManager;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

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
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import server.ApiServer;

/** A PK match from the learning tab against the match server stand-in's computer opponent. */
@RunWith(RobolectricTestRunner.class)
public class PkCompetitionTest {
    /**
     * Started fresh in setUp and stopped in tearDown; its pk member lets a test make the opponent
     * leave.
     */
    ApiServer server;

    @Before
    public void setUp() throws Exception {
        // The context helpers, screen density and activity tracker are set up by hand before any
        // activity is built.
        Application app = RuntimeEnvironment.getApplication();
        ContextUtils.init(app);
        ScreenDensityUtil.init(app);
        ActivityTracker.getInstance().register(app);
        // Cleared so the database and user manager are built again for this test instead of
        // keeping a previous test's signed-in user.
        WearDB.instance = null;
        UserManager.INSTANCE = null;
        server = ApiServer.start();
        // Dropped so the next request builds Retrofit against the server just started.
        ApiFactory.retrofit = null;
        // requests run as they are made; their results and the socket's come back through the main looper
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
    }

    @After
    public void tearDown() throws Exception {
        // Reflection because setDurationScale is hidden API. matched sets the scale to 0, and
        // leaving it there would make every later test's animations end at once.
        ValueAnimator.class.getMethod("setDurationScale", float.class).invoke(null, 1f);
        // The manager is a process-wide holder: cancelling the open socket and resetting its state
        // and listeners keeps the next test from seeing this match's connection.
        WebSocketManager manager = WebSocketManager.Holder.instance;
        if (manager.webSocket != null) {
            manager.webSocket.cancel();
        }
        manager.webSocket = null;
        manager.connectState = WebSocketManager.STATE_CLOSED;
        manager.listeners = null;
        RxJavaPlugins.reset();
        server.stop();
        ApiFactory.retrofit = null;
        UserManager.INSTANCE = null;
    }

    /** Signs in as the app does when the login QR is scanned. */
    static void login() {
        // Idling applies the sign-in results posted to the main looper before the caller
        // continues.
        QrLogin.logIn();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Idles the main looper until the condition holds; the socket and io threads post there. */
    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // Sixty-second deadline. Each pass idles, checks, then sleeps 5 ms so background threads
        // can post more work.
        long end = System.currentTimeMillis() + 60000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            // Fails the test instead of looping forever once the deadline has passed.
            assertTrue("timed out", System.currentTimeMillis() < end);
            Thread.sleep(5);
        }
    }

    /** Starts the activity that from started last, as the system would. */
    static <T extends Activity> T next(Activity from, Class<T> type) throws InterruptedException {
        // A one-element array lets the lambda keep the intent it peeked, since captured locals
        // must be effectively final.
        Intent[] intent = new Intent[1];
        waitFor(() -> (intent[0] = shadowOf(from).peekNextStartedActivity()) != null);
        // Consumes the intent, so a later next on the same activity waits for a new start instead
        // of seeing this one again.
        shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent[0].getComponent().getClassName());
        // Builds the target with the same intent and takes it through create, start and resume.
        return Robolectric.buildActivity(type, intent[0]).setup().get();
    }

    /**
     * Collects the text of every shown TextView depth first, a view before its children; a view
     * that is not shown, or sits under a hidden parent, adds nothing.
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

    /** Taps the PK item of the learning tab. */
    static HomeActivity tapPk() throws InterruptedException {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, new Intent()).setup().get();
        // Page 2 holds the learning fragment; false switches without the scroll animation.
        home.binding.pager.setCurrentItem(2, false);
        LearningFragment learning = (LearningFragment) home.pagerAdapter.getItem(2);
        // The tab's list loads from the server, so the wait lasts until the adapter has data.
        waitFor(() -> !learning.adapter.getData().isEmpty());
        List<?> items = learning.adapter.getData();
        RecyclerView list = learning.binding.recyclerView;
        // Measured and laid out by hand on a tall 400 by 4000 area so the rows are bound and their
        // view holders can be found.
        list.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 400, 4000);
        for (int i = 0; i < items.size(); i++) {
            // Every item of type 5 is clicked. The adapter position adds the header count because
            // headers come before the data rows.
            if (((RankingTag) items.get(i)).getType() == 5) {
                list.findViewHolderForAdapterPosition(i + learning.adapter.getHeaderLayoutCount()).itemView.performClick();
            }
        }
        return home;
    }

    /** From the learning tab to the answer page of a match with the computer opponent. */
    CompetitionActivity matched() throws Exception {
        login();
        HomeActivity home = tapPk();
        CompetitionLoadActivity load = next(home, CompetitionLoadActivity.class);
        CompetitionEntranceActivity entrance = next(load, CompetitionEntranceActivity.class);
        entrance.findViewById(R.id.competition_match_start).performClick();
        CompetitionMatchActivity match = next(entrance, CompetitionMatchActivity.class);
        // the answer countdown's frames would move the clock past the answer timeout: animations end at once
        ValueAnimator.class.getMethod("setDurationScale", float.class).invoke(null, 0f);
        return next(match, CompetitionActivity.class);
    }

    /** Taps option i of the question on screen and waits for the server's answer. */
    static void answer(CompetitionActivity game, int option) throws InterruptedException {
        // Remembers the current question so the wait ends when the activity moves to the next one
        // or shows its result dialog.
        int index = game.questionIndex;
        game.binding.questionList.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        game.binding.questionList.layout(0, 0, 400, 2000);
        // The option index is used directly as the adapter position of its row.
        game.binding.questionList.findViewHolderForAdapterPosition(option).itemView.performClick();
        waitFor(() -> game.questionIndex != index || game.resultDialog != null);
    }

    @Test
    public void aMatchRunsToTheResultWithBothScores() throws Exception {
        CompetitionActivity game = matched();
        assertEquals("Which animal says moo?", game.binding.questionText.getText().toString());
        int count = game.questions.size();
        for (int i = 0; i < count; i++) {
            // For the wrong pick, (right + 1) % size takes the next option and wraps to 0 when the
            // right one is last; for example, right 3 of 4 options gives 0.
            int right = game.questions.get(i).getTrue_option_index();
            // the second answer is wrong, so that stage goes to the opponent (who answers odd ones right)
            answer(game, i == 1 ? (right + 1) % game.questions.get(i).getOptions().size() : right);
        }
        // The latest dialog Robolectric recorded is the match result.
        Dialog result = ShadowDialog.getLatestDialog();
        assertTrue(result.isShowing());
        List<String> shown = texts(result.getWindow().getDecorView());
        String self = game.selfUser.getNick_name();
        String other = game.opponentUser.getNick_name();
        // Each stage won counts ten. The player wins all but one, count - 1 stages, and the
        // opponent wins one; with 5 questions the player shows 40 and the opponent 10.
        assertTrue(shown.toString(), shown.contains(self + " " + (count - 1) * 10 + "分"));
        assertTrue(shown.toString(), shown.contains(other + " 10分"));
        // The header's left and right numbers repeat both totals without the name.
        assertEquals(String.valueOf((count - 1) * 10), game.binding.leftVsText.getText().toString());
        assertEquals("10", game.binding.rightVsText.getText().toString());
    }

    @Test
    public void loggedOutThePkEntryOpensLogin() throws Exception {
        // A user with an empty uid is set straight on the manager, with no login run.
        UserInfo user = new UserInfo();
        user.uid = "";
        UserManager.getInstance().userInfo = user;
        HomeActivity home = tapPk();
        assertEquals("com.miroria.wearkid.ui.login.LoginActivity",
                shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void anOpponentLeavingMidMatchIsToldByAToast() throws Exception {
        CompetitionActivity game = matched();
        // The opponent quits on the server side and the app learns of it through the socket, so
        // the toast is awaited rather than checked at once.
        server.pk.leave();
        String text = game.getString(R.string.competition_other_offOnline);
        waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }
}
