/*
 * Reacts to updated free-play counts by deciding whether a round restarts at once or a dialog is
 * shown first. A null resource or null data does nothing beyond hiding the bottom views. A zero
 * note cost, or free chances left that differ from the day's total, restarts directly. Chances
 * equal to the day's total show the free-play dialog, and no chances show the note-cost dialog.
 * Each dialog is stored on the activity, replacing and dismissing any earlier one, and is shown
 * only while the activity is still alive.
 */
package app.taldaro.room;

import app.dialog.NoteExchangeDialog;
import app.media.session.AppLogger;
import app.ranking.model.FreePlayInfo;
import app.util.CommonUtils;
import com.miroria.wearkid.core.http.api.entity.Resource;
import com.miroria.wearkid.taldaro.BaseSuperActivity;

/**
 * 免费答题次数更新后的弹窗提示
 */
public class FreePlayObserver implements androidx.lifecycle.Observer {

    public final BaseSuperActivity activity;

    public FreePlayObserver(BaseSuperActivity activity) {
        this.activity = activity;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onChanged(Object object) {
        Resource<FreePlayInfo> resource = (Resource<FreePlayInfo>) object;
        // Bottom views are hidden on every update, including null ones.
        activity.hideBottomViews();
        if (null != resource) {
            FreePlayInfo freePlayInfo = resource.data;
            if (null != freePlayInfo) {
                int useNum = freePlayInfo.free_play_chance;
                int totalFreeNum = freePlayInfo.today_total_free_play_chance;
                CommonUtils.logInfo(activity.pageName, "free num", useNum);
                // Checked before any branch, so nothing restarts or opens once the activity is
                // going away.
                if (activity.isActivityGone()) {
                    AppLogger.logInfo(activity.pageName, "activity isFinishing");
                    return;
                }
                if (freePlayInfo.need_integral == 0) {
                    CommonUtils.logInfo(activity.pageName, "不扣音符，免费答题，不弹提示框");
                    activity.onAgreeRestart();
                    return;
                }
                // Example: free_play_chance 3 with today_total_free_play_chance 3 opens this
                // dialog. A value of 2 of 3 skips to the direct restart below, and 0 of 3 reaches
                // the note-cost dialog.
                if (useNum == totalFreeNum && useNum > 0) {
                    CommonUtils.logInfo(activity.pageName, "今日第一次免费答题");
                    // Any older secondary dialog is closed and dropped before the new one replaces
                    // it, so two never stack.
                    if (null != activity.secondaryDialog) {
                        activity.secondaryDialog.dismiss();
                        activity.secondaryDialog = null;
                    }
                    (activity.secondaryDialog = NoteExchangeDialog.createFullDialog(activity,
                            freePlayInfo.today_total_free_play_chance, 1)).listener = new FreePlayDialogListener(activity);
                    // Checked again after the dialog is built, just before showing it.
                    if (activity.isActivityGone()) {
                        AppLogger.logInfo(activity.pageName, "activity isFinishing");
                        return;
                    }
                    activity.secondaryDialog.show();
                    return;
                }
                if (useNum > 0) {
                    CommonUtils.logInfo(activity.pageName, "免费答题，不弹提示框");
                    activity.onAgreeRestart();
                    return;
                }
                // Reached only with no free chances left and a nonzero need_integral, which the
                // dialog receives as its amount.
                CommonUtils.logInfo(activity.pageName, "扣音符答题提示框");
                if (null != activity.primaryDialog) {
                    activity.primaryDialog.dismiss();
                    activity.primaryDialog = null;
                }
                (activity.primaryDialog = NoteExchangeDialog.createFullDialog(activity,
                        freePlayInfo.need_integral, 0)).listener = new IntegralDialogListener(activity);
                if (activity.isActivityGone()) {
                    AppLogger.logInfo(activity.pageName, "activity isFinishing");
                    return;
                }
                activity.primaryDialog.show();
            }
        }
    }
}
