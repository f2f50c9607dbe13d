/*
 * Runs one round of multiple-choice quick-calculation questions. onCreate reads the LearnRoundData
 * and level id from the intent and observes the view model's endData. onFirstStart turns each
 * question's options into a list of Question rows, shows the first question and starts a
 * one-second timer. Each tap counts the answer as right or wrong, redraws the options, advances
 * questionIndex and calls showQuestion 1.2 s later. After the last question, showQuestion stops
 * the timer and submits the time and counts. showRoundEnd shows an award or fail dialog and posts
 * CalcRoomFinishRunnable 5 s later.
 */
package com.miroria.wearkid.ui.learn.calcuate;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.lifecycle.ViewModelProvider;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.miroria.baseuicomponent.BaseMVVMActivity;
import com.miroria.wearkid.R;
import com.miroria.wearkid.core.http.api.entity.learn.LearnRoundData;
import com.miroria.wearkid.core.http.api.entity.taldaro.AnswerBean;
import com.miroria.wearkid.utils.trace.TraceConst;

import app.databinding.BaseViewModel;
import app.dialog.LearnFailDialog;
import app.dialog.NoteExchangeDialog;
import app.dialog.award.AwardDialog;
import app.ui.skeleton.Margins;
import app.ui.skeleton.Padding;
import app.ui.skeleton.SkeletonConfig;
import app.ui.recycler.GridSpacingItemDecoration;
import app.util.CommonUtils;
import app.databinding2.BaseCardBinding;
import app.taldaro.room.question.Question;
import app.learn.calc.viewmodel.CalcRoomExitDialogListener;
import app.learn.calc.viewmodel.CalcRoomFinishRunnable;
import app.learn.calc.viewmodel.CalcRoomResultObserver;
import app.learn.calc.viewmodel.CalcRoomViewModel;
import app.context.ToastUtils;
import app.util.trace.TraceParams;
import app.media.session.AppLogger;
import app.player.local.LocalMediaPlayer;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * 描述：选择题页面
 */
public class CalcRoomActivity extends BaseMVVMActivity {

    /**
     * Read from the "level_id" extra, defaulting to 0, and sent with the submitted answers.
     */
    public long levelId;
    /**
     * Null when the "CalcRoundData" extra is missing; showQuestion and onSwipeBack test for that.
     */
    public LearnRoundData roundData;
    /**
     * Index of the current question in both the question list and answerLists; it equals the list
     * size once every question has been answered.
     */
    public int questionIndex;
    /**
     * 作答耗时
     */
    public int elapsedSeconds;
    /**
     * Each tap on an option whose selected flag is false adds one; rightCount counts the other
     * taps.
     */
    public int wrongCount;
    public int rightCount;
    public Runnable timerRunnable;
    /**
     * One option list per question, in the same order as roundData's question list, built in
     * onFirstStart.
     */
    public ArrayList<ArrayList<Question>> answerLists;
    public CalcRoomAdapter adapter;
    /**
     * Cleared by a tap and set again by showQuestion, so taps during the 1.2 s result pause are
     * ignored.
     */
    public boolean canAnswer = true;
    /**
     * The dialogs are kept so that a repeated show dismisses the earlier one and onDestroy can
     * dismiss all three.
     */
    public NoteExchangeDialog exitDialog;
    public LearnFailDialog failDialog;

    public AwardDialog successDialog;
    /** The award or fail dialog shown at the end of the round. */
    public Dialog roundDialog;

    /**
     * Gives code outside the class access to this activity's binding.
     */
    public static ViewDataBinding getBinding(CalcRoomActivity activity) {
        return activity.binding;
    }

    public static void start(Activity activity, LearnRoundData learnRoundData, long levelId) {
        Intent intent = new Intent(activity, CalcRoomActivity.class);
        intent.putExtra("CalcRoundData", learnRoundData);
        intent.putExtra("level_id", levelId);
        // Request code 222; finish also reports result code 222.
        activity.startActivityForResult(intent, 222);
    }

    @Override
    public List<TraceParams> getTraceItems() {
        return TraceConst.PageMateId.PAGE_CALC_ROOM.toTracePageList();
    }

    @Override
    public BaseViewModel createViewModel() {
        return new ViewModelProvider(this).get(CalcRoomViewModel.class);
    }

