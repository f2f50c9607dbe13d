/*
 * Plays mental-arithmetic rounds from the entrance screen against a local ApiServer through the
 * QuizScreens helpers, which start the server, log in, settle the looper and read dialog texts.
 * enterRoom goes from the entrance's start button through the chance dialog into the room, and
 * play then answers every question by tapping options until questionIndex reaches the end of the
 * list. Tests check the right count, the sound and the result dialogs, the exit dialog, and the
 * VIP and login screens that the start button opens when there are no free rounds or no login.
 */
package com.miroria.wearkid.ui.learn.calcuate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.miroria.wearkid.R;
import com.miroria.wearkid.ui.login.LoginActivity;
import com.miroria.wearkid.ui.vip.openvip.OpenVipActivity;

import app.databinding2.BaseCardBinding;
import app.databinding2.FragmentLoadingBinding;
import app.http.ApiFactory;
import app.player.local.LocalMediaPlayer;
import app.quiz.QuizScreens;
import app.remote.service.QuickCalculateApi;
import app.taldaro.room.question.Question;

import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;

import server.ApiServer;

/** A mental-arithmetic round from the entrance, scored by the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class CalcQuizTest {
    ApiServer server;

    @Before
    public void setUp() throws Exception {
        // The server is started before logging in, because the login goes through it.
        server = QuizScreens.start();
        QuizScreens.login();
    }

    @After
    public void tearDown() {
        QuizScreens.stop(server);
    }

    static CalcEntranceActivity entrance() {
        return QuizScreens.open(CalcEntranceActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), CalcEntranceActivity.class));
    }

    /** Starts today's first free round: the chance dialog, then its start button. */
    static CalcRoomActivity enterRoom() {
        CalcEntranceActivity entrance = entrance();
        QuizScreens.tap(((FragmentLoadingBinding) entrance.binding).startButton);
        // The chance dialog's confirm button spends one free round and enters the room.
        entrance.chanceDialog.findViewById(R.id.btn_note_exchange_confirm).performClick();
        QuizScreens.settle();
        // Returns the room activity that the entrance started.
        return QuizScreens.next(entrance, CalcRoomActivity.class);
    }

    /** Answers every question, rightly or not, by tapping its options. */
    static void play(CalcRoomActivity room, boolean right) {
        while (room.questionIndex < room.roundData.getQuestionList().size()) {
            List<Question> options = room.adapter.getData();
            int tap = 0;
            // Picks the first option whose selected flag equals right, so with right true it taps
            // the option marked selected; the loop needs such an option in every question.
            while (options.get(tap).selected != right) {
                tap++;
            }
            QuizScreens.tapRow(((BaseCardBinding) room.binding).recyclerView, tap);
            // The room moves to the next question on a delay; waiting 1300 ms lets questionIndex
            // advance before the next pass.
            QuizScreens.later(1300);
        }
    }

    @Test
    public void rightAnswersWinTheNotesTheServerCounts() {
        CalcRoomActivity room = enterRoom();
        // A round has five questions, so five right answers give rightCount 5.
        assertEquals(5, room.roundData.getQuestionList().size());
        play(room, true);
        assertEquals(5, room.rightCount);
        // the answer's sound played to its end
        assertEquals(ShadowMediaPlayer.State.PLAYBACK_COMPLETED, shadowOf(LocalMediaPlayer.mediaPlayer).getState());
        assertTrue(QuizScreens.dialogTexts().toString(), QuizScreens.dialogTexts().contains("获得5个音符"));
        // After the result dialog, the room finishes by itself within 5000 ms.
        QuizScreens.later(5000);
        assertTrue(room.isFinishing());
    }

    @Test
    public void wrongAnswersLoseTheRound() {
        CalcRoomActivity room = enterRoom();
        play(room, false);
        List<String> shown = QuizScreens.dialogTexts();
        // the fail dialog: 5 wrong, 0 right
        assertTrue(shown.toString(), shown.contains("5") && shown.contains("0"));
    }

    @Test
    public void backInARoundAsksWhetherToEndTheGameAndYesEndsIt() {
        CalcRoomActivity room = enterRoom();
        room.onBackPressed();
        assertTrue(QuizScreens.dialogTexts().toString(), QuizScreens.dialogTexts().contains("确定现在结束游戏吗？"));
        // the left button of the exit question says yes
        room.exitDialog.findViewById(R.id.btn_note_exchange_cancel).performClick();
        assertTrue(room.isFinishing());
    }

    @Test
    public void withoutFreeRoundsTheStartOpensVip() {
        // Three rounds started directly on the server use up the day's free rounds before the
        // entrance opens.
        for (int i = 0; i < 3; i++) {
            ApiFactory.createService(QuickCalculateApi.class).startRound(1, "10001").blockingGet();
        }
        CalcEntranceActivity entrance = entrance();
        QuizScreens.tap(((FragmentLoadingBinding) entrance.binding).startButton);
        assertEquals(OpenVipActivity.class.getName(),
                shadowOf(entrance).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void loggedOutTheStartOpensLogin() {
        // Logged out, the start button opens login before any round is asked for.
        QuizScreens.logout();
        CalcEntranceActivity entrance = entrance();
        QuizScreens.tap(((FragmentLoadingBinding) entrance.binding).startButton);
        assertEquals(LoginActivity.class.getName(),
                shadowOf(entrance).getNextStartedActivity().getComponent().getClassName());
    }
}
