package com.miroria.wearkid.taldaro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Point;
import android.view.MotionEvent;

import com.miroria.wearkid.R;
import com.miroria.wearkid.taldaro.view.GameThemeView;
import com.miroria.wearkid.ui.home.fragment.subject.SubjectActivity;

import app.quiz.QuizScreens;
import app.taldaro.room.binding.ThemeListBaseBinding;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.ApiServer;

/** A round of the first theme's first level, from the theme gallery, scored by the server. */
@RunWith(RobolectricTestRunner.class)
public class ThemedQuizTest {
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

    static TaldaRoThemeActivity firstTheme() {
        SubjectActivity gallery = QuizScreens.open(SubjectActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SubjectActivity.class));
        QuizScreens.tapChild(gallery.binding.recyclerView, 0, R.id.item_subject_theme);
        return QuizScreens.next(gallery, TaldaRoThemeActivity.class);
    }

    /** Taps a round dot of the first level (the list's head is row 0); the view draws five. */
    static void tapRound(TaldaRoThemeActivity theme, int round) {
        ThemeListBaseBinding binding = (ThemeListBaseBinding) theme.binding;
        binding.recyclerView.measure(0, 0);
        binding.recyclerView.layout(0, 0, 1000, 5000);
        GameThemeView rounds = binding.recyclerView.findViewHolderForAdapterPosition(1).itemView
                .findViewById(R.id.item_theme_game_round);
        // the dots are placed when the view draws
        rounds.draw(new Canvas(Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888)));
        Point dot = rounds.dotCenters[round];
        rounds.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, dot.x, dot.y, 0));
        rounds.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, dot.x, dot.y, 0));
        QuizScreens.settle();
    }

    /** Taps a round's dot of the first theme and confirms the free chance: the room opens. */
    static TaldaRoRoomActivity enterRound(int round) {
        TaldaRoThemeActivity theme = firstTheme();
        tapRound(theme, round);
        theme.secondaryDialog.findViewById(R.id.btn_note_exchange_confirm).performClick();
        QuizScreens.settle();
        return QuizScreens.next(theme, TaldaRoRoomActivity.class);
    }

    @Test
    public void aRoundLearntToTheEndEarnsTheServersNotes() {
        // the last of the level's five rounds
        TaldaRoRoomActivity room = enterRound(4);
        assertEquals("Which animal says oink?", room.binding.questionText.getText().toString());
        assertEquals("Pig", room.binding.optionContentText.getText().toString());
        answerUpTo(room, room.answerBean.getRound().getQuestion_count());
        assertTrue(QuizScreens.dialogTexts().toString(), QuizScreens.dialogTexts().contains("获得5个音符"));
    }

    /** Answers each question with its hint until the room is at question {@code last}. */
    static void answerUpTo(TaldaRoRoomActivity room, int last) {
        while (room.questionIndex < last) {
            QuizScreens.tap(room.binding.hintButton);
            QuizScreens.tap(room.binding.confirmButton);
            QuizScreens.later(500);
        }
    }

    @Test
    public void aRoundLeftByBackThenStayedInStillEarnsItsNotesAtTheEnd() {
        TaldaRoRoomActivity room = enterRound(0);
        answerUpTo(room, 1);
        // back reports the round unfinished; 取消 stays in it
        room.onBackPressed();
        QuizScreens.settle();
        room.tertiaryDialog.findViewById(R.id.btn_note_exchange_confirm).performClick();
        answerUpTo(room, room.answerBean.getRound().getQuestion_count());
        assertTrue(QuizScreens.dialogTexts().toString(), QuizScreens.dialogTexts().contains("获得5个音符"));
    }

    @Test
    public void loggedOutARoundOpensLogin() {
        QuizScreens.logout();
        TaldaRoThemeActivity theme = firstTheme();
        tapRound(theme, 0);
        assertEquals("com.miroria.wearkid.ui.login.LoginActivity",
                shadowOf(theme).getNextStartedActivity().getComponent().getClassName());
    }
}
