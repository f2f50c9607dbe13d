/*
 * Handles the two buttons of an entrance dialog. The positive button logs an event under the
 * activity's log tag and closes the dialog passed in. The negative button starts answering and
 * then dismisses the activity's chanceDialog rather than the dialog argument.
 */
package learn.ui;

import android.app.Dialog;

import app.dialog.BaseDialog;
import app.media.session.AppLogger;

import com.miroria.wearkid.ui.learn.BaseEntranceActivity;

public class LearnEntranceDialogListener implements BaseDialog.ButtonListener {

    public final BaseEntranceActivity activity;

    public LearnEntranceDialogListener(BaseEntranceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPositiveClick(Dialog dialog) {
        AppLogger.logEvent(BaseEntranceActivity.logTag(activity), "免费提示框，点击了取消");
        dialog.dismiss();
    }

    @Override
    public void onNegativeClick(Dialog dialog) {
        activity.startAnswering();
        activity.chanceDialog.dismiss();
    }
}
