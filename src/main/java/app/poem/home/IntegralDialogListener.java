/*
 * Handles the buttons of the cost dialog built by FreeChanceObserver. Both buttons first call
 * sendEventNow(0). The positive button then dismisses the passed dialog and calls onAfterInit. The
 * negative button dismisses the activity's firstDialog and opens the room.
 */
package app.poem.home;

import android.app.Dialog;

import app.dialog.BaseDialog;
import app.util.CommonUtils;

import com.miroria.wearkid.poem.home.BaseActivity;

public class IntegralDialogListener implements BaseDialog.ButtonListener {
    public final BaseActivity activity;

    public IntegralDialogListener(BaseActivity activity) {
        this.activity = activity;
    }

    @Override  // app.dialog.BaseDialog.ButtonListener
    public void onPositiveClick(Dialog dialog) {
        CommonUtils.sendEventNow(0);
        dialog.dismiss();
        this.activity.onAfterInit();
    }

    @Override  // app.dialog.BaseDialog.ButtonListener
    public void onNegativeClick(Dialog dialog) {
        CommonUtils.sendEventNow(0);
        this.activity.firstDialog.dismiss();
        this.activity.openRoom();
    }
}
