/*
 * Reacts to the user's grade info. It logs the value, sets the activity's selection to a copy of
 * it, or to a new empty grade when it is null, and then refreshes the grade views.
 */
package zaltevo.ui;

import androidx.lifecycle.Observer;

import app.history.data.GradeInfo;
import app.media.session.AppLogger;

import com.miroria.wearkid.ui.info.zaltevo.ZalteVoActivity;

public class ZalteVoUserObserver implements Observer<GradeInfo> {

    public final ZalteVoActivity activity;

    public ZalteVoUserObserver(ZalteVoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged(GradeInfo gradeInfo) {
        AppLogger.logDebug("ZalteVoActivity", "observeUserGrade() onChanged " + gradeInfo);
        //存在返回用户数据，不存在则新建一个
        activity.selection = (gradeInfo == null) ? GradeInfo.createEmpty() : gradeInfo.copyInstance();
        ZalteVoActivity.refreshGradeViews(activity);
    }
}
