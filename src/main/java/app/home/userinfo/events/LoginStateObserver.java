/*
 * Handles each login-state Resource for the user info panel. It refreshes the login views, records
 * the state while hasLoaded is false, then either loads user info and data when logged in, or
 * resets the QR code state when not. hasLoaded is shared with LogoutClickListener, which sets it
 * to true so the next logged-out update shows a toast.
 */
package app.home.userinfo.events;

import androidx.lifecycle.Observer;

import com.miroria.wearkid.core.http.api.entity.Resource;
import com.miroria.wearkid.ui.home.fragment.userinfo.BaseUserInfoFragment;

import app.context.ToastUtils;
import app.support.StringUtils;
import app.util.CommonUtils;

public class LoginStateObserver implements Observer {
    public final BaseUserInfoFragment fragment;
    public LoginStateObserver(BaseUserInfoFragment fragment){
        this.fragment = fragment;
    }
    @Override
    public void onChanged(Object resHolder) {
        Resource resource = (Resource)resHolder;
        CommonUtils.logInfo(this.fragment.tag, "observeLogin");
        if(resource != null){
            BaseUserInfoFragment baseUserInfoFragment = this.fragment;
            baseUserInfoFragment.updateLoginViews();
            Object data = resource.data;
            boolean loggedIn = false;
            // A null payload counts as logged out.
            if(data != null) {
                loggedIn = (Boolean) data;
            }
            // Skipped once a logout click has set hasLoaded, so that state change is not tracked
            // as a user state.
            if(!baseUserInfoFragment.hasLoaded) {
                String str = loggedIn ? "true" : "false";
                StringUtils.trackEvent(CommonUtils.newEventBuilder(52969), "userState", str);
            }
            if(loggedIn){
                ((UserInfoViewModel)baseUserInfoFragment.viewModel).loadUserInfo();
                baseUserInfoFragment.loadUserData();
            }
            else{
                // After a logout click sets hasLoaded, the first logged-out update shows the toast
                // once and clears the flag, so later updates stay silent.
                if(baseUserInfoFragment.hasLoaded){
                    baseUserInfoFragment.hasLoaded = false;
                    ToastUtils.showShortRes(2131755350);
                }
                baseUserInfoFragment.resetQrCodeState();
            }
        }
    }
}
