/*
 * Runs one answer round of a question room. startRoom launches it with a level id, a round index
 * and the list of round ids. onFirstStart reads them, wires the view model's result observers, the
 * listeners and text-to-speech, and requests the round. advanceRound then shows the question at
 * questionIndex with its options, or, once the index reaches the question count, either reports
 * the passed round or shows a fail dialog and schedules a reload. questionIndex, roundPassed and
 * answerBean hold the round state; they are public, and the helper objects built in onFirstStart
 * are given this activity.
 */
package com.miroria.wearkid.taldaro;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import androidx.lifecycle.ViewModelProvider;

import com.jaltalor.platform.player.audio.util.AudioHelper;
import com.miroria.wearkid.core.http.api.entity.taldaro.AnswerBean;
import com.miroria.wearkid.utils.trace.TraceConst;
import com.miroria.xiaoyasdk.listener.TtsListener;

import app.player.core.PlayerManager;
import app.media.session.AppLogger;
import shared.media.sdk.client.api.util.VoiceRecordController;
import app.dialog.GameFailDialog;
import app.dialog.NoteExchangeDialog;
import app.dialog.award.AwardDialog;
import app.ui.skeleton.SkeletonConfig;
import app.util.trace.TraceParams;
import veltarel.helper.VeltaRelHelper;
import app.taldaro.room.AnswerResultObserver;
import app.taldaro.room.AnswerSelectListener;
import app.taldaro.room.AnswerViewModel;
import app.taldaro.room.ChoiceClickListener;
import app.taldaro.room.DialogDismissListener;
import app.taldaro.room.LocalMediaPlayer;
import app.taldaro.room.NextQuestionClickListener;
import app.taldaro.room.QuestionListAdapter;
import app.taldaro.room.ReloadRoomTask;
import app.taldaro.room.RoomResultObserver;
import app.taldaro.room.LayoutRes;
import app.wear.kid.scholar.StringIds;
import app.taldaro.room.TtsPlayClickListener;
import app.taldaro.room.binding.RoomBaseBinding;
import app.taldaro.room.question.Question;
import app.util.CommonUtils;

import java.util.ArrayList;
import java.util.List;

public class TaldaRoRoomActivity extends BaseSuperActivity<RoomBaseBinding, AnswerViewModel> implements TtsListener {
    public AwardDialog answerResultDialog;
    public AnswerBean answerBean;
    public ArrayList<String> roundIdList;
    public String roundId;
    public String answerSource;
    public String currentQuestion;
    /**
     * Position of the last ACTION_DOWN, reset to 0 after a swipe is taken. A 0 in either
     * coordinate counts as no press, so a press starting exactly at x 0 or y 0 never triggers the
     * swipe.
     */
    public float touchDownX3 = 0;
    public float touchDownY2 = 0;
    public QuestionListAdapter roomController;
    /**
     * Options for each question, indexed by questionIndex; advanceRound reads the entry at the
     * current index.
     */
    public ArrayList<ArrayList<Question>> optionLists;
    public GameFailDialog gameFailDialog;
    public VoiceRecordController lifecycleHelper;
    public long levelId;
    public int roundIndex;
    public boolean questionReady = true;
    /**
     * Starts true and is reset to true on restart; it is only one of the conditions in
     * isRoundPassed.
     */
    public boolean roundPassed = true;
    /**
     * Zero-based position of the question to show; when it equals the round's question count, the
     * round is over.
     */
    public int questionIndex;

