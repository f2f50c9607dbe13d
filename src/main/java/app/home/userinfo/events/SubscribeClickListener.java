/*
 * Opens the subscription screen on a click after two fragment checks. A true result from
 * checkNetworkConnected or from checkLoginAndNavigate("subscribe") ends the click before any
 * analytics event is recorded.
 */
package app.home.userinfo.events;

import android.view.View;

import com.umeng.analytics.MobclickAgent;
import com.miroria.wearkid.ui.home.fragment.userinfo.BaseUserInfoFragment;
import com.miroria.wearkid.ui.subscribe.SubscribeActivity;

import app.context.ThrottledClickListener;
import app.util.CommonUtils;

public class SubscribeClickListener extends ThrottledClickListener{
    public final BaseUserInfoFragment fragment;
    public SubscribeClickListener(BaseUserInfoFragment fragment){
        this.fragment = fragment;
    }
    @Override
    public void onThrottledClick(View view){
        if(this.fragment.checkNetworkConnected()){
            return;
        }
        BaseUserInfoFragment baseUserInfoFragment = this.fragment;
        if(baseUserInfoFragment.checkLoginAndNavigate("subscribe")){
            return;
        }
        MobclickAgent.onEvent(baseUserInfoFragment.getActivity(), "home_collect");
        // Analytics are sent only after both checks pass, so blocked clicks are not counted.
        CommonUtils.sendEvent(52955);
        SubscribeActivity.start(baseUserInfoFragment.getActivity());
    }
}
