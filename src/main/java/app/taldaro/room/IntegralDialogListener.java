/*
 * Handles the buttons of the note-cost dialog that FreePlayObserver stores in primaryDialog. The
 * positive button closes it and exits without restarting; the negative button closes it and
 * restarts the round. Both first send event 0.
 */
package app.taldaro.room;

import android.app.Dialog;

import app.dialog.BaseDialog;
import app.util.CommonUtils;
import com.miroria.wearkid.taldaro.BaseSuperActivity;

/**
 * 音符兑换弹窗的回调（扣除音符）
 */
public class IntegralDialogListener implements BaseDialog.ButtonListener {

    public final BaseSuperActivity activity;

    public IntegralDialogListener(BaseSuperActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPositiveClick(Dialog dialog) {
        CommonUtils.sendEventNow(0);
        dialog.dismiss();
        activity.onDisagreeExit();
    }

    @Override
    public void onNegativeClick(Dialog dialog) {
        CommonUtils.sendEventNow(0);
        // The activity's primaryDialog is the dialog this listener is attached to, so this closes
        // the clicked dialog before restarting.
        activity.primaryDialog.dismiss();
        activity.onAgreeRestart();
    }
}
