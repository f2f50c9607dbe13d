/*
 * Opens the more-settings screen on a click without any network or login check. The tracked event
 * is recorded first, and the screen starts only if the fragment still has an activity.
 */
package app.home.userinfo.events;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.miroria.wearkid.ui.home.fragment.userinfo.BaseUserInfoFragment;
import com.miroria.wearkid.ui.setting.MoreSettingActivity;

import app.context.ThrottledClickListener;
import app.util.CommonUtils;

public class SettingClickListener extends ThrottledClickListener{
    public final BaseUserInfoFragment fragment;
    public SettingClickListener(BaseUserInfoFragment fragment){
        this.fragment = fragment;
    }
    @Override
    public void onThrottledClick(View view){
        BaseUserInfoFragment baseUserInfoFragment = this.fragment;
        CommonUtils.sendEvent(52965);
        FragmentActivity activity = baseUserInfoFragment.getActivity();
        // getActivity returns null for a detached fragment; the click is then counted but nothing
        // opens.
        if(activity != null){
            MoreSettingActivity.start(activity);
        }
    }
}
