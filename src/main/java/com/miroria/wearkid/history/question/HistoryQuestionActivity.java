/*
 * Runs one round of history questions. start packs the round data and ids into intent extras, and
 * onCreate checks them and loads them into the view model. onFirstStart then sets up the option
 * list and the text-to-speech button and shows the first question. showCurrentQuestion moves the
 * view model to the next question and redraws the question, its options and the round counter.
 * showResult turns a ChallengeReward into a medal, reward, victory or failure dialog and posts a
 * delayed message, which the handler uses to close the screen. In practice mode the handler first
 * sends a chapter-victory broadcast.
 */
package com.miroria.wearkid.history.question;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.SpannableStringBuilder;
import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModelProvider;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;


import com.miroria.baseuicomponent.BaseMVVMActivity;
import com.miroria.wearkid.history.question.helper.HistoryQuestionTTSHelper;
import com.miroria.wearkid.utils.trace.TraceConst;

import app.context.ContextUtils;
import app.context.JsonUtils;
import app.util.trace.TraceParams;
import app.model.challenge.ChallengeResult;
import app.model.challenge.ChallengeReward;
import veltarel.helper.VeltaRelHelper;
import app.core.main.history.R;
import app.history.binding.HistoryQuestionBinding;
import app.history.binding.HistoryQuestionContentBinding;
import app.history.question.HistoryQuestionViewModel;
import app.history.question.QuestionExitDialogListener;
import app.history.question.QuestionOptionClickListener;
import app.history.question.QuestionResultObserver;
import app.history.question.QuestionSpeakClickListener;
import app.core.main.history.question.list.QuestionItemClickListener;
import app.core.main.history.question.list.QuestionListController;
import app.core.main.history.question.list.TtsIdleHandler;
import app.history.question.option.QuestionOption;
import app.util.CommonUtils;
import app.databinding.BaseViewModel;
import app.dialog.LearnFailDialog;
import app.dialog.NoteExchangeDialog;
import app.dialog.award.AwardDialog;
import app.dialog.award.SimpleAwardDialog;
import app.ui.skeleton.Padding;
import app.ui.skeleton.SkeletonConfig;
import app.ui.recycler.GridSpacingItemDecoration;
import app.player.local.LocalMediaPlayer;

import java.util.List;
import java.util.Objects;

public class HistoryQuestionActivity extends BaseMVVMActivity {

    private static final String TAG = "HistoryQuestionActivity";

    /**
     * Extra holding the ChallengeResult as a JSON string; start writes it with JsonUtils.toJson
     * and onCreate parses it back with JsonUtils.fromJson.
     */
    private static final String KEY_HISTORY_ROUND_START = "key_history_round_start";

    /**
     * Read with a false default, so a launch without this extra is treated as a normal round, not
     * practice.
     */
    private static final String KEY_IS_PRACTICE = "key_is_practice";

    /**
     * 关闭结果弹窗并退出，练习模式下先发送闯关成功广播
     * obj（optional）: 获得奖牌的 Boolean value
     */
    private static final int FLAG_SHOW_RESULT = 2;

    /**
     * Each dialog is kept in a field so onDestroy can dismiss whichever ones were created.
     */
    public NoteExchangeDialog exitDialog;

    public AwardDialog resultDialog;

    public SimpleAwardDialog medalDialog;

    public LearnFailDialog errorDialog;

    /**
     * Set back to true at the start of every showCurrentQuestion call.
     */
    public boolean isRefreshing = true;

    public HistoryQuestionTTSHelper ttsHelper;

    /**
     * Assigned in onFirstStart, and showCurrentQuestion uses its adapter, so a question can only
     * be shown after onFirstStart has run.
     */
    public QuestionListController listController;