    /**
     * Either shows the current question or ends the round. It first stops the speaker animation
     * and any local TTS. If the round is missing or has no questions, it only logs.
     */
    public static void advanceRound(TaldaRoRoomActivity activity) {
        activity.stopLoadingAnim();
        VeltaRelHelper.getInstance().stopLocalTts();
        AnswerBean.RoundBean round = activity.answerBean.getRound();
        if (round != null && round.getQuestion_count() != 0) {
            // Reaching the question count means every question was handled; isRoundPassed then
            // decides between the fail dialog and reporting the pass.
            if (activity.questionIndex == round.getQuestion_count()) {
                CommonUtils.logInfo(activity.pageName, "回答完毕了");
                CommonUtils.logInfo(activity.pageName, "endAnswer");
                if (!activity.isRoundPassed()) {
                    if (activity.gameFailDialog == null) {
                        activity.gameFailDialog = new GameFailDialog(activity);
                    }
                    // The fail dialog is created once and reused. A visible one is dismissed
                    // before being shown again, and nothing is shown once the activity is
                    // finishing or destroyed; ReloadRoomTask then runs 1.5 seconds later on the
                    // title view.
                    if (activity.gameFailDialog.isShowing()) {
                        activity.gameFailDialog.dismiss();
                    }
                    if (activity.isActivityGone()) {
                        CommonUtils.logInfo(activity.pageName, "showGameFailDialog Finishing");
                    } else {
                        activity.gameFailDialog.show();
                        activity.binding.titleText.postDelayed(new ReloadRoomTask(activity), 1500L);
                    }
                } else {
                    activity.showBottomViews();
                    // Shows the loading views and reports the passed round with its last flag
                    // false; onSwipeBack makes the same call with true.
                    activity.viewModel.fetchSpecialAnswer(activity.levelId, activity.roundId, true, activity.answerSource, false);
                }
            } else {
                // The round's question list and optionLists must both have an entry at
                // questionIndex, or the get calls throw.
                activity.currentQuestion = ((AnswerBean.RoundBean.QuestionsBean) round.getQuestions().get(activity.questionIndex)).getQuestion();
                // The title receives the round name, the one-based number and the count:
                // questionIndex 2 of 5 questions passes "3" and "5".
                activity.binding.titleText.setText(String.format(activity.getString(StringIds.super_scholar_room_title), round.getName(),
                        String.valueOf(activity.questionIndex + 1), String.valueOf(round.getQuestion_count())));
                activity.binding.questionText.setText(activity.currentQuestion);
                // The confirm label changes only for the last option list, for example index 4
                // when there are five lists.
                if (activity.questionIndex + 1 == activity.optionLists.size()) {
                    activity.binding.confirmButton.setText("完成");
                }
                QuestionListAdapter questionListAdapter = activity.roomController;
                // The adapter's items are replaced even when the new list is empty. Only a
                // non-empty list has its selected item's text copied into the option view.
                if (!CommonUtils.isCollectionEmpty(questionListAdapter.items = activity.optionLists.get(activity.questionIndex))) {
                    QuestionListAdapter.SelectedItem choice = questionListAdapter.findSelectedItem();
                    if (choice != null) {
                        ((RoomBaseBinding) questionListAdapter.binding).optionContentText.setText(choice.item.text);
                    }
                }
                activity.questionReady = true;
            }
        } else {
            CommonUtils.logInfo(activity.pageName, "服务端数据有问题");
        }
    }

    public static RoomBaseBinding getRoomBinding(TaldaRoRoomActivity activity) {
        return activity.binding;
    }

    public static RoomBaseBinding getBindingView(TaldaRoRoomActivity activity) {
        return activity.binding;
    }

    /**
     * Uses request code 102, and finish answers with 112 or 113. roundIndex must be a valid index
     * into roundIds, because onFirstStart reads roundIds.get(roundIndex).
     */
    public static void startRoom(Activity activity, long levelId, int roundIndex, ArrayList<String> roundIds) {
        Intent intent = new Intent(activity, TaldaRoRoomActivity.class);
        intent.putExtra("level_id", levelId);
        intent.putExtra("round_index", roundIndex);
        intent.putStringArrayListExtra("round_list", roundIds);
        activity.startActivityForResult(intent, 102);
    }

    @Override
    public List<TraceParams> getTraceItems() {
        return TraceConst.PageMateId.PAGE_COMPETITION_ROOM.toTracePageList();
    }

    @Override
    public AnswerViewModel createViewModel() {
        return new ViewModelProvider(this).get(AnswerViewModel.class);
    }

    @Override
    public int getLayoutId() {
        return LayoutRes.super_scholar_activity_room;
    }

