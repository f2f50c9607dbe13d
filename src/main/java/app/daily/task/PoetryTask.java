/*
 * Handles the poetry daily task by starting PoemStageActivity from the current activity, which
 * stays open; no event is sent and there is nothing to dispose.
 */
package app.daily.task;

import app.model.dailytask.DailyTask;

import com.miroria.baseuicomponent.BaseActivity;
import com.miroria.wearkid.poem.home.PoemStageActivity;

public class PoetryTask extends TaskHandler {

    public PoetryTask(BaseActivity activity) {
        super(activity);
    }

    @Override
    public void perform(DailyTask task) {
        PoemStageActivity.start(activity);
    }

    @Override
    public void dispose() {
    }

    @Override
    public String getKey() {
        return "poetry";
    }
}
