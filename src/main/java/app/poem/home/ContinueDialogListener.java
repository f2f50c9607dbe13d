/*
 * Button listener for a confirm dialog. The positive button dismisses the dialog and then calls
 * onContinueConfirmed on the held activity. The negative button only dismisses it.
 */
package app.poem.home;

import android.app.Dialog;

import app.dialog.BaseDialog;

import com.miroria.wearkid.poem.home.BaseActivity;

public class ContinueDialogListener implements BaseDialog.ButtonListener {
    public final BaseActivity activity;

    public ContinueDialogListener(BaseActivity activity) {
        this.activity = activity;
    }

    @Override  // app.dialog.BaseDialog.ButtonListener
    public void onPositiveClick(Dialog dialog) {
        dialog.dismiss();
        this.activity.onContinueConfirmed();
    }

    @Override  // app.dialog.BaseDialog.ButtonListener
    public void onNegativeClick(Dialog dialog) {
        dialog.dismiss();
    }
}
