package app.signin;

import b.q.p;

/**
 * 收到倒计时信号后关闭签到成功弹窗
 */
public class CountdownDialogObserver implements p<Integer> {

    public final SignInHelper helper;

    public CountdownDialogObserver(SignInHelper helper) {
        this.helper = helper;
    }

    @Override
    public void a(Integer countdown) {
        // Null when the activity was finishing and no award dialog was shown.
        if (helper.awardDialog != null) {
            helper.awardDialog.dismiss();
        }
    }
}
