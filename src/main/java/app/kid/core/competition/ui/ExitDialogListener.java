package app.kid.core.competition.ui;

import android.app.Dialog;

import com.miroria.wearkid.competition.ui.BaseCompetitionActivity;

import app.dialog.BaseDialog;

/**
 * The exit dialog of a competition screen (NoteExchangeDialog mode 2): its left button confirms
 * leaving, the right one stays.
 */
public class ExitDialogListener implements BaseDialog.ButtonListener {

    public final BaseCompetitionActivity activity;

    public ExitDialogListener(BaseCompetitionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPositiveClick(Dialog dialog) {
        dialog.dismiss();
        activity.unregisterAndFinish();
    }

    @Override
    public void onNegativeClick(Dialog dialog) {
        dialog.dismiss();
    }
}
