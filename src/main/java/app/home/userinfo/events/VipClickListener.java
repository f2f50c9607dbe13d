/*
 * Opens the VIP purchase screen on a click after the network check, unless the view model's
 * detailData is still loading with no data, in which case a toast is shown instead. isVipChecked,
 * set by VipStateObserver and cleared on logout, selects both the tracked userState and the mode
 * passed to BaseOpenVipActivity.
 */
package app.home.userinfo.events;

import android.view.View;

import com.miroria.wearkid.core.http.api.entity.Resource;
import com.miroria.wearkid.ui.home.fragment.userinfo.BaseUserInfoFragment;
import com.miroria.wearkid.ui.vip.openvip.BaseOpenVipActivity;

import app.context.ThrottledClickListener;
import app.context.ToastUtils;
import app.support.StringUtils;
import app.util.CommonUtils;

public class VipClickListener extends ThrottledClickListener{
    public final BaseUserInfoFragment fragment;
    public VipClickListener(BaseUserInfoFragment fragment){
        this.fragment = fragment;
    }
    @Override
    public void onThrottledClick(View view){
        if(this.fragment.checkNetworkConnected()){
            return;
        }
        Resource res = ((UserInfoViewModel)this.fragment.viewModel).detailData.getValue();
        boolean loading;
        // A null value, or a LOADING value that already carries data, does not block the click.
        if(res != null && res.data == null && res.status == Resource.Status.LOADING){
            loading = true;
        }
        else {
            loading = false;
        }
        if(loading){
            ToastUtils.showShortRes(2131755378);
            return;
        }
        // Example: if isVipChecked is true, the tracked state is "renewVip" and true is passed to
        // startFromFragment.
        String userState = this.fragment.isVipChecked ? "renewVip" : "openVip";
        StringUtils.trackEvent(CommonUtils.newEventBuilder(52968), "userState", userState);
        BaseOpenVipActivity.startFromFragment(this.fragment, this.fragment.isVipChecked);
    }
}
