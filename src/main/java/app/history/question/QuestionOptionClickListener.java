/*
 * Handles a tap on an answer option. Taps are dropped while the activity's isRefreshing flag is
 * false; otherwise the flag is cleared, speech is stopped, the tapped option is marked answered,
 * and it is scored against the option's correctIndex with a matching sound. On the last question
 * it shows loading and submits the round, whose result reaches resultLiveData through
 * QuestionDataMapper and the success or error consumer. Otherwise it schedules handler message 1.
 */
package app.history.question;

import android.view.View;

import app.http.ApiFactory;
import app.remote.service.HistoryApi;
import veltarel.helper.VeltaRelHelper;
import app.history.binding.HistoryQuestionBinding;
import app.history.question.option.QuestionOption;
import app.playback.UserManager;
import app.util.CommonUtils;
import app.ui.binding.BindingItemHolder;
import app.media.session.AppLogger;
import app.player.local.LocalMediaPlayer;
import support.Helpers;

import com.miroria.wearkid.history.question.HistoryQuestionActivity;
import com.miroria.wearkid.history.question.HistoryQuestionAdapter;
import com.miroria.wearkid.history.question.helper.BaseHistoryQuestionTTSHelper;

public class QuestionOptionClickListener implements BindingItemHolder.ItemClickListener {

    public final HistoryQuestionActivity activity;

    public QuestionOptionClickListener(HistoryQuestionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(Object item, int position) {
        QuestionOption o = (QuestionOption) item;
        // The flag acts as an input gate. Clearing it at once makes any further tap return early
        // until something sets it back to true.
        if (!activity.isRefreshing) {
            AppLogger.warn("HistoryQuestionActivity", "wait enable select");
            return;
        }
        activity.isRefreshing = false;
        // 停止播放自己的语音
        BaseHistoryQuestionTTSHelper ttsHelper = activity.ttsHelper;
        VeltaRelHelper.getInstance().stopLocalTts();
        ttsHelper.stopLocalTts();
        // 选中效果
        HistoryQuestionAdapter adapter = activity.listController.adapter;
        // This guard means an empty list or an out-of-range position skips the highlight, but the
        // answer is still scored.
        if(!CommonUtils.isCollectionEmpty(adapter.getData()) && position < adapter.getItemCount()){
            QuestionOption option = (QuestionOption) adapter.getItem(position);
            if (option != null) {
                option.answered = true;
                adapter.notifyItemChanged(position);
            }
        }
        // 判断结果
        boolean right = o.correctIndex == position;
        // For example, with correctIndex 2, tapping position 2 counts as right and any other
        // position as wrong.
        if (right) {
            // 答对
            ((HistoryQuestionViewModel)activity.viewModel).correctCount++;
            LocalMediaPlayer.Holder.INSTANCE.playRightSound();
        } else {
            // 答错
            ((HistoryQuestionViewModel)activity.viewModel).wrongCount++;
            LocalMediaPlayer.Holder.INSTANCE.playErrorSound();
        }
        // 判断是否全部完成
        HistoryQuestionViewModel viewModel = (HistoryQuestionViewModel)activity.viewModel;
        // For example, with five questions the round ends when currentIndex is 4.
        if ((viewModel.currentIndex == viewModel.questionSet.getQuestionList().size() - 1)) {
            AppLogger.warn("HistoryQuestionActivity", "round end");
            // 显示loading状态
            ((HistoryQuestionBinding)activity.binding).loadingView.setVisibility(View.VISIBLE);
            // 提交结果
            HistoryQuestionViewModel roundViewModel = (HistoryQuestionViewModel)activity.viewModel;
            // The tallies are sent after this tap has been counted, so the final answer is
            // included; the subscription is kept in the view model's compositeDisposable.
            io.reactivex.disposables.Disposable disposable = Helpers.applySchedulers(ApiFactory.createService(HistoryApi.class)
                    .endRound(roundViewModel.sessionId, roundViewModel.startTime, roundViewModel.wrongCount,
                            roundViewModel.correctCount, UserManager.getInstance().getUidAsLong(), roundViewModel.questionSet.getUuid())
                    .map(new QuestionDataMapper(roundViewModel)))
                    .subscribe(new QuestionSuccessConsumer(roundViewModel), new QuestionErrorConsumer(roundViewModel));
            roundViewModel.compositeDisposable.add(disposable);
        } else {
            // 1.2s后进入下一题
            activity.handler.sendEmptyMessageDelayed(1, 1200);
        }
    }

}
