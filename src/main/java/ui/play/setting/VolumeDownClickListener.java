/*
 * Click handler for the settings screen's volume-down button. It sends a "down" analytics event.
 * It then lowers the volume through the shared adjust helper, or, when the volume bar is already
 * at 0, logs an error and shows a toast only if the activity is visible.
 */
package ui.play.setting;

import android.view.View;

import com.miroria.wearkid.ui.play.setting.PlaySettingActivity;

import app.context.ThrottledClickListener;
import app.context.ToastUtils;
import app.util.CommonUtils;
import app.util.trace.TraceEvent;

public class VolumeDownClickListener extends ThrottledClickListener {

    public final PlaySettingActivity activity;

    public VolumeDownClickListener(PlaySettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onThrottledClick(View v) {
        TraceEvent.TraceEventBuilder builder = CommonUtils.newEventBuilder(53022);
        builder.addParam("itemType", "down");
        builder.build().send();
        CommonUtils.logInfo("VolumeActivity", "音量-");
        // Progress 0 is the floor, so no adjustment is attempted there.
        if (activity.binding.volumeProgress.getProgress() == 0) {
            if (activity.visible) {
                ToastUtils.showShortRes(2131755403);
            }
            CommonUtils.logError("VolumeActivity", "down progress 0");
        } else {
            // false selects the down direction, mirroring the true passed by the volume-up
            // handler.
            CommonUtils.adjustVolume(activity, false, false);
        }
    }
}
