/*
 * Drives the sign-in flow for an Activity or Fragment. It owns a SignInViewModel and binds its
 * three LiveData streams to observers that each receive this helper. It also keeps the dialogs,
 * badge target and result callback that those observers read and write. observeData registers the
 * observers against the owner's lifecycle. start reopens the sign-in dialog and reloads the
 * calendar, and CalendarObserver writes the result into that dialog. Callers set signInTarget and
 * callback, and both may stay null.
 */
package app.signin;

import android.app.Activity;
import android.app.Application;

import androidx.fragment.app.Fragment;

import androidx.lifecycle.LifecycleOwner;
import d.e.a.b.d0.d_2;

import app.databinding.ErrorLoggingViewModel;
import app.dialog.award.AwardDialog;
import app.util.CommonUtils;
import app.viewmodel.ViewModelHolder;
import app.dialog2.DialogUtils;
import signin.SignInDialog;
import app.context.ContextUtils;

public class SignInHelper extends ViewModelHolder {

    public final Activity activity;

    // 签到按钮点击之后, 弹窗提示去签到
    public SignInDialog signInDialog;

    // 用户签到之后, 显示签到成功弹窗
    public AwardDialog awardDialog;

    // 显示签到角标的界面
    public SignInTarget signInTarget;

    // 签到请求回调
    public SignInCallback callback;

    public SignInHelper(LifecycleOwner owner) {
        super(owner);
        // An owner that is neither an Activity nor a Fragment leaves activity null, so start shows
        // no dialog and only reloads data. A Fragment that is not attached also yields null.
        if (this.owner instanceof Activity) {
            activity = (Activity) this.owner;
        } else if (this.owner instanceof Fragment) {
            activity = ((Fragment) this.owner).getActivity();
        } else {
            activity = null;
        }
    }

    @Override
    public ErrorLoggingViewModel createViewModel() {
        // The view model is built on ContextUtils.appContext cast to Application, not on the
        // owner.
        return new SignInViewModel((Application) ContextUtils.appContext);
    }

    public void observeData() {
        // 监听签到日历
        ((SignInViewModel) viewModel).calendarData.observe(owner, new CalendarObserver(this));
        // 监听签到结果
        ((SignInViewModel) viewModel).signInData.observe(owner, new SignInStatusObserver(this));
        // 处理签到成功弹窗取消
        ((SignInViewModel) viewModel).countdown.observe(owner, new CountdownDialogObserver(this));
    }

    public void start() {
        // 关闭已有的签到弹窗并取消倒计时
        DialogUtils.dismissDialog(signInDialog);
        d_2.j(((SignInViewModel) viewModel).disposable);

        // 创建并显示签到弹窗
        if (activity != null) {
            SignInDialogListener listener = new SignInDialogListener(this);
            SignInDialog dialog = null;
            if (!DialogUtils.isActivityInvalid(activity)) {
                dialog = new SignInDialog(activity);
                dialog.callback = listener;
                dialog.show();
                if (!CommonUtils.isCollectionEmpty(null)) {
                    dialog.setSignInData(0L, 0, null);
                }
                DialogUtils.trackDialog(dialog);
            }
            // This is assigned even when null, so the dialog dismissed above is not kept once the
            // activity is invalid.
            this.signInDialog = dialog;
            if (dialog != null) {
                dialog.setOnDismissListener(new EmptyDismissListener(this));
            }
        }
        // 重新刷新签到数据
        ((SignInViewModel) viewModel).loadSignInData();
        // 发送埋点事件
        CommonUtils.sendEventNow(0);
        CommonUtils.sendEventNow(0);
    }
}
