/*
 * A concrete subclass that adds nothing to LoginViewModel; it only passes the application up.
 */
package app.login.viewmodel;

import android.app.Application;

public class LoginViewModelImpl extends LoginViewModel {

    public LoginViewModelImpl(Application application) {
        super(application);
    }
}
