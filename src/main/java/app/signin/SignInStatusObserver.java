/*
 * Reacts to each sign-in result on signInData. It first settles the open sign-in dialog. On
 * SUCCESS it hides the badge and branches on the response status: 2 means already signed in, and 1
 * means a new sign-in. A new sign-in is traced, rewarded through either QrCodeActivity or an award
 * dialog, and followed by a calendar reload. The award dialog closes through a three-second Single
 * that posts to countdown, which CountdownDialogObserver turns into a dismiss. ERROR shows a toast
 * and calls onSignInError.
 */
package app.signin;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;

import androidx.lifecycle.Observer;
import d.e.a.b.d0.d_2;

import com.miroria.wearkid.R;
import com.miroria.wearkid.core.http.api.entity.Resource;
import com.miroria.wearkid.ui.qrcode.QrCodeActivity;

import app.dialog.award.AwardDialog;
import app.ui.skeleton.IconSize;
import app.ui.skeleton.SkeletonConfig;
import app.util.CommonUtils;
import app.databinding2.DetailPanelBinding;
import app.history.data.SignInData;
import app.history.data.SignInResponse;
import app.dialog2.DialogUtils;
import app.home.userinfo.events.FragmentHolder;
import app.context.ToastUtils;
import app.util.trace.TraceEvent;
import app.tools.rx.support.ObservableSupport;

import java.util.concurrent.TimeUnit;

public class SignInStatusObserver implements Observer<Resource<SignInResponse>> {

    public final SignInHelper helper;

    public SignInStatusObserver(SignInHelper helper) {
        this.helper = helper;
    }

    @Override
    public void onChanged(Resource<SignInResponse> res) {
        // 请求结束后更新签到弹窗
        if (helper.signInDialog != null) {
            // LOADING leaves the dialog untouched. Any other result restores its content view, and
            // only SUCCESS closes it. A status that is neither SUCCESS nor ERROR gets the
            // signin_failed toast here, while ERROR gets its own toast further down.
            if (res.status != Resource.Status.LOADING) {
                boolean success = res.status == Resource.Status.SUCCESS;
                if (success) {
                    helper.signInDialog.dismiss();
                } else if (res.status != Resource.Status.ERROR) {
                    ToastUtils.showShortRes(R.string.signin_failed);
                }
                helper.signInDialog.autoSwitchLayout.showContent();
            }
        }

        // A SUCCESS with null data does nothing more here. With a status other than 1 or 2, it
        // only hides the badge.
        if (res.status == Resource.Status.SUCCESS) {
            if (res.data != null) {
                // 隐藏签到角标
                SignInTarget target = helper.signInTarget;
                if (target != null) {
                    // The same cast rule as in CalendarObserver applies: the target must be a
                    // FragmentHolder over a DetailPanelBinding.
                    ImageView view = ((DetailPanelBinding) ((FragmentHolder) target).fragment.binding).badgeView;
                    if (view != null) {
                        view.setVisibility(View.GONE);
                    }
                }
                if (res.data.getStatus() == 2) {
                    // 今日已签到
                    ToastUtils.showShortRes(R.string.signin_repeat);
                    // 通知已经签到
                    if (helper.callback != null) {
                        helper.callback.onAlreadySignedIn();
                    }
                } else if (res.data.getStatus() == 1) {
                    // 埋点
                    int consecutiveDays = res.data.getConsecutiveDays();
                    TraceEvent.TraceEventBuilder builder = CommonUtils.newEventBuilder(58868);
                    // The traced value counts today's sign-in too, so a response with 4
                    // consecutive days sends itemVal 5.
                    builder.addParam("itemVal", String.valueOf(consecutiveDays + 1));
                    builder.build().send();
                    // 显示成功弹窗
                    SignInResponse data = res.data;
                    // Without both a calendar day and an award, no reward UI is shown, but the
                    // reload and onSignInSuccess below still run.
                    if (data != null && data.getCalendar() != null && data.getAward() != null) {
                        // An award that carries an activity shows a toast and opens QrCodeActivity
                        // with that activity's URL and QR text instead of the award dialog. With
                        // no helper activity, only the toast appears.
                        if (data.getAward().getActivity() != null) {
                            ToastUtils.showToast("\u7b7e\u5230\u6210\u529f", 0);
                            Activity activity = helper.activity;
                            if (activity != null) {
                                QrCodeActivity.start(activity, data.getAward().getActivity().getActivityUrl(),
                                        data.getAward().getActivity().getActivityQrText(), "");
                            }
                        } else {
                            String awardReceivedText = data.getAward().getAwardReceivedText();
                            SignInData.SignInDay calendar = data.getCalendar();
                            Activity activity = helper.activity;
                            AwardDialog awardDialog = null;
                            // When the activity is invalid, awardDialog stays null and is stored
                            // as such, so no countdown starts and CountdownDialogObserver finds
                            // nothing to dismiss.
                            if (!DialogUtils.isActivityInvalid(activity)) {
                                SkeletonConfig.Builder configBuilder = new SkeletonConfig.Builder(3, awardReceivedText);
                                configBuilder.subtitle = calendar.getAwardImgUrl();
                                // The icon is 36 by 24 dp, converted to pixels before it goes into
                                // the config.
                                configBuilder.iconSize = new IconSize(CommonUtils.dpToPx(36.0F), CommonUtils.dpToPx(24.0F));
                                SkeletonConfig config = configBuilder.build();
                                awardDialog = new AwardDialog(activity, config);
                                awardDialog.show();
                                DialogUtils.trackDialog(awardDialog);
                            }
                            helper.awardDialog = awardDialog;
                            if (awardDialog != null) {
                                // 弹窗显示 3 秒后发出倒计时信号
                                SignInViewModel viewModel = (SignInViewModel) helper.viewModel;
                                // The previous countdown subscription goes to d_2.j before the field
                                // is overwritten, so the field holds only the newest one.
                                d_2.j(viewModel.disposable);
                                io.reactivex.disposables.Disposable countdownDisposable = viewModel.disposable = ObservableSupport.prepare(io.reactivex.Single.just(1).delay(3L, TimeUnit.SECONDS))
                                        .subscribe(new CountdownConsumer(viewModel), io.reactivex.internal.functions.Functions.ON_ERROR_MISSING);
                                // The countdown is also added to the view model's disposables, so
                                // it is tracked with the view model's other subscriptions.
                                viewModel.disposables.add(countdownDisposable);
                                // If the dialog is closed early, the pending countdown is also
                                // passed to d_2.j.
                                helper.awardDialog.setOnDismissListener(new ResetOnDismissListener(helper));
                            }
                        }
                    }
                    // 重新刷新签到数据
                    ((SignInViewModel) this.helper.viewModel).loadSignInData();
                    // 通知已经签到成功
                    if (helper.callback != null) {
                        // This is called once the calendar reload has been started, not after it
                        // finishes.
                        helper.callback.onSignInSuccess();
                    }
                }
            }
        } else if (res.status == Resource.Status.ERROR) {
            // 签到失败
            ToastUtils.showShortRes(R.string.signin_error_text);
            // 通知签到失败回调
            if (helper.callback != null) {
                helper.callback.onSignInError();
            }
        } else {
            // LOADING, and any status besides SUCCESS and ERROR, reaches this branch and is only
            // logged.
            CommonUtils.logError("SignInHelper", "unknown status");
        }
    }
}
