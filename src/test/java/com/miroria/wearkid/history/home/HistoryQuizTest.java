/*
 * Plays history chapters through the real activities against the ApiServer that QuizScreens
 * starts, signing in before each test. hanChapters opens the dynasty map and taps its second row
 * into the chapter list. practise taps a chapter's practice button, confirm accepts the chapter
 * dialog and follows into the question page, and answer taps options there. The tests then read
 * the dialog texts for the award, the failed score or the note cost, or check which activity a
 * listen or practice tap starts.
 */
package com.miroria.wearkid.history.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.miroria.wearkid.R;
import com.miroria.wearkid.history.chapter.HistoryChapterActivity;
import com.miroria.wearkid.history.question.HistoryQuestionActivity;

import app.history.binding.HistoryChapterBinding;
import app.history.binding.HistoryDynastyBinding;
import app.history.binding.HistoryQuestionContentBinding;
import app.history.question.option.QuestionOption;
import app.http.ApiFactory;
import app.http.cache.CommonParamInterceptor;
import app.quiz.QuizScreens;
import app.remote.service.HistoryApi;
import app.remote.service.UserApi;

import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.ApiServer;

/** A chapter of the Han dynasty practised from the dynasty map, scored by the server. */
@RunWith(RobolectricTestRunner.class)
public class HistoryQuizTest {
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

    /** The Han chapters: the map, shown once its intro has played, then the second dynasty. */
    static HistoryChapterActivity hanChapters() {
        HistoryDynastyActivity map = QuizScreens.open(HistoryDynastyActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), HistoryDynastyActivity.class));
        HistoryDynastyBinding binding = (HistoryDynastyBinding) map.binding;
        // Checked before tapping, so a still-hidden list fails here rather than at the tap.
        assertEquals(View.VISIBLE, binding.dynastyList.getVisibility());
        QuizScreens.tapRow(binding.dynastyList, 1);
        return QuizScreens.next(map, HistoryChapterActivity.class);
    }

    static void practise(HistoryChapterActivity chapters) {
        // Taps the practice button inside the first chapter's row, which shows the chapter dialog
        // or, when signed out, starts login.
        QuizScreens.tapChild(((HistoryChapterBinding) chapters.binding).chapterList, 0, R.id.item_history_chapter_practice);
    }

    static HistoryQuestionActivity confirm(HistoryChapterActivity chapters) {
        chapters.chapterDialog.findViewById(R.id.btn_note_exchange_confirm).performClick();
        // Settles pending work before looking for the started question activity.
        QuizScreens.settle();
        return QuizScreens.next(chapters, HistoryQuestionActivity.class);
    }

    static void answer(HistoryQuestionActivity questions, boolean right) {
        HistoryQuestionContentBinding content = (HistoryQuestionContentBinding) questions.listController.binding;
        // Two questions are answered, and the options are read again on each pass because the
        // second question has its own.
        for (int i = 0; i < 2; i++) {
            List<QuestionOption> options = questions.listController.adapter.getData();
            // correctIndex is read from the first option. A wrong tap takes (correctIndex + 1) %
            // size, which wraps to 0 at the end; for example, correct 3 of 4 gives 0.
            int tap = right ? options.get(0).correctIndex : (options.get(0).correctIndex + 1) % options.size();
            QuizScreens.tapRow(content.recyclerView, tap);
            // Lets 1300 ms pass before the next tap.
            QuizScreens.later(1300);
        }
    }

    @Test
    public void rightAnswersPassTheChapterWithTheServersNotes() {
        HistoryChapterActivity chapters = hanChapters();
        practise(chapters);
        HistoryQuestionActivity questions = confirm(chapters);
        answer(questions, true);
        List<String> award = QuizScreens.dialogTexts();
        // The award dialog lists the notes the server granted for the round.
        assertTrue(award.toString(), award.contains("获得5个音符"));
        // a history round is not timed: the award shows no time used
        assertFalse(award.toString(), award.stream().anyMatch(text -> text.startsWith("用时")));
    }

    @Test
    public void wrongAnswersFailTheChapter() {
        HistoryChapterActivity chapters = hanChapters();
        practise(chapters);
        answer(confirm(chapters), false);
        List<String> shown = QuizScreens.dialogTexts();
        // With both of the two questions wrong, the dialog shows 2 and 0 among its texts.
        assertTrue(shown.toString(), shown.contains("2") && shown.contains("0"));
    }

    @Test
    public void withoutFreeRoundsPractiseCostsNotes() {
        // Three rounds are started straight through the API, each awaited, so none is left free
        // for the practice tap that follows.
        for (int i = 0; i < 3; i++) {
            ApiFactory.createService(HistoryApi.class).startRound(22, 2, 10001L).blockingGet();
        }
        HistoryChapterActivity chapters = hanChapters();
        practise(chapters);
        // The dialog now shows the ten-note cost prompt instead of a free start.
        assertTrue(QuizScreens.dialogTexts().toString(), QuizScreens.dialogTexts().contains("使用10个音符开始挑战"));
        confirm(chapters);
        // the round was paid with 10 of the user's 120 notes
        assertEquals(110, ApiFactory.createService(UserApi.class).getBaseInfo(10001).blockingGet().data.integral);
    }

    @Test
    public void listeningToAChapterOfAnAlbumNotBoughtOpensItsPurchase() {
        HistoryChapterActivity chapters = hanChapters();
        QuizScreens.tapChild(((HistoryChapterBinding) chapters.binding).chapterList, 0,
                R.id.item_history_chapter_listen_track);
        // For an album not bought, the listen button opens the purchase screen.
        assertEquals("com.miroria.wearkid.ui.bought.BoughtAlbumActivity",
                shadowOf(chapters).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aGuestHearsTheStoryOfAFreeTrack() {
        QuizScreens.logout();
        // a new process: no uid left in the common parameters
        CommonParamInterceptor.COMMON_PARAMS.remove("uid");
        HistoryChapterActivity chapters = hanChapters();
        // the second Han chapter tells the free track 1041
        QuizScreens.tapChild(((HistoryChapterBinding) chapters.binding).chapterList, 1,
                R.id.item_history_chapter_listen_track);
        // The guest gets the album screen, with the track id passed as an extra.
        Intent album = shadowOf(chapters).getNextStartedActivity();
        assertEquals("com.miroria.wearkid.ui.home.banner.album.BannerAlbumTypeActivity", album.getComponent().getClassName());
        assertEquals("1041", album.getStringExtra("key_track_id"));
    }

    @Test
    public void loggedOutPractiseOpensLogin() {
        QuizScreens.logout();
        HistoryChapterActivity chapters = hanChapters();
        practise(chapters);
        // Signed out, the practice tap starts login instead of showing the chapter dialog.
        assertEquals("com.miroria.wearkid.ui.login.LoginActivity",
                shadowOf(chapters).getNextStartedActivity().getComponent().getClassName());
    }
}
