/*
 * Observes a boolean completion result and, only when it arrives as SUCCESS with data true, asks
 * the activity's task view model to reload the daily task list.
 */
package app.ui.daily;

import androidx.lifecycle.Observer;

import com.miroria.wearkid.core.http.api.entity.Resource;
import com.miroria.wearkid.ui.task.DailyActivity;

public class DailyCompleteObserver implements Observer<Resource<Boolean>> {
    public final DailyActivity activity;

    public DailyCompleteObserver(DailyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged(Resource<Boolean> resource) {
        // A null resource, a non-success status, or data that is null or false all leave the list
        // as it is.
        if (resource != null && resource.status == Resource.Status.SUCCESS) {
            if (resource.data != null && resource.data) {
                ((DailyTaskViewModel) DailyActivity.getViewModel(this.activity)).loadDailyTasks();
            }
        }
    }
}
