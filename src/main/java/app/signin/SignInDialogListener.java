/*
 * Holds the SignInHelper and is assigned as the sign-in dialog's callback by SignInHelper.start.
 */
package app.signin;

import signin.SignInDialog;

public class SignInDialogListener implements SignInDialog.SignInCallback {

    public final SignInHelper helper;

    public SignInDialogListener(SignInHelper helper) {
        this.helper = helper;
    }

}
