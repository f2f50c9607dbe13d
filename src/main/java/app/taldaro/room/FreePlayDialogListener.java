/*
 * Handles the buttons of the daily free-play dialog that FreePlayObserver builds. The positive
 * button only logs and closes the dialog. The negative button restarts through onAgreeRestart and
 * then closes the activity's secondaryDialog.
 */
package app.taldaro.room;

import android.app.Dialog;

import app.dialog.BaseDialog;
import app.media.session.AppLogger;
import com.miroria.wearkid.taldaro.BaseSuperActivity;

/**
 * 免费答题，弹窗的回调
 */
public class FreePlayDialogListener implements BaseDialog.ButtonListener {

    public final BaseSuperActivity activity;

    public FreePlayDialogListener(BaseSuperActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPositiveClick(Dialog dialog) {
        AppLogger.logInfo(BaseSuperActivity.getTagName(activity), "免费提示框，点击了取消");
        dialog.dismiss();
    }

    @Override
    public void onNegativeClick(Dialog dialog) {
        activity.onAgreeRestart();
        // Dismisses the activity's field rather than the passed dialog. They are the same object,
        // because FreePlayObserver stores the dialog there before attaching this listener.
        activity.secondaryDialog.dismiss();
    }
}
