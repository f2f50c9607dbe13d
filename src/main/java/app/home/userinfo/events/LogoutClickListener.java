/*
 * Logs the user out on a click and clears the per-user play and content limits, both in memory and
 * in stored preferences, before rebinding the user info view. Setting hasLoaded first lets
 * LoginStateObserver show its logged-out toast when the login state changes. Clearing isVipChecked
 * makes VipClickListener offer opening rather than renewing VIP.
 */
package app.home.userinfo.events;

import android.view.View;

import com.umeng.analytics.MobclickAgent;
import com.miroria.wearkid.ui.home.fragment.userinfo.BaseUserInfoFragment;

import app.context.SpUtils;
import app.context.ThrottledClickListener;
import app.playback.ContentLimitBusiness;
import app.playback.PlayLimitState;
import app.playback.UserManager;
import app.util.CommonUtils;

public class LogoutClickListener extends ThrottledClickListener{
    public final BaseUserInfoFragment fragment;
    /**
     * n goes to the ThrottledClickListener constructor; the other listeners here use its
     * no-argument one.
     */
    public LogoutClickListener(BaseUserInfoFragment baseUserInfoFragment, int n){
        super(n);
        this.fragment = baseUserInfoFragment;
    }

    @Override
    public void onThrottledClick(View view){
        CommonUtils.sendEvent(52966);
        this.fragment.hasLoaded = true;
        UserManager userManager = UserManager.getInstance();
        userManager.logout(1);
        BaseUserInfoFragment baseUserInfoFragment = this.fragment;
        baseUserInfoFragment.isVipChecked = false;
        // Clears every entry in the "name_user_independence_flag" preferences file; apply writes
        // asynchronously, so the file may not yet be on disk when the click returns.
        SpUtils.getInstance("name_user_independence_flag").prefs.edit().clear().apply();
        PlayLimitState playLimitState = PlayLimitState.getInstance();
        // Locks the shared PlayLimitState instance so that resetting lastCheckTime does not
        // interleave with other code locking that object.
        synchronized (playLimitState) {
            CommonUtils.logInfo("ChildrenAntiAddiction", "reset limitTime");
            playLimitState.lastCheckTime = 0L;
        }
        // clear the content limits in memory and in the stored preferences
        ContentLimitBusiness contentLimitBusiness = ContentLimitBusiness.instance;
        contentLimitBusiness.limitStartMinute = 0;
        contentLimitBusiness.limitEndMinute = 0;
        contentLimitBusiness.continuousListenMinutes = 0;
        contentLimitBusiness.breakIntervalMinutes = 0;
        contentLimitBusiness.limitedAlbumIds.clear();

        SpUtils.getDefault().prefs.edit().remove("key_content_limit_json").apply();

        SpUtils.getDefault().prefs.edit().remove("key_play_limit_due_time").apply();

        // continuousListenMinutes and breakIntervalMinutes were just set to 0, so playStartTime
        // and limitSeconds both end up 0.
        playLimitState = PlayLimitState.getInstance();
        int listenTimeLimit = contentLimitBusiness.continuousListenMinutes;
        int restTimeLimit = contentLimitBusiness.breakIntervalMinutes;
        playLimitState.playStartTime = listenTimeLimit;
        playLimitState.limitSeconds = restTimeLimit;
        baseUserInfoFragment.bindUserInfoView();
        // The analytics call takes the activity as its context, so it is skipped once the fragment
        // is detached.
        if(this.fragment.getActivity() != null) {
            MobclickAgent.onEvent(this.fragment.getActivity(), "login_out_time");
        }
    }
}
