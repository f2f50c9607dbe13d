/*
 * Opens the play history screen on a click after two fragment checks. A true result from
 * checkNetworkConnected or from checkLoginAndNavigate("play_history") ends the click with nothing
 * recorded.
 */
package app.home.userinfo.events;

import android.view.View;

import com.umeng.analytics.MobclickAgent;
import com.miroria.wearkid.ui.history.HistoryActivity;
import com.miroria.wearkid.ui.home.fragment.userinfo.BaseUserInfoFragment;

import app.context.ThrottledClickListener;
import app.util.CommonUtils;

public class HistoryClickListener extends ThrottledClickListener{
    public final BaseUserInfoFragment fragment;
    public HistoryClickListener(BaseUserInfoFragment fragment){
        this.fragment = fragment;
    }
    @Override
    public void onThrottledClick(View view){
        if(this.fragment.checkNetworkConnected()){
            return;
        }
        BaseUserInfoFragment baseUserInfoFragment = this.fragment;
        if(baseUserInfoFragment.checkLoginAndNavigate("play_history")){
            return;
        }
        MobclickAgent.onEvent(baseUserInfoFragment.getActivity(), "home_history");
        // Analytics are sent only after both checks pass, so blocked clicks are not counted.
        CommonUtils.sendEvent(52956);
        HistoryActivity.start(baseUserInfoFragment.getActivity());
    }
}
