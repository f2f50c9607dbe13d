/*
 * Turns a free-play info Resource into the way the user enters the room. The user goes straight in
 * when nothing is charged or some free chances remain. A free-chance notice appears when all of
 * today's chances are still unused, and a cost dialog when none are left. Each new dialog replaces
 * any earlier one held in the activity's secondDialog or firstDialog field. Nothing is shown once
 * the activity is gone. onDataReady is called first for every emission, null ones included.
 */
package app.poem.home;

import android.app.Dialog;

import app.media.session.AppLogger;
import app.dialog.NoteExchangeDialog;
import app.model.poemlevel.FreePlayInfo;
import app.util.CommonUtils;

import com.miroria.wearkid.core.http.api.entity.Resource;
import com.miroria.wearkid.poem.home.BaseActivity;

public class FreeChanceObserver implements androidx.lifecycle.Observer {
    public final BaseActivity activity;

    public FreeChanceObserver(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged(Object obj) {
        Resource<FreePlayInfo> resource = (Resource<FreePlayInfo>) obj;
        activity.onDataReady();
        // A null resource or null data ends the call right after onDataReady, so no room opens and
        // no dialog appears.
        if (resource != null && resource.data != null) {
            BaseActivity baseActivity = this.activity;
            FreePlayInfo freePlayInfo = resource.data;
            CommonUtils.logInfo(baseActivity.pageName, "free num", freePlayInfo.getFree_play_chance());
            if (baseActivity.isActivityGone()) {
                AppLogger.log(baseActivity.pageName, "activity isFinishing");
            } else if (freePlayInfo.getNeed_integral() == 0) {
                CommonUtils.logInfo(baseActivity.pageName, "不扣音符，免费答题，不弹提示框");
                baseActivity.openRoom();
            } else if (freePlayInfo.getFree_play_chance() == freePlayInfo.getToday_total_free_play_chance() && freePlayInfo.getToday_total_free_play_chance() > 0) {
                CommonUtils.logInfo(baseActivity.pageName, "今日第一次免费答题");
                Dialog dialog = baseActivity.secondDialog;
                if (dialog != null) {
                    dialog.dismiss();
                    baseActivity.secondDialog = null;
                }
                (baseActivity.secondDialog = NoteExchangeDialog.createFullDialog(baseActivity, (int) freePlayInfo.getToday_total_free_play_chance(), 1)).listener = new FreeChanceDialogListener(baseActivity);
                // The activity state is checked again after the dialog is built and just before
                // show().
                if (baseActivity.isActivityGone()) {
                    AppLogger.log(baseActivity.pageName, "activity isFinishing");
                } else {
                    baseActivity.secondDialog.show();
                }
            } else {
                // Only reached when some chances were used or none are given; none left means the
                // cost dialog is shown with need_integral.
                if (freePlayInfo.getFree_play_chance() <= 0) {
                    CommonUtils.logInfo(baseActivity.pageName, "扣音符答题提示框");
                    Dialog dialog2 = baseActivity.firstDialog;
                    if (dialog2 != null) {
                        dialog2.dismiss();
                        baseActivity.firstDialog = null;
                    }
                    (baseActivity.firstDialog = NoteExchangeDialog.createFullDialog(baseActivity, (int) freePlayInfo.getNeed_integral(), 0)).listener = new IntegralDialogListener(baseActivity);
                    if (baseActivity.isActivityGone()) {
                        AppLogger.log(baseActivity.pageName, "activity isFinishing");
                    } else {
                        baseActivity.firstDialog.show();
                    }
                } else {
                    CommonUtils.logInfo(baseActivity.pageName, "免费答题，不弹提示框");
                    baseActivity.openRoom();
                }
            }
        }
    }
}
