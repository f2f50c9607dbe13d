/*
 * Reacts to each round result posted to resultLiveData. It hides the loading view and toasts the
 * message on error. On success with data it shows the result screen, unless the exit dialog is
 * currently showing.
 */
package app.history.question;

import android.app.Dialog;
import android.view.View;

import androidx.lifecycle.Observer;

import app.context.ToastUtils;
import app.model.challenge.ChallengeReward;
import app.history.binding.HistoryQuestionBinding;
import app.media.session.AppLogger;

import com.miroria.wearkid.core.http.api.entity.Resource;
import com.miroria.wearkid.history.question.HistoryQuestionActivity;

public class QuestionResultObserver implements Observer {

    public final HistoryQuestionActivity activity;

    public QuestionResultObserver(HistoryQuestionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged(Object o1) {
        Resource<ChallengeReward> t = (Resource<ChallengeReward>) o1;
        HistoryQuestionBinding binding = (HistoryQuestionBinding) HistoryQuestionActivity.getBinding(activity);
        // Hidden before any status check, so loading clears on both error and success.
        binding.loadingView.setVisibility(View.GONE);
        if (t.status == Resource.Status.ERROR) {
            ToastUtils.showToast(t.message, 0);
            return;
        }
        final Dialog dialog = activity.exitDialog;
        // An open exit dialog suppresses the result; declining that dialog shows it from
        // lastResult instead.
        if (dialog != null && dialog.isShowing()) {
            AppLogger.warn("HistoryQuestionActivity", "round end has result, but user want to quit");
            return;
        }
        // Statuses other than SUCCESS, and a null payload, end here with nothing shown.
        if (t.status == Resource.Status.SUCCESS) {
            if (t.data != null) {
                HistoryQuestionActivity.showResult(activity, t.data);
            }
        }
    }

}
