/*
 * Handles the roompk daily task by setting result code 3000 and finishing the current activity, so
 * an activity that started it for a result receives 3000; event 53335 is then sent.
 */
package app.daily.task;

import app.model.dailytask.DailyTask;
import app.util.CommonUtils;

import com.miroria.baseuicomponent.BaseActivity;

public class RoomPkTask extends TaskHandler {

    public RoomPkTask(BaseActivity activity) {
        super(activity);
    }

    @Override
    public void perform(DailyTask task) {
        activity.setResult(3000);
        activity.finish();
        CommonUtils.sendEvent(53335);
    }

    @Override
    public void dispose() {
    }

    @Override
    public String getKey() {
        return "roompk";
    }


    public interface RoomPkCallback {

        void onComplete();
    }
}
