/*
 * Passes sign-in outcomes for SignInTask on to its finish callback. Success and already-signed-in
 * both mark sign_in finished when a callback is set; only success then requests updated integral
 * info, and errors are ignored.
 */
package app.daily.task;

import app.signin.SignInCallback;

import com.miroria.wearkid.ui.task.DailyActivity;

public class SignInTaskCallback implements SignInCallback {

    public final SignInTask owner;

    public SignInTaskCallback(SignInTask owner) {
        this.owner = owner;
    }

    @Override
    public void onSignInSuccess() {
        if (owner.callback != null) {
            ((DailyActivity.TaskClickListener.TaskFinishCallback) owner.callback).onTaskFinished(owner.getKey());
        }

        owner.rewardController.requestIntegralInfo();
    }

    @Override
    public void onAlreadySignedIn() {
        if (owner.callback != null) {
            ((DailyActivity.TaskClickListener.TaskFinishCallback) owner.callback).onTaskFinished(owner.getKey());
        }
    }

    @Override
    public void onSignInError() {
    }
}
