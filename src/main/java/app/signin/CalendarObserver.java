/*
 * Applies a loaded sign-in calendar to the screen. When the user's latest sign-in date is before
 * today, it shows the badge on the SignInTarget. It then passes the latest date, consecutive days
 * and calendar days into the open sign-in dialog. SignInHelper.observeData registers it on
 * calendarData, and it reads the dialog and target that the helper holds.
 */
package app.signin;

import android.view.View;
import android.widget.ImageView;

import androidx.lifecycle.Observer;
import d.e.a.b.d0.d_2;

import com.miroria.wearkid.R;
import com.miroria.wearkid.core.http.api.entity.Resource;

import app.databinding2.DetailPanelBinding;
import app.history.data.SignInData;
import app.history.data.SignInRecord;
import app.dialog2.DialogUtils;
import app.home.userinfo.events.FragmentHolder;
import app.context.TimeUtils;
import app.context.ToastUtils;

import java.util.List;

public class CalendarObserver implements Observer<Resource<SignInData>> {

    public final SignInHelper helper;

    public CalendarObserver(SignInHelper helper) {
        this.helper = helper;
    }

    @Override
    public void onChanged(Resource<SignInData> res) {
        // A null update is ignored. The data path runs only when the status is SUCCESS, data is
        // non-null and check() passes.
        if (res != null && res.status == Resource.Status.SUCCESS && res.data != null && res.data.check()) {
            // 设置数据
            List<SignInData.SignInDay> sds = res.data.getNewCalendar();
            SignInRecord signInRecord = res.data.getUserSignIn();
            if (signInRecord != null) {
                // 更新界面上的角标
                if (TimeUtils.isBeforeToday(signInRecord.getLatestDate())) {
                    SignInTarget target = helper.signInTarget;
                    if (target != null) {
                        // Any SignInTarget must be a FragmentHolder whose fragment binding is a
                        // DetailPanelBinding, otherwise these casts throw ClassCastException.
                        ImageView view = ((DetailPanelBinding) ((FragmentHolder) target).fragment.binding).badgeView;
                        if (view != null) {
                            view.setVisibility(View.VISIBLE);
                        }
                    }
                }
                // 更新签到互动框
                if (helper.signInDialog != null) {
                    helper.signInDialog.setSignInData(signInRecord.getLatestDate(),
                            signInRecord.getConsecutiveDays(), sds);
                }
            }
        } else if (res != null) {
            // Every other state lands here, including LOADING and a failed check(). It closes the
            // dialog and passes the countdown subscription to d_2.j.
            ToastUtils.showShortRes(R.string.sign_calendar_failure);
            DialogUtils.dismissDialog(helper.signInDialog);
            d_2.j(((SignInViewModel) helper.viewModel).disposable);
        }
    }
}
