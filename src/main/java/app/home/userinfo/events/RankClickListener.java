/*
 * Opens the rank list screen on a click after two fragment checks. A true result from
 * checkNetworkConnected or from checkLoginAndNavigate("rank_list") ends the click with nothing
 * recorded.
 */
package app.home.userinfo.events;

import android.view.View;

import com.umeng.analytics.MobclickAgent;
import com.miroria.wearkid.ui.home.fragment.userinfo.BaseUserInfoFragment;
import com.miroria.wearkid.ui.rank.NewRankListActivity;

import app.context.ThrottledClickListener;
import app.util.CommonUtils;

public class RankClickListener extends ThrottledClickListener{
    public final BaseUserInfoFragment fragment;
    public RankClickListener(BaseUserInfoFragment fragment){
        this.fragment = fragment;
    }
    @Override
    public void onThrottledClick(View view){
        if(this.fragment.checkNetworkConnected()){
            return;
        }
        BaseUserInfoFragment baseUserInfoFragment = this.fragment;
        if(baseUserInfoFragment.checkLoginAndNavigate("rank_list")){
            return;
        }
        MobclickAgent.onEvent(baseUserInfoFragment.getActivity(), "home_rank_list");
        // Analytics are sent only after both checks pass, so blocked clicks are not counted.
        CommonUtils.sendEvent(52961);
        NewRankListActivity.start(baseUserInfoFragment.getActivity());
    }
}