    @Override
    public void onFirstStart() {
        super.setupObservers();
        Intent intent = getIntent();
        boolean roundListMissing = false;
        if (intent != null) {
            levelId = intent.getLongExtra("level_id", 0);
            roundIndex = intent.getIntExtra("round_index", 0);
            roundIdList = intent.getStringArrayListExtra("round_list");
            // With no round ids, the activity finishes and the result observers are never
            // attached. finish only schedules the close, so the rest of this method still runs
            // with roundId null.
            if (CommonUtils.isCollectionEmpty(roundIdList)) {
                CommonUtils.logError(pageName, "mRoundList is null");
                finish();
                roundListMissing = true;
            } else {
                roundId = roundIdList.get(roundIndex);
            }
        }
        if (!roundListMissing) {
            viewModel.answerResult.observe(this, new AnswerResultObserver(this));
            viewModel.fetchResult.observe(this, new RoomResultObserver(this));
        }
        PlayerManager playerManager = PlayerManager.createInstance(viewModel.getApplication());
        // Any playback on the shared player is paused before this screen's own audio is set up.
        if (playerManager.isPlaying()) {
            playerManager.pause();
        }
        // This controller and the TTS listener added below are both removed again in onDestroy.
        lifecycleHelper = new VoiceRecordController();
        lifecycleHelper.register(this);
        binding.playButton.setOnClickListener(new TtsPlayClickListener(this, 1500));
        VeltaRelHelper.getInstance().addTtsListener2(this);
        roomController = new QuestionListAdapter(this, binding,
                new AnswerSelectListener(this));
        ((RoomBaseBinding) roomController.binding).hintButton.setOnClickListener(new ChoiceClickListener(roomController));
        binding.confirmButton.setOnClickListener(new NextQuestionClickListener(this));
        showBottomViews();
        viewModel.fetchAnswer(levelId, roundId);
        stopLoadingAnim();
    }

    /**
     * Any earlier result dialog is dismissed first, and a new one is built from the builder each
     * time. No dialog is built or shown once the activity is finishing or destroyed.
     */
    public final void showAnswerResult(SkeletonConfig.Builder showDialog) {
        if (answerResultDialog != null) {
            answerResultDialog.dismiss();
        }
        if (isActivityGone()) {
            return;
        }
        answerResultDialog = new AwardDialog(this, showDialog.build());
        if (!isActivityGone()) {
            answerResultDialog.show();
        }
    }

    @Override
    public void onSwipeBack() {
        // With a round loaded, backing out reports the round with its current pass state and shows
        // the exit dialog, which is created once with type 2 and then reused. Without a round, it
        // falls through to the default back handling.
        if (answerBean != null) {
            viewModel.fetchSpecialAnswer(levelId, roundId, isRoundPassed(), answerSource, true);
            if (tertiaryDialog == null) {
                tertiaryDialog = new NoteExchangeDialog(this, 2);
                tertiaryDialog.listener = new DialogDismissListener(this);
            }
            tertiaryDialog.show();
            NoteExchangeDialog.traceExitPage(getString(StringIds.star_qa));
            return;
        }
        AppLogger.info(pageName, "interruptBack mAnswerBean = null");
        super.onBackPressed();
    }

    @Override
    public void finish() {
        // Returns 112 when isRoundPassed holds and 113 otherwise, including while answerBean is
        // still null.
        setResult(isRoundPassed() ? 112 : 113);
        super.finish();
    }

    @Override
    public void hideBottomViews() {
        // 8 is View.GONE; showBottomViews reverses this with 0, View.VISIBLE.
        binding.loadingContainer.setVisibility(8);
        binding.loadingView.setVisibility(8);
    }

    @Override
    public void onRoomAttach() {
        VeltaRelHelper.getInstance().initSdk(this);
    }

    @Override
    public void onDisagreeExit() {
        // finish sets the result from isRoundPassed, so the caller gets 113 unless every question
        // of the round was reached.
        CommonUtils.logInfo(pageName, "不同意扣音符进入下一轮");
        finish();
    }

    @Override
    public void onAgreeRestart() {
        CommonUtils.logInfo(pageName, "同意扣音符或者免费答题");
        // Restarting resets the pass flag and the question index, then refetches the same roundId,
        // which is not changed here.
        roundPassed = true;
        questionIndex = 0;
        if (CommonUtils.isCollectionEmpty(roundIdList)) {
            CommonUtils.logError(pageName, "轮数id集合为空");
            return;
        }
        showBottomViews();
        viewModel.fetchAnswer(levelId, roundId);
        CommonUtils.sendEventNow(0);
    }

