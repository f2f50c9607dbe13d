/*
 * Closes helper.awardDialog on any countdown value and ignores the number itself. A null dialog,
 * left when the activity was invalid, is skipped.
 */
package app.signin;

import androidx.lifecycle.Observer;

/**
 * 收到倒计时信号后关闭签到成功弹窗
 */
public class CountdownDialogObserver implements Observer<Integer> {

    public final SignInHelper helper;

    public CountdownDialogObserver(SignInHelper helper) {
        this.helper = helper;
    }

    @Override
    public void onChanged(Integer countdown) {
        if (helper.awardDialog != null) {
            helper.awardDialog.dismiss();
        }
    }
}
