/*
 * SignInCallback for the user info fragment. A successful sign-in asks the fragment's pageTracker
 * to request integral info; the already-signed-in and error callbacks do nothing.
 */
package app.home.userinfo.events;

import com.miroria.wearkid.ui.home.fragment.userinfo.BaseUserInfoFragment;

import app.signin.SignInCallback;

public class UserInfoCallback implements SignInCallback{
    public final BaseUserInfoFragment fragment;
    public UserInfoCallback(BaseUserInfoFragment fragment){
        this.fragment = fragment;
    }
    @Override
    public void onSignInSuccess(){
        this.fragment.pageTracker.requestIntegralInfo();
    }
    @Override
    public void onAlreadySignedIn(){

    }
    @Override
    public void onSignInError(){

    }
}
