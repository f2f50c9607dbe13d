/*
 * Opens the rule explanation screen on a click unless checkNetworkConnected returns true. Unlike
 * most listeners here, it makes no checkLoginAndNavigate call.
 */
package app.home.userinfo.events;

import android.view.View;

import com.miroria.wearkid.ui.home.fragment.userinfo.BaseUserInfoFragment;
import com.miroria.wearkid.ui.rule.RuleExplainActivity;

import app.context.ThrottledClickListener;
import app.util.CommonUtils;

public class RuleClickListener extends ThrottledClickListener{
    public final BaseUserInfoFragment fragment;
    public RuleClickListener(BaseUserInfoFragment fragment){
        this.fragment = fragment;
    }
    @Override
    public void onThrottledClick(View view){
        if(this.fragment.checkNetworkConnected()){
            return;
        }
        BaseUserInfoFragment baseUserInfoFragment = this.fragment;
        // Only the tracked event is recorded; there is no analytics agent call.
        CommonUtils.sendEvent(52962);
        RuleExplainActivity.start(baseUserInfoFragment.getActivity());
    }
}
