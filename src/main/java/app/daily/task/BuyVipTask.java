/*
 * Handles the buy_vip daily task by sending event 53339 and starting BaseOpenVipActivity with the
 * order-track location daily_task. Unlike the album and listen tasks, it leaves the current
 * activity open, and dispose has nothing to release.
 */
package app.daily.task;

import app.model.dailytask.DailyTask;
import app.util.CommonUtils;

import com.miroria.baseuicomponent.BaseActivity;
import com.miroria.wearkid.core.http.api.entity.ordertrack.OrderTrackPageLocation;
import com.miroria.wearkid.ui.vip.openvip.BaseOpenVipActivity;

public class BuyVipTask extends TaskHandler {

    public BuyVipTask(BaseActivity activity) {
        super(activity);
    }

    @Override
    public void perform(DailyTask task) {
        CommonUtils.sendEvent(53339);
        BaseOpenVipActivity.startWithTrack(activity, false, new OrderTrackPageLocation("daily_task"));
    }

    @Override
    public void dispose() {
    }

    @Override
    public String getKey() {
        return "buy_vip";
    }
}
