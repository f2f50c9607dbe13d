/*
 * Opens the medal list screen on a click, once both checkNetworkConnected and
 * checkLoginAndNavigate("medal") return false. Unlike the bought and history listeners, it records
 * only the tracked event and makes no analytics agent call.
 */
package app.home.userinfo.events;

import android.view.View;

import com.miroria.wearkid.ui.home.fragment.userinfo.BaseUserInfoFragment;
import com.miroria.wearkid.ui.medal.MedalListActivity;

import app.context.ThrottledClickListener;
import app.util.CommonUtils;

public class MedalClickListener extends ThrottledClickListener{
    public final BaseUserInfoFragment fragment;
    public MedalClickListener(BaseUserInfoFragment fragment){
        this.fragment = fragment;
    }
    @Override
    public void onThrottledClick(View view){
        if(this.fragment.checkNetworkConnected()){
            return;
        }
        BaseUserInfoFragment baseUserInfoFragment = this.fragment;
        if(baseUserInfoFragment.checkLoginAndNavigate("medal")){
            return;
        }
        CommonUtils.sendEvent(52960);
        MedalListActivity.start(baseUserInfoFragment.getActivity());
    }
}