    @Override
    public void onFirstStart() {
        // The adapter must exist before showQuestion runs, because showQuestion puts each
        // question's options into it.
        adapter = new CalcRoomAdapter();
        ((BaseCardBinding) binding).recyclerView.setLayoutManager(new LinearLayoutManager(CalcRoomActivity.this, RecyclerView.VERTICAL, false));
        ((BaseCardBinding) binding).recyclerView.addItemDecoration(new GridSpacingItemDecoration(CommonUtils.dpToPx(40.0F), CommonUtils.dpToPx(20.0F), CommonUtils.dpToPx(20.0F), 1));
        adapter.bindToRecyclerView(((BaseCardBinding) binding).recyclerView);
        adapter.setEnableLoadMore(false);
        adapter.setUpFetchEnable(false);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Taps arriving after an answer and before the next question is shown are dropped.
                if (!canAnswer) {
                    return;
                }
                // The sound depends on whether the tapped option is the right one; a null item
                // only skips the sound.
                Question itemData = (Question) adapter.getItem(position);
                if (itemData != null) {
                    if (itemData.selected) {
                        LocalMediaPlayer.InstanceHolder.INSTANCE.playRightSound();
                    } else {
                        LocalMediaPlayer.InstanceHolder.INSTANCE.playErrorSound();
                    }
                }
                ArrayList<Question> answerList = answerLists.get(questionIndex);
                Question answerBean = answerList.get(position);
                // Marks the tapped row so the adapter draws a tick or a cross on it, and only on
                // it. For example, with options "3", "4", "5" and true index 1, tapping "5" adds
                // one to wrongCount and draws a cross on "5".
                answerBean.correct = true;
                if (answerBean.selected) {
                    rightCount++;
                } else {
                    wrongCount++;
                }
                CommonUtils.printLog(pageName, "作答结果", rightCount, wrongCount);
                // Setting the same list again redraws the rows with the tapped row's new state.
                CalcRoomActivity.this.adapter.setNewData(answerList);
                // The index is advanced before the delayed call, so showQuestion shows the next
                // question or ends the round.
                questionIndex++;
                canAnswer = false;
                ((BaseCardBinding) binding).firstTextView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        showQuestion();
                    }
                }, 1200);
            }
        });
        if (roundData.getQuestionList() == null) {
            CommonUtils.printError(pageName, "服务端返回数据异常");
        } else {
            // The list is cleared rather than appended to, so running this again does not
            // duplicate questions.
            if (answerLists == null) {
                answerLists = new ArrayList<>(roundData.getQuestionList().size());
            } else {
                answerLists.clear();
            }
            for (AnswerBean.RoundBean.QuestionsBean questionsBean : roundData.getQuestionList()) {
                List<String> options = questionsBean.getOptions();
                ArrayList<Question> answerList = new ArrayList<>(options.size());
                int trueOptionIndex = questionsBean.getTrue_option_index();
                for (int i = 0; i < options.size(); i++) {
                    String text = options.get(i);
                    // The third argument is true only for the option at true_option_index, which
                    // is the flag later read as "selected".
                    answerList.add(new Question(text, false, i == trueOptionIndex));
                }
                answerLists.add(answerList);
            }
        }
        showQuestion();
        // 每秒刷新一次作答耗时
        timerRunnable = new Runnable() {
            @Override
            public void run() {
                // Pre-increment, so the first value shown is "1秒" after one second.
                int seconds = ++elapsedSeconds;
                ((BaseCardBinding) binding).secondTextView.setText(MessageFormat.format("{0}秒", seconds));
                ((BaseCardBinding) binding).firstTextView.postDelayed(timerRunnable, 1000);
            }
        };
        ((BaseCardBinding) binding).firstTextView.postDelayed(timerRunnable, 1000);
    }

    @SuppressLint("DefaultLocale")
    public final void showQuestion() {
        if (roundData == null) {
            return;
        }
        List<AnswerBean.RoundBean.QuestionsBean> questionList = roundData.getQuestionList();
        // Equality marks the end of the round; with 10 questions the index becomes 10 after the
        // tenth tap.
        if (questionIndex == questionList.size()) {
            ((BaseCardBinding) binding).firstTextView.removeCallbacks(timerRunnable);
            CommonUtils.printLog(pageName, "回答完毕了", elapsedSeconds);
            CommonUtils.printLog(pageName, "endAnswer");
            ((BaseCardBinding) binding).loadingView.setVisibility(View.VISIBLE);
            ((CalcRoomViewModel) viewModel).submitAnswers(elapsedSeconds, wrongCount, rightCount, roundData.getUuid(), levelId, false);
        } else {
            AnswerBean.RoundBean.QuestionsBean cardBean = questionList.get(questionIndex);
            String question = cardBean.getQuestion();
            // Progress is one-based: index 0 of 10 questions shows "1/10".
            String progress = String.format("%d/%d", (questionIndex + 1), questionList.size());
            ((BaseCardBinding) binding).thirdTextView.setText(progress);
            ((BaseCardBinding) binding).firstTextView.setText(question);
            adapter.setNewData(answerLists.get(questionIndex));
            // Taps are accepted again only after the new options are in the adapter.
            canAnswer = true;
        }
    }

    @Override
    public void onSwipeBack() {

        // While a round is loaded, back shows an exit confirmation instead of leaving. The dialog
        // is created once, with a listener bound to this activity, and is shown only while the
        // activity is alive.
        if (roundData != null) {
            if (exitDialog == null) {
                exitDialog = new NoteExchangeDialog(this, 2);
                exitDialog.listener = new CalcRoomExitDialogListener(this);
            }
            if (!isFinishing() && !isDestroyed()) {
                exitDialog.show();
                NoteExchangeDialog.traceExitPage(getString(R.string.learn_calc_room));
            }
        } else {
            AppLogger.printInfo(pageName, "interruptBack mCalcRoundData is null");
            // Calls super.onBackPressed directly; this class's onBackPressed routes back here and
            // would loop.
            super.onBackPressed();
        }
    }

    @Override
    public boolean isSwipeBackEnabled() {
        return true;
    }

    @Override
    public void finish() {
        // Every path that finishes the activity reports result code 222 to the caller.
        setResult(222);
        super.finish();
    }

    @Override
    public void onBackPressed() {
        AppLogger.printDebug(pageName, "onBackPressed");
        onSwipeBack();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_calc_room;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getIntent() == null) {
            // With no intent there is no round to play, so the activity closes at once.
            finish();
        } else {
            roundData = (LearnRoundData) getIntent().getSerializableExtra("CalcRoundData");
            if (roundData == null) {
                // A missing round only shows a toast and a log entry; endData is then not
                // observed.
                ToastUtils.showShortRes(R.string.strErrorTip);
                CommonUtils.printError(pageName, "CalcRoundData is null");
            } else {
                levelId = getIntent().getLongExtra("level_id", 0);
                ((CalcRoomViewModel) viewModel).endData.observe(this, new CalcRoomResultObserver(this));
            }
        }
    }

    /**
     * Shows the end-of-round dialog for endModel and always posts CalcRoomFinishRunnable 5 s
     * later, whether or not a dialog was shown. Any earlier dialog of the same kind is dismissed
     * first, and nothing new is shown once isActivityGone reports true.
     */
    public static void showRoundEnd(CalcRoomActivity calcRoomActivity, LearnRoundData.EndData endModel) {
        if (endModel.victory) {

            int integral = endModel.integral;
            if (calcRoomActivity.successDialog != null) {
                calcRoomActivity.successDialog.dismiss();
            }
            if (!calcRoomActivity.isActivityGone()) {
                SkeletonConfig.Builder builder;
                // A positive integral, such as 5, is sent on through sendNoteNumberPlus and
                // formatted into the award tip. Zero or less shows the message that today's award
                // limit has been reached, with wider side padding (15 dp instead of 6 dp).
                if (integral > 0) {
                    CommonUtils.sendNoteNumberPlus(integral);
                    String text = String.format(calcRoomActivity.getString(R.string.learn_calc_level_award_tip), integral);
                    int elapsedTime = calcRoomActivity.elapsedSeconds;
                    Padding padding = new Padding(CommonUtils.dpToPx(6.0F), 0, CommonUtils.dpToPx(6.0F), CommonUtils.dpToPx(29.0F));
                    Margins margins = new Margins(0, 0, 0, CommonUtils.dpToPx(30.0F));
                    builder = new SkeletonConfig.Builder(1, text);
                    builder.contentHeight = CommonUtils.dpToPx(139.0F);
                    builder.padding = padding;
                    builder.margins = margins;
                    // The builder's width is filled from the elapsed seconds in both branches.
                    builder.width = elapsedTime;
                } else {
                    int elapsedTime = calcRoomActivity.elapsedSeconds;
                    Padding padding = new Padding(CommonUtils.dpToPx(15.0F), 0, CommonUtils.dpToPx(15.0F), CommonUtils.dpToPx(30.0F));
                    Margins margins = new Margins(0, 0, 0, CommonUtils.dpToPx(30.0F));
                    builder = SkeletonConfig.Builder.victory(1, "今日速算奖励音符已达上限");
                    builder.padding = padding;
                    builder.contentHeight = CommonUtils.dpToPx(139.0F);
                    builder.margins = margins;
                    builder.width = elapsedTime;

                }
                calcRoomActivity.successDialog = new AwardDialog(calcRoomActivity, builder.build());
                calcRoomActivity.successDialog.show();
                // roundDialog points at whichever end-of-round dialog is now showing.
                calcRoomActivity.roundDialog = calcRoomActivity.successDialog;

            }
        } else {
            if (calcRoomActivity.failDialog != null) {
                calcRoomActivity.failDialog.dismiss();
            }
            if (calcRoomActivity.isActivityGone()) {
                CommonUtils.printLog(calcRoomActivity.pageName, "showGameFailDialog Finishing");
            } else {
                // The fail dialog is given the elapsed time together with the wrong and right
                // counts.
                calcRoomActivity.failDialog = new LearnFailDialog(calcRoomActivity, calcRoomActivity.elapsedSeconds, calcRoomActivity.wrongCount, calcRoomActivity.rightCount);
                calcRoomActivity.failDialog.show();
                calcRoomActivity.roundDialog = calcRoomActivity.failDialog;

            }
        }
        ((BaseCardBinding) calcRoomActivity.binding).firstTextView.postDelayed(new CalcRoomFinishRunnable(calcRoomActivity), 5000);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        ((BaseCardBinding) binding).firstTextView.removeCallbacks(timerRunnable);
        if (failDialog != null) {
            failDialog.dismiss();
        }
        if (exitDialog != null) {
            exitDialog.dismiss();
        }
        if (successDialog != null) {
            successDialog.dismiss();
        }
    }

}
