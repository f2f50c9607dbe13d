/*
 * Handles the buy_album daily task by sending event 53338 through CommonUtils and then closing the
 * current activity; it holds nothing, so dispose is empty.
 */
package app.daily.task;

import app.model.dailytask.DailyTask;
import app.util.CommonUtils;

import com.miroria.baseuicomponent.BaseActivity;

public class BuyAlbumTask extends TaskHandler {

    public BuyAlbumTask(BaseActivity activity) {
        super(activity);
    }

    @Override
    public void perform(DailyTask task) {
        CommonUtils.sendEvent(53338);
        activity.finish();
    }

    @Override
    public void dispose() {
    }

    @Override
    public String getKey() {
        return "buy_album";
    }
}
