/*
 * Click handler for the settings screen's volume-up button. It sends an "up" analytics event. It
 * then raises the volume through the shared adjust helper, or, when the volume bar already equals
 * mVolumeRange, logs an error and shows a toast only if the activity is visible.
 */
package ui.play.setting;

import android.view.View;

import com.miroria.wearkid.ui.play.setting.PlaySettingActivity;

import app.context.ThrottledClickListener;
import app.context.ToastUtils;
import app.util.CommonUtils;
import app.util.trace.TraceEvent;

public class VolumeUpClickListener extends ThrottledClickListener {

    public final PlaySettingActivity activity;

    public VolumeUpClickListener(PlaySettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onThrottledClick(View v) {
        TraceEvent.TraceEventBuilder builder = CommonUtils.newEventBuilder(53022);
        builder.addParam("itemType", "up");
        builder.build().send();
        CommonUtils.logInfo("VolumeActivity", "音量+");
        // mVolumeRange is the bar's ceiling. For example, with a range of 15 and progress 15 the
        // click stops here instead of raising further.
        if (activity.binding.volumeProgress.getProgress() == activity.mVolumeRange) {
            if (activity.visible) {
                ToastUtils.showShortRes(2131755402);
            }
            CommonUtils.logError("VolumeActivity", "up progress " + activity.mVolumeRange);
        } else {
            // true selects the up direction in the same helper the volume-down handler calls with
            // false.
            CommonUtils.adjustVolume(activity, true, false);
        }
    }
}
