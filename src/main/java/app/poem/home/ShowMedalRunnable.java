/*
 * Dismisses awardCalcDialog if present. When a medal was earned, it shows a medal dialog and
 * schedules the activity to finish; otherwise it finishes at once. The medal dialog is stored in
 * the activity's exitDialog, so FinishActivityRunnable can dismiss it before finishing.
 */
package app.poem.home;

import app.dialog.MetalAwardDialog;
import app.model.poemlevel.PoemMedalReward;
import poem.binding.PoemRoomBindingBase;
import app.util.CommonUtils;

import com.miroria.wearkid.poem.home.PoemRoomActivity;

public class ShowMedalRunnable implements Runnable {
    public final PoemRoomActivity activity;
    public final PoemMedalReward medalInfo;

    public ShowMedalRunnable(PoemRoomActivity activity, PoemMedalReward medalInfo) {
        this.activity = activity;
        this.medalInfo = medalInfo;
    }

    @Override
    public void run() {
        if (this.activity.awardCalcDialog != null) {
            this.activity.awardCalcDialog.dismiss();
        }
        if (this.medalInfo.isGet_medal()) {
            PoemRoomActivity poemRoomActivity = this.activity;
            String medal_img_url = this.medalInfo.getMedal_img_url();
            String receive_medal_text = this.medalInfo.getReceive_medal_text();
            // An existing exitDialog is reused as is, so a second run shows the first run's image
            // and text.
            if (poemRoomActivity.exitDialog == null) {
                poemRoomActivity.exitDialog = new MetalAwardDialog(poemRoomActivity, medal_img_url, receive_medal_text);
            }
            // If the activity is already gone, neither show() nor the delayed finish happens.
            if (poemRoomActivity.isActivityGone()) {
                CommonUtils.logInfo("RoomActivity", "showGameFailDialog Finishing");
            } else {
                // titleView's post queue delays FinishActivityRunnable by 4500 ms after the dialog
                // appears.
                poemRoomActivity.exitDialog.show();
                ((PoemRoomBindingBase) poemRoomActivity.binding).titleView.postDelayed(new FinishActivityRunnable(poemRoomActivity), 4500L);
            }
        } else {
            this.activity.finish();
        }
    }
}
