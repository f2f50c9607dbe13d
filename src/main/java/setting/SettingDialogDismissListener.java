/*
 * Dismiss callback for a settings dialog. It resets the recommendation switch to the value held by
 * RecommendSettingManager, so the switch shows the stored state however the dialog closed.
 */
package setting;

import android.content.DialogInterface;

import com.miroria.wearkid.ui.setting.MoreSettingActivity;

import app.databinding2.SettingsBaseBinding;

public class SettingDialogDismissListener implements DialogInterface.OnDismissListener {

    public final MoreSettingActivity activity;

    public SettingDialogDismissListener(MoreSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // The binding's views are not touched once the activity is destroyed.
        if (!activity.isDestroyed()) {
            ((SettingsBaseBinding) MoreSettingActivity.getBinding(activity)).recommendSwitch
                    .setChecked(RecommendSettingManager.getInstance().config.needRecommend);
        }
    }

}
