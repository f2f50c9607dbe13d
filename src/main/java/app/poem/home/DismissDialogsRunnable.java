/*
 * Closes the room activity's round-result and game-fail dialogs and then finishes the activity.
 */
package app.poem.home;

import android.app.Dialog;

import com.miroria.wearkid.poem.home.PoemRoomActivity;

public class DismissDialogsRunnable implements Runnable {
    public final PoemRoomActivity activity;

    public DismissDialogsRunnable(PoemRoomActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // Either dialog field may be null when that dialog was never created, so each is checked
        // before dismissal.
        Dialog dialog = this.activity.roundResultDialog;
        if (dialog != null) {
            dialog.dismiss();
        }
        Dialog dialog2 = this.activity.gameFailDialog;
        if (dialog2 != null) {
            dialog2.dismiss();
        }
        this.activity.finish();
    }
}
