/*
 * Button handler for the quit dialog. Confirming dismisses it and closes the activity; declining
 * dismisses it and shows the stored round result, if one exists.
 */
package app.history.question;

import android.app.Dialog;

import com.miroria.wearkid.history.question.HistoryQuestionActivity;

import app.model.challenge.ChallengeReward;
import app.dialog.BaseDialog;

public class QuestionExitDialogListener implements BaseDialog.ButtonListener {

    public final HistoryQuestionActivity activity;

    public QuestionExitDialogListener(HistoryQuestionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPositiveClick(Dialog dialog) {
        dialog.dismiss();
        activity.finish();
    }

    @Override
    public void onNegativeClick(Dialog dialog) {
        dialog.dismiss();
        // A result that arrives while this dialog is open is skipped by the result observer, so it
        // is taken from lastResult here.
        ChallengeReward lastResult = ((HistoryQuestionViewModel)HistoryQuestionActivity.getViewModel(activity)).lastResult;
        if (lastResult != null) {
            HistoryQuestionActivity.showResult(activity, lastResult);
        }
    }

}
