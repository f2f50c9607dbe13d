/*
 * Dismisses the room activity's exitDialog, if one was created, and then finishes the activity.
 * ShowMedalRunnable posts it 4500 ms after showing the medal dialog.
 */
package app.poem.home;

import android.app.Dialog;

import com.miroria.wearkid.poem.home.PoemRoomActivity;

public class FinishActivityRunnable implements Runnable {
    public final PoemRoomActivity activity;

    public FinishActivityRunnable(PoemRoomActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        Dialog dialog = this.activity.exitDialog;
        if (dialog != null) {
            dialog.dismiss();
        }
        this.activity.finish();
    }
}
