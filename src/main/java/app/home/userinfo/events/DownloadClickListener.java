/*
 * Opens the download album screen on a click unless checkLoginAndNavigate("my_download") returns
 * true. Unlike most listeners here it runs no network check first. The analytics and tracked
 * events are recorded before the intent is launched.
 */
package app.home.userinfo.events;

import android.content.Intent;
import android.view.View;

import com.umeng.analytics.MobclickAgent;
import com.miroria.wearkid.ui.download.DownloadAlbumActivity;
import com.miroria.wearkid.ui.home.fragment.userinfo.BaseUserInfoFragment;

import app.context.ThrottledClickListener;
import app.util.CommonUtils;

public class DownloadClickListener extends ThrottledClickListener{
    public final BaseUserInfoFragment fragment;
    public DownloadClickListener(BaseUserInfoFragment fragment){
        this.fragment = fragment;
    }
    @Override
    public void onThrottledClick(View view){
        BaseUserInfoFragment baseUserInfoFragment = this.fragment;
        if(baseUserInfoFragment.checkLoginAndNavigate("my_download")){
            return;
        }
        MobclickAgent.onEvent(this.fragment.getActivity(), "home_download");
        CommonUtils.sendEvent(52958);
        // The intent targets DownloadAlbumActivity explicitly and is started through the
        // fragment's own startActivity rather than through the activity.
        Intent intent = new Intent(this.fragment.getActivity(), DownloadAlbumActivity.class);
        // throws IllegalStateException when the fragment is not attached to an activity
        this.fragment.startActivity(intent);
    }
}