    @Override
    public void onSuperBackPressed() {
        // Runs the default back handling directly, since onBackPressed here is routed to
        // onSwipeBack.
        super.onBackPressed();
    }

    @Override
    public void onBackPressed() {
        onSwipeBack();
    }

    @Override
    public void onDestroy() {
        stopLoadingAnim();
        // The MediaPlayer is held in a static field, so it is released and the field cleared here,
        // leaving no released player behind in it.
        MediaPlayer mediaPlayer = LocalMediaPlayer.player;
        if (mediaPlayer != null) {
            mediaPlayer.release();
            LocalMediaPlayer.player = null;
        }
        VeltaRelHelper.getInstance().stopLocalTts();
        VeltaRelHelper.getInstance().removeTtsListener2(this);
        lifecycleHelper.unregister(this);
        if (gameFailDialog != null) {
            gameFailDialog.dismiss();
        }
        if (answerResultDialog != null) {
            answerResultDialog.dismiss();
        }
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        AudioHelper.isStartOS = false;
        stopLoadingAnim();
        VeltaRelHelper.getInstance().stopLocalTts();
    }

    @Override
    public void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // The framework's swipe-back is turned off; onTouchEvent detects its own rightward swipe
        // and routes it to onSwipeBack.
        setSwipeBackEnable(false);
    }

    @Override
    public void onResume() {
        super.onResume();
        AudioHelper.isStartOS = true;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        switch (event.getActionMasked()) {
            case 0:
                touchDownX3 = x;
                touchDownY2 = event.getY();
                break;
            case 1:
                if (touchDownX3 != 0 && touchDownY2 != 0) {
                    float f = x - touchDownX3;
                    // A swipe counts when the movement is mostly horizontal, to the right and
                    // longer than the touch slop. For example, down at (20, 100) and up at (80,
                    // 110) gives 60 against 10, so it triggers if the slop is under 60 pixels.
                    if (Math.abs(f) > Math.abs(event.getY() - touchDownY2)
                            && f > ViewConfiguration.get(this).getScaledTouchSlop()) {
                        AppLogger.info(pageName, "触发右滑退出");
                        // Clearing the start point stops a later up event without a new down from
                        // triggering again.
                        touchDownX3 = 0.0f;
                        touchDownY2 = 0.0f;
                        onSwipeBack();
                        return true;
                    }
                }
                break;
        }
        return super.onTouchEvent(event);
    }

    public final void stopLoadingAnim() {
        Drawable drawable = binding.ttsPlayButton.getDrawable();
        if (drawable instanceof pl.droidsonroids.gif.GifDrawable) {
            pl.droidsonroids.gif.GifDrawable animatedDrawable = (pl.droidsonroids.gif.GifDrawable) drawable;
            animatedDrawable.stop();
            // GifDrawable.seekTo takes milliseconds, so the animation rests 5 ms in rather than
            // wherever it stopped.
            animatedDrawable.seekTo(5);
        }
    }

    @Override
    public void playEnd() {
        CommonUtils.logInfo(pageName, "playEnd");
        stopLoadingAnim();
    }

    @Override
    public void playStart() {
        AppLogger.info(pageName, "playStart");
        // Speech that starts while the screen is not visible is stopped at once instead of
        // animating the button.
        if (!visible) {
            AppLogger.info(pageName, "playStart !isVisible");
            VeltaRelHelper.getInstance().stopLocalTts();
            return;
        }
        Drawable drawable = binding.ttsPlayButton.getDrawable();
        if (drawable instanceof pl.droidsonroids.gif.GifDrawable) {
            ((pl.droidsonroids.gif.GifDrawable) drawable).start();
        }
    }

    public final boolean isRoundPassed() {
        if (answerBean == null) {
            AppLogger.info(pageName, "mAnswerBean is null");
            return false;
        }
        // True only when the flag is set, a round is present and every question is reached: with 5
        // questions, questionIndex 5 gives true and 4 gives false.
        boolean roundPassed1 = roundPassed && answerBean.getRound() != null && questionIndex == answerBean.getRound().getQuestion_count();
        CommonUtils.logInfo(pageName, "本轮作答结果", roundPassed1);
        return roundPassed1;
    }

    public void showBottomViews() {
        binding.loadingContainer.setVisibility(0);
        binding.loadingView.setVisibility(0);
    }

}
