/*
 * Runnable that closes the answer-result dialog if one exists, logs a success message under the
 * page name, and finishes the activity; RoomResultObserver posts it two seconds after showing a
 * result.
 */
package app.taldaro.room;

import app.util.CommonUtils;
import com.miroria.wearkid.taldaro.TaldaRoRoomActivity;

public class DelayedFinishTask implements Runnable {
    public final TaldaRoRoomActivity activity;

    public DelayedFinishTask(TaldaRoRoomActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (activity.answerResultDialog != null) {
            activity.answerResultDialog.dismiss();
        }
        CommonUtils.logInfo(activity.pageName, "闯关成功");
        activity.finish();
    }
}
