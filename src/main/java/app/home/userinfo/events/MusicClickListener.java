/*
 * On a click that passes checkNetworkConnected and checkLoginAndNavigate("sigin_in"), starts the
 * fragment's qrCodeController rather than opening a screen. It then records the tracked event and,
 * if the fragment still has an activity, the analytics count.
 */
package app.home.userinfo.events;

import android.view.View;

import com.umeng.analytics.MobclickAgent;
import com.miroria.wearkid.ui.home.fragment.userinfo.BaseUserInfoFragment;

import app.context.ThrottledClickListener;
import app.util.CommonUtils;

public class MusicClickListener extends ThrottledClickListener {
    public final BaseUserInfoFragment fragment;
    public MusicClickListener(BaseUserInfoFragment fragment){
        this.fragment = fragment;
    }
    @Override
    public void onThrottledClick(View view){
        if(fragment.checkNetworkConnected()){
            return;
        }
        BaseUserInfoFragment baseUserInfoFragment = this.fragment;
        if(baseUserInfoFragment.checkLoginAndNavigate("sigin_in")){
            return;
        }
        baseUserInfoFragment.qrCodeController.start();
        CommonUtils.sendEvent(52959);
        // The analytics call takes the activity as its context, so it is skipped when the fragment
        // is detached.
        if(baseUserInfoFragment.getActivity() != null){
            MobclickAgent.onEvent(baseUserInfoFragment.getActivity(), "home_yinfu_click_times");
        }
    }
}
