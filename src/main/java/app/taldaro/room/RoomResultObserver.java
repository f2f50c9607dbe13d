/*
 * Reacts to score results for the room: it hides the bottom views, and when data arrives it closes
 * the fail dialog, reports the earned integral, shows a result tip and schedules DelayedFinishTask
 * to close the activity.
 */
package app.taldaro.room;

import android.app.Dialog;

import androidx.lifecycle.Observer;

import app.ui.skeleton.IconSize;
import app.ui.skeleton.SkeletonConfig;
import app.ranking.model.ScoreInfo;
import app.util.CommonUtils;
import com.miroria.wearkid.core.http.api.entity.Resource;
import com.miroria.wearkid.taldaro.TaldaRoRoomActivity;

public class RoomResultObserver implements Observer<Resource<ScoreInfo>> {
    public final TaldaRoRoomActivity activity;

    public RoomResultObserver(TaldaRoRoomActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged(Resource<ScoreInfo> resource) {
        // Runs on every update, including a null resource or one without data.
        activity.hideBottomViews();
        if (resource != null && resource.data != null) {
            Dialog dialog = activity.gameFailDialog;
            if (dialog != null) {
                dialog.dismiss();
            }
            resource.data.isLevel_complete_status();
            int integral = resource.data.getIntegral();
            // A positive integral, say 5, formats the award tip with 5 and sets a 32 by 22 dp
            // icon; zero or less shows the completion tip with no icon size.
            if (integral > 0) {
                CommonUtils.sendNoteNumberPlus(integral);
                SkeletonConfig.Builder builder = new SkeletonConfig.Builder(1,
                        String.format(activity.getString(ResourceStrings.award_note_dialog_tips), Integer.valueOf(integral)));
                builder.iconSize = new IconSize(CommonUtils.dpToPx(32.0F), CommonUtils.dpToPx(22.0F));
                activity.showAnswerResult(builder);
            } else {
                CommonUtils.sendNoteNumberPlus(integral);
                activity.showAnswerResult(new SkeletonConfig.Builder(1, "已完成学习"));
            }
            // leave the room once the tip has been visible for a while
            activity.binding.getRoot().postDelayed(new DelayedFinishTask(activity), 2000L);
        }
    }
}
