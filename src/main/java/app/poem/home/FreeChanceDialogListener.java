/*
 * Listener for the free-chance notice dialog. The positive button only logs and dismisses. The
 * negative button opens the room and dismisses the activity's secondDialog, which
 * FreeChanceObserver assigns before attaching this listener.
 */
package app.poem.home;

import android.app.Dialog;

import app.media.session.AppLogger;
import app.dialog.BaseDialog;

import com.miroria.wearkid.poem.home.BaseActivity;

public class FreeChanceDialogListener implements BaseDialog.ButtonListener {
    public final BaseActivity activity;

    public FreeChanceDialogListener(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPositiveClick(Dialog dialog) {
        AppLogger.log(BaseActivity.getStageTitle(this.activity), "免费提示框，点击了取消");
        dialog.dismiss();
    }

    @Override
    public void onNegativeClick(Dialog dialog) {
        this.activity.openRoom();
        this.activity.secondDialog.dismiss();
    }
}
