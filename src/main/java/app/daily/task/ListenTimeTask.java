/*
 * Handles the listen_time daily task by closing the current activity and then sending event 53334;
 * there is nothing to release, so dispose is empty.
 */
package app.daily.task;

import app.model.dailytask.DailyTask;
import app.util.CommonUtils;

import com.miroria.baseuicomponent.BaseActivity;

public class ListenTimeTask extends TaskHandler {

    public ListenTimeTask(BaseActivity activity) {
        super(activity);
    }

    @Override
    public void perform(DailyTask task) {
        activity.finish();
        CommonUtils.sendEvent(53334);
    }

    @Override
    public void dispose() {
    }

    @Override
    public String getKey() {
        return "listen_time";
    }
}
