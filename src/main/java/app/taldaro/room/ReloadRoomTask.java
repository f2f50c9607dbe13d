/*
 * Runnable that shows the bottom views again, asks the view model to fetch the answer for the
 * activity's current level, round and answer source with both flags false, and closes the fail
 * dialog if one exists.
 */
package app.taldaro.room;

import com.miroria.wearkid.taldaro.TaldaRoRoomActivity;

public class ReloadRoomTask implements Runnable {
    public final TaldaRoRoomActivity activity;

    public ReloadRoomTask(TaldaRoRoomActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.showBottomViews();
        activity.viewModel.fetchSpecialAnswer(activity.levelId, activity.roundId, false, activity.answerSource, false);
        if (activity.gameFailDialog != null) {
            activity.gameFailDialog.dismiss();
        }
    }

}
