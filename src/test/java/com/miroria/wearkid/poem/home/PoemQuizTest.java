/*
 * Plays poem levels through the real screens against the ApiServer from QuizScreens. stages opens
 * the stage list, levels enters the first stage, and room taps the first level and confirms the
 * free-chance dialog into the answer room. play then taps rows until every round is answered. The
 * tests read the award or failure dialog and reopen the level list to see whether the next level
 * unlocked. They also cover leaving a round, paying notes once the free rounds are gone, red
 * points on stages and the login redirect.
 */
package com.miroria.wearkid.poem.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.miroria.wearkid.R;

import app.context.SpUtils;
import app.http.ApiFactory;
import app.playback.RedPointBusiness;
import app.poem.home.model.RoomConfig;
import app.quiz.QuizScreens;
import app.remote.service.PoetryApi;
import app.remote.service.UserApi;

import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.ApiServer;

/** A poem level played from the stage list, scored by the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class PoemQuizTest {
    ApiServer server;

    @Before
    public void setUp() throws Exception {
        server = QuizScreens.start();
        QuizScreens.login();
    }

    @After
    public void tearDown() {
        QuizScreens.stop(server);
    }

    static PoemStageActivity stages() {
        return QuizScreens.open(PoemStageActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), PoemStageActivity.class));
    }

    /** The first stage's level list, through the stage's enter button. */
    static PoemLevelActivity levels() {
        PoemStageActivity stages = stages();
        // Taps the enter button inside the first stage's row.
        QuizScreens.tapChild(stages.binding.recyclerView, 0, R.id.item_poem_enter);
        return QuizScreens.next(stages, PoemLevelActivity.class);
    }

    /** Today's first round of the first level: the free chance dialog, then its start button. */
    static PoemRoomActivity room() {
        PoemLevelActivity levels = levels();
        QuizScreens.tapRow(levels.binding.recyclerView, 0);
        // secondDialog is the free-chance dialog here, and its confirm button starts the round.
        levels.secondDialog.findViewById(R.id.btn_note_exchange_confirm).performClick();
        QuizScreens.settle();
        return QuizScreens.next(levels, PoemRoomActivity.class);
    }

    static void play(PoemRoomActivity room, boolean right) {
        // Loops until currentRound reaches the number of answer lists, so it runs once per round
        // whatever that count is.
        while (room.currentRound < room.answerLists.size()) {
            List<RoomConfig> answers = room.adapter.getData();
            int tap = 0;
            // Picks the first row whose showTitle equals the wanted outcome; each round must hold
            // such a row.
            while (answers.get(tap).showTitle != right) {
                tap++;
            }
            QuizScreens.tapRow(room.binding.recyclerView, tap);
            // Lets 1300 ms pass before the next round is checked.
            QuizScreens.later(1300);
        }
    }

    @Test
    public void rightAnswersPassTheLevelWithTheServersNotes() {
        PoemRoomActivity room = room();
        assertEquals("Before my bed the ...", room.binding.questionView.getText().toString());
        play(room, true);
        // The award texts are read from the room's own award dialog window.
        List<String> award = QuizScreens.texts(room.awardCalcDialog.getWindow().getDecorView());
        assertTrue(award.toString(), award.contains("获得5个音符"));
        // the next level opens once this one is passed
        PoemLevelActivity levels = levels();
        // The level list holds PoemStage items, cast to read isClickable; index 1 is the second
        // level.
        assertTrue(((app.model.poemlevel.PoemStage) levels.levelAdapter.getData().get(1)).isClickable());
    }

    @Test
    public void wrongAnswersFailAndTheNextLevelStaysLocked() {
        PoemRoomActivity room = room();
        play(room, false);
        List<String> shown = QuizScreens.dialogTexts();
        assertTrue(shown.toString(), shown.contains("2") && shown.contains("0"));
        PoemLevelActivity levels = levels();
        assertFalse(((app.model.poemlevel.PoemStage) levels.levelAdapter.getData().get(1)).isClickable());
        QuizScreens.tapRow(levels.binding.recyclerView, 1);
        // no round is offered for a locked level
        assertNull(levels.secondDialog);
    }

    @Test
    public void backInARoundAsksWhetherToEndTheGameAndYesLeavesTheRoom() {
        PoemRoomActivity room = room();
        // Back does not close the room; it only raises the exit question.
        room.onBackPressed();
        assertFalse(room.isFinishing());
        // the left button of the exit question says yes
        room.thirdDialog.findViewById(R.id.btn_note_exchange_cancel).performClick();
        assertTrue(room.isFinishing());
    }

    @Test
    public void withoutFreeRoundsALevelCostsNotes() {
        // Three rounds are started straight through the API, each awaited, so none is left free
        // for the tap that follows.
        for (int i = 0; i < 3; i++) {
            ApiFactory.createService(PoetryApi.class).startPoetryRound("", 11, 1, 10001L).blockingGet();
        }
        PoemLevelActivity levels = levels();
        QuizScreens.tapRow(levels.binding.recyclerView, 0);
        assertTrue(QuizScreens.dialogTexts().toString(), QuizScreens.dialogTexts().contains("使用10个音符开始挑战"));
        // With a cost to pay, firstDialog is the dialog shown, and its confirm starts the paid
        // round.
        levels.firstDialog.findViewById(R.id.btn_note_exchange_confirm).performClick();
        QuizScreens.settle();
        QuizScreens.next(levels, PoemRoomActivity.class);
        // the round was paid with 10 of the user's 120 notes
        assertEquals(110, ApiFactory.createService(UserApi.class).getBaseInfo(10001).blockingGet().data.integral);
    }

    /** The red points as the app pulls them, the pull's twelve-hour wait left out. */
    static void pullRedPoints() {
        // Zeroing the stored time of the last pull lets requestRedPoints run now; commit writes
        // synchronously, so the request sees it.
        SpUtils.getDefault().prefs.edit().putLong("request_red_points_time", 0).commit();
        RedPointBusiness.INSTANCE.requestRedPoints();
        QuizScreens.settle();
    }

    @Test
    public void aStagesRedPointClearsWhenOpenedAndFeedbacksMarksNoStage() {
        // the server has a new second stage, and a new reply to the user's feedback
        pullRedPoints();
        PoemStageActivity stages = stages();
        // After the pull, only the second stage carries the new mark.
        assertFalse(stages.adapter.getData().get(0).isHasNew());
        assertTrue(stages.adapter.getData().get(1).isHasNew());
        // Entering the second stage clears its mark, so a fresh pull and a reopened list show
        // neither stage as new.
        QuizScreens.tapChild(stages.binding.recyclerView, 1, R.id.item_poem_enter);

        pullRedPoints();
        stages = stages();
        assertFalse(stages.adapter.getData().get(0).isHasNew());
        assertFalse(stages.adapter.getData().get(1).isHasNew());
    }

    @Test
    public void loggedOutTheStageOpensLogin() {
        QuizScreens.logout();
        PoemStageActivity stages = stages();
        QuizScreens.tapChild(stages.binding.recyclerView, 0, R.id.item_poem_enter);
        assertEquals("com.miroria.wearkid.ui.login.LoginActivity",
                shadowOf(stages).getNextStartedActivity().getComponent().getClassName());
    }
}
