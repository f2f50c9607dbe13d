package app.signin;

import android.content.DialogInterface;

import d.e.a.b.d0.d_2;

/**
 * Set on the award dialog. On dismiss, the countdown subscription is passed to d_2.j.
 */
public class ResetOnDismissListener implements DialogInterface.OnDismissListener {

    public final SignInHelper helper;

    public ResetOnDismissListener(SignInHelper helper) {
        this.helper = helper;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        d_2.j(((SignInViewModel) helper.viewModel).disposable);
    }
}
