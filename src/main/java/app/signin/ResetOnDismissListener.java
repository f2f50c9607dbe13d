package app.signin;

import android.content.DialogInterface;

import b.z.u;

/**
 * Set on the award dialog. On dismiss, the countdown subscription is passed to u.n.
 */
public class ResetOnDismissListener implements DialogInterface.OnDismissListener {

    public final SignInHelper helper;

    public ResetOnDismissListener(SignInHelper helper) {
        this.helper = helper;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        u.n(((SignInViewModel) helper.viewModel).disposable);
    }
}
