/*
 * Base for the daily task handlers: each supplies a key, an action run by perform, and cleanup in
 * dispose; callback is optional and is checked for null before use.
 */
package app.daily.task;

import app.model.dailytask.DailyTask;

import com.miroria.baseuicomponent.BaseActivity;

public abstract class TaskHandler {
    public BaseActivity activity;
    public TaskCallback callback;

    public TaskHandler(BaseActivity activity) {
        this.activity = activity;
    }

    public abstract String getKey();

    public abstract void perform(DailyTask task);

    public abstract void dispose();
}
