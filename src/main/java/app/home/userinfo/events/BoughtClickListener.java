/*
 * Opens the bought list screen on a click after two fragment checks. A true result from
 * checkNetworkConnected or from checkLoginAndNavigate("bought") ends the click before any
 * analytics event is recorded.
 */
package app.home.userinfo.events;

import android.view.View;

import com.umeng.analytics.MobclickAgent;
import com.miroria.wearkid.ui.bought.list.BoughtListActivity;
import com.miroria.wearkid.ui.home.fragment.userinfo.BaseUserInfoFragment;

import app.context.ThrottledClickListener;
import app.util.CommonUtils;

public class BoughtClickListener extends ThrottledClickListener{
    public final BaseUserInfoFragment fragment;
    public BoughtClickListener(BaseUserInfoFragment fragment){
        this.fragment = fragment;
    }
    @Override
    public void onThrottledClick(View view){
        if(this.fragment.checkNetworkConnected()){
            return;
        }
        BaseUserInfoFragment baseUserInfoFragment = this.fragment;
        if(baseUserInfoFragment.checkLoginAndNavigate("bought")){
            return;
        }
        MobclickAgent.onEvent(baseUserInfoFragment.getActivity(), "home_bought");
        // The analytics event and the tracked event are sent only after both checks pass, so
        // blocked clicks are not counted.
        CommonUtils.sendEvent(52957);
        BoughtListActivity.start(baseUserInfoFragment.getActivity());
    }
}
