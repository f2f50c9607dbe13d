/*
 * A dismiss listener whose constructor and callback take no action; SignInHelper.start sets it on
 * each sign-in dialog it creates.
 */
package app.signin;

import android.content.DialogInterface;

public class EmptyDismissListener implements DialogInterface.OnDismissListener {
    public EmptyDismissListener(SignInHelper helper) {
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
    }
}
