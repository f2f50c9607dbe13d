/*
 * Button handler for a leave-confirmation dialog. The positive button closes the dialog and then
 * runs the activity's own back navigation; the negative button only closes it.
 */
package app.taldaro.room;

import android.app.Dialog;

import app.dialog.BaseDialog;
import com.miroria.wearkid.taldaro.BaseSuperActivity;

/**
 * 弹窗回调：关闭弹窗并执行返回
 */
public class DialogDismissListener implements BaseDialog.ButtonListener {

    public final BaseSuperActivity activity;

    public DialogDismissListener(BaseSuperActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPositiveClick(Dialog dialog) {
        // Dismissed first, so the dialog window goes away before onSuperBackPressed runs.
        dialog.dismiss();
        activity.onSuperBackPressed();
    }

    @Override
    public void onNegativeClick(Dialog dialog) {
        dialog.dismiss();
    }
}
