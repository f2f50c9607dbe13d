/*
 * Checked-change listener for the AI lyric switch on the play settings screen. It sends an on/off
 * analytics event and persists the new state under the play_setting_ai_lyric preference. On a
 * switch-off while the activity's volumeChangeEnabled flag is set, it also shows a titled tip
 * dialog that has only a positive button text.
 */
package ui.play.setting;

import android.widget.CompoundButton;

import com.miroria.wearkid.ui.play.setting.PlaySettingActivity;

import app.context.SpUtils;
import app.dialog.ConfirmDialog;
import app.util.CommonUtils;
import app.util.trace.TraceEvent;

public class AiLyricSwitchListener implements CompoundButton.OnCheckedChangeListener {

    public final PlaySettingActivity activity;

    public AiLyricSwitchListener(PlaySettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Event 53021 carries turnOn or turnOff in itemVal, sent before the preference is written.
        TraceEvent.TraceEventBuilder builder = CommonUtils.newEventBuilder(53021);
        builder.addParam("itemVal", isChecked ? "turnOn" : "turnOff");
        builder.build().send();
        // apply() updates the in-memory preferences at once and writes to disk in the background.
        SpUtils.getDefault().preferences.edit().putBoolean("play_setting_ai_lyric", isChecked).apply();
        // Switching on never shows the tip. Clearing the flag before building the dialog means
        // later switch-offs in the same activity skip it unless volumeChangeEnabled is set true
        // again.
        if (!isChecked && activity.volumeChangeEnabled) {
            activity.volumeChangeEnabled = false;
            // Tip shown once when AI lyrics are switched off
            ConfirmDialog.ConfirmDialogParams dialogBuilder = new ConfirmDialog.ConfirmDialogParams(null);
            dialogBuilder.positiveText = "\u6211\u77e5\u9053\u4e86";
            dialogBuilder.negativeText = null;
            dialogBuilder.messageItalic = true;
            dialogBuilder.title = "\u63d0\u793a";
            dialogBuilder.gravity = 3;
            ConfirmDialog dialog = new ConfirmDialog(activity, dialogBuilder, null);
            dialog.setMessage("AI\u5b57\u5e55\u7531\u793a\u4f8bAI\u5b57\u5e55\u6280\u672f\u751f\u6210\u3002\u5173\u95ed\u540e\uff0c\u542b\u6709AI\u5b57\u5e55\u7684\u97f3\u9891\u5c06\u4e0d\u663e\u793aAI\u5b57\u5e55\u3002");
            dialog.show();
            // setCancelable(false) is applied after show(), on the dialog already on screen.
            dialog.setCancelable(false);
        }
    }
}
