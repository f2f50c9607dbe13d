/*
 * SignInStatusObserver calls at most one of these per sign-in result update.
 */
package app.signin;

/**
 * 签到结果回调
 */
public interface SignInCallback {
    void onAlreadySignedIn();

    void onSignInSuccess();

    void onSignInError();
}