    @SuppressLint("HandlerLeak")
    public final Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    refreshQuestion(HistoryQuestionActivity.this);
                    break;
                case FLAG_SHOW_RESULT:
                    if (isPractice(HistoryQuestionActivity.this)) {
                        // Only the medal branch of showResult sets obj to Boolean.TRUE;
                        // sendEmptyMessageDelayed leaves obj null, which gives false here.
                        boolean getMedal = msg.obj instanceof Boolean && (boolean) msg.obj;
                        // Same -1 defaults as onCreate, which has already finished the activity if
                        // either id was missing.
                        long dynastyId = getIntent().getLongExtra("key_dynasty_id", -1);
                        long chapterId = getIntent().getLongExtra("key_chapter_id", -1);
                        Intent intent = new Intent("action_chapter_victory");
                        intent.putExtra("key_dynasty_id", dynastyId);
                        intent.putExtra("key_chapter_id", chapterId);
                        intent.putExtra("key_is_get_medal", getMedal);
                        // The broadcast goes through the local manager on the app context, so it
                        // reaches only receivers registered in this process, and it is sent before
                        // finish.
                        LocalBroadcastManager.getInstance(ContextUtils.appContext)
                                .sendBroadcast(intent);
                    }
                    // medalDialog is not dismissed here; onDestroy dismisses it after finish.
                    if (resultDialog != null) {
                        resultDialog.dismiss();
                    }
                    finish();
                    break;
                case 3:
                    if (errorDialog != null) {
                        errorDialog.dismiss();
                    }
                    finish();
                    break;
            }
        }
    };

    public static void refreshQuestion(HistoryQuestionActivity activity) {
        activity.showCurrentQuestion();
    }

    public static boolean isPractice(HistoryQuestionActivity activity) {
        return activity.getIntent().getBooleanExtra(KEY_IS_PRACTICE, false);
    }

    public static BaseViewModel getViewModel(HistoryQuestionActivity activity) {
        return activity.viewModel;
    }

    public static ViewDataBinding getBinding(HistoryQuestionActivity activity) {
        return activity.binding;
    }

    // 根据答题结果弹出奖牌、奖励或失败弹窗，5 秒后退出
    public static void showResult(HistoryQuestionActivity activity, ChallengeReward result) {
        // Picks one of four outcomes: a win with a medal, a win with a positive integral reward, a
        // plain win, or a loss.
        if (result.isVictory()) {
            if (result.isGetMedal()) {
                String medalImgUrl = result.getMedalImgUrl();
                activity.medalDialog = new SimpleAwardDialog(activity, R.layout.simple_award_medal);
                activity.medalDialog.title = activity.getString(R.string.history_question_get_medal);
                activity.medalDialog.iconUrl = medalImgUrl;
                // The dialog is skipped if the activity is already gone, but the delayed message
                // is still posted, so the screen still closes.
                if (!activity.isActivityGone()) {
                    activity.medalDialog.show();
                }
                Message message = Message.obtain();
                message.what = FLAG_SHOW_RESULT;
                message.obj = Boolean.TRUE;
                // The obj of TRUE is what makes the handler report key_is_get_medal as true in the
                // practice broadcast.
                activity.handler.sendMessageDelayed(message, 5000L);
            } else if (result.getIntegral() > 0) {
                // The reward count is also passed to CommonUtils.sendNoteNumberPlus before the
                // dialog is built.
                CommonUtils.sendNoteNumberPlus(result.getIntegral());
                int integral = result.getIntegral();
                // The integer is formatted into the tips string; for example, an integral of 3
                // fills the string's placeholder with 3.
                String tips = String.format(activity.getString(R.string.award_note_dialog_tips), integral);
                Padding padding = new Padding(CommonUtils.dpToPx(6.0F), 0, CommonUtils.dpToPx(6.0F),
                        CommonUtils.dpToPx(18.0F));
                SkeletonConfig.Builder builder = new SkeletonConfig.Builder(1, tips);
                builder.contentHeight = CommonUtils.dpToPx(134.0F);
                builder.padding = padding;
                SkeletonConfig config = builder.build();
                activity.resultDialog = new AwardDialog(activity, config);
                if (!activity.isActivityGone()) {
                    activity.resultDialog.show();
                }
                activity.handler.sendEmptyMessageDelayed(FLAG_SHOW_RESULT, 5000L);
            } else {
                String victoryText = activity.getString(R.string.history_question_victory);
                Padding padding = new Padding(CommonUtils.dpToPx(15.0F), 0, CommonUtils.dpToPx(15.0F),
                        CommonUtils.dpToPx(16.0F));
                SkeletonConfig.Builder builder = SkeletonConfig.Builder.victory(1, victoryText);
                builder.padding = padding;
                builder.contentHeight = CommonUtils.dpToPx(134.0F);
                SkeletonConfig config = builder.build();
                activity.resultDialog = new AwardDialog(activity, config);
                if (!activity.isActivityGone()) {
                    activity.resultDialog.show();
                }
                activity.handler.sendEmptyMessageDelayed(FLAG_SHOW_RESULT, 5000L);
            }
        } else {
            // The failure dialog shows the view model's wrong and correct counts.
            HistoryQuestionViewModel questionViewModel = (HistoryQuestionViewModel) activity.viewModel;
            activity.errorDialog = new LearnFailDialog(activity, questionViewModel.wrongCount,
                    questionViewModel.correctCount);
            // Canceling on an outside touch is turned off, so the dialog stays up until message 3
            // dismisses it after the delay.
            if (!activity.isActivityGone()) {
                activity.errorDialog.setCanceledOnTouchOutside(false);
                activity.errorDialog.show();
            }
            // Code 3 dismisses errorDialog and finishes, with no broadcast even in practice mode.
            activity.handler.sendEmptyMessageDelayed(3, 5000L);
        }
    }

    @Override
    public List<TraceParams> getTraceItems() {
        return TraceConst.PageMateId.HISTORY_QUESTION_PAGE.toTracePageList();
    }

    /**
     * Both ids must not be -1 and the round must be non-null after the JSON round trip, or
     * onCreate finishes at once.
     */
    public static void start(Context context, long dynastyId, long chapterId,
            ChallengeResult historyRoundStart, boolean isPractice) {
        Intent intent = new Intent(context, HistoryQuestionActivity.class);
        intent.putExtra("key_dynasty_id", dynastyId);
        intent.putExtra("key_chapter_id", chapterId);
        intent.putExtra(KEY_HISTORY_ROUND_START, JsonUtils.toJson(historyRoundStart));
        intent.putExtra(KEY_IS_PRACTICE, isPractice);
        context.startActivity(intent);
    }

    @Override
    public BaseViewModel createViewModel() {
        return new ViewModelProvider(this).get(HistoryQuestionViewModel.class);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_history_question;
    }

    @Override
    public void onFirstStart() {

        // The option listener is built from this activity and handed to the list controller
        // together with the content layout binding.
        QuestionOptionClickListener optionClickListener = new QuestionOptionClickListener(this);
        QuestionListController controller = new QuestionListController(this,
                ((HistoryQuestionBinding) binding).contentLayout, optionClickListener);
        listController = controller;

        // 选项列表
        RecyclerView recyclerView = ((HistoryQuestionContentBinding) controller.binding).recyclerView;
        recyclerView.setLayoutManager(new LinearLayoutManager(controller.context));
        recyclerView.addItemDecoration(new GridSpacingItemDecoration(CommonUtils.dpToPx(6.0F),
                CommonUtils.dpToPx(6.0F), CommonUtils.dpToPx(16.0F), 1));
        RecyclerView.ItemAnimator itemAnimator = recyclerView.getItemAnimator();
        // Turning off change animations makes adapter item updates redraw rows in place, without
        // the default cross-fade.
        if (itemAnimator instanceof SimpleItemAnimator) {
            ((SimpleItemAnimator) itemAnimator).setSupportsChangeAnimations(false);
        }
        controller.adapter.bindToRecyclerView(recyclerView);
        controller.adapter.setOnItemClickListener(new QuestionItemClickListener(controller));

        // TTS 播放按钮栏，监听
        ((HistoryQuestionBinding) binding).ttsGroup.setVisibility(View.GONE);
        // The helper wraps the play button and is registered as a TTS listener, so speech events
        // can reach it.
        ttsHelper = new HistoryQuestionTTSHelper(this, ((HistoryQuestionBinding) binding).ttsPlayButton);
        VeltaRelHelper.getInstance().addTtsListener2(ttsHelper);
        // The idle handler runs whenever this thread's message queue becomes idle; its behavior is
        // set by TtsIdleHandler.
        Looper.myQueue().addIdleHandler(new TtsIdleHandler(ttsHelper));
        ((HistoryQuestionBinding) binding).ttsPlayButton.setOnClickListener(new QuestionSpeakClickListener(this));

        // 显示第一个问题
        showCurrentQuestion();
    }

    @Override
    public boolean isSwipeBackEnabled() {
        return true;
    }


    @Override
    public void onSwipeBack() {
        // Swipe-back does not close the screen directly; it opens the exit dialog, and the
        // QuestionExitDialogListener decides what happens next.
        exitDialog = new NoteExchangeDialog(this, 2);
        exitDialog.listener = new QuestionExitDialogListener(this);
        if (!isActivityGone()) {
            exitDialog.show();
        }
    }

    public final void showCurrentQuestion() {
        try {
            isRefreshing = true;

            // 刷新问题
            HistoryQuestionViewModel questionViewModel = (HistoryQuestionViewModel) viewModel;
            // The index is raised before anything is read, so each call moves one question
            // forward. The first call moves from whatever starting value the view model holds.
            ++questionViewModel.currentIndex;
            String question = questionViewModel.getCurrentQuestion();
            ((HistoryQuestionBinding) binding).questionText.setText(question);

            // 刷新选项
            List<QuestionOption> options = questionViewModel.getCurrentOptions();
            listController.adapter.setNewData(options);

            // 刷新当前轮次
            int currentRound = questionViewModel.currentIndex + 1;
            // If questionSet is null, this throws and the catch below logs it, leaving the
            // question and options already updated but the round text unchanged.
            Objects.requireNonNull(questionViewModel.questionSet);
            // Worked example: with currentIndex 0 after the increment and five questions, the
            // counter reads "1 / 5".
            int totalRound = questionViewModel.questionSet.getQuestionList().size();
            SpannableStringBuilder spanText = CommonUtils.buildColoredSpan(this,
                    "", String.valueOf(currentRound), " / " + totalRound,
                    R.color.color_99874204, R.color.color_874204);
            ((HistoryQuestionBinding) binding).roundText.setText(spanText);
        } catch (Throwable throwable) {
            // Every failure, including a bad index or missing data, is only logged; nothing is
            // rethrown and the screen stays open.
            CommonUtils.logError(TAG, throwable.getMessage());
        }
    }

    @Override
    public void onBackPressed() {
        // The back key goes through the same exit dialog as swipe-back.
        onSwipeBack();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ChallengeResult historyRoundStart = JsonUtils.fromJson(ChallengeResult.class,
                getIntent().getStringExtra(KEY_HISTORY_ROUND_START));
        long dynastyId = getIntent().getLongExtra("key_dynasty_id", -1);
        long chapterId = getIntent().getLongExtra("key_chapter_id", -1);
        // If any check fails, the activity finishes before the result observer is added or the
        // view model is filled.
        if (historyRoundStart == null || dynastyId == -1 || chapterId == -1) {
            CommonUtils.logError(TAG, "historyRoundStart =", historyRoundStart, ", dynastyId =", dynastyId,
                    ", chapterId =", chapterId);
            finish();
            return;
        }
        // 添加回答问题的结果观察者
        ((HistoryQuestionViewModel) viewModel).resultLiveData.observe(this,
                new QuestionResultObserver(this));
        // 初始化问题
        HistoryQuestionViewModel questionViewModel = ((HistoryQuestionViewModel) viewModel);
        questionViewModel.startTime = dynastyId;
        questionViewModel.sessionId = chapterId;
        // showCurrentQuestion reads questionSet to build the round counter.
        questionViewModel.questionSet = historyRoundStart;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (exitDialog != null) {
            exitDialog.dismiss();
        }

        if (resultDialog != null) {
            resultDialog.dismiss();
        }

        if (medalDialog != null) {
            medalDialog.dismiss();
        }

        if (errorDialog != null) {
            errorDialog.dismiss();
        }
        // A null token removes every pending message, so a delayed finish or victory broadcast
        // cannot run after destroy.
        handler.removeCallbacksAndMessages(null);
        // 释放本地音频播放器
        MediaPlayer mediaPlayer = LocalMediaPlayer.mediaPlayer;
        // The player is held in a static field, so it is released and set to null here; later code
        // then sees no player instead of a released one.
        if (mediaPlayer != null) {
            mediaPlayer.release();
            LocalMediaPlayer.mediaPlayer = null;
        }
    }
}
