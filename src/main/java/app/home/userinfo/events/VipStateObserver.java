/*
 * Applies each successful VIP Resource to the user info panel. It sets isVipChecked from whether
 * vip_type is nonzero; then, if the fragment has a context, it updates the icon's VIP state, the
 * cover image and the count text. Other statuses and null data leave everything unchanged.
 */
package app.home.userinfo.events;

import androidx.lifecycle.Observer;

import com.miroria.wearkid.core.http.api.entity.Resource;
import com.miroria.wearkid.ui.home.fragment.userinfo.BaseUserInfoFragment;

import app.context.TimeUtils;
import app.databinding2.DetailPanelBinding;
import app.history.data.VipInfo;

public class VipStateObserver implements Observer {
    public final BaseUserInfoFragment fragment;
    public VipStateObserver(BaseUserInfoFragment fragment){
        this.fragment = fragment;
    }
    @Override
    public void onChanged(Object resHolder){
        Resource resource = (Resource)resHolder;
        if(resource != null && resource.status == Resource.Status.SUCCESS) {
            Object data = resource.data;
            if(data != null){
                // Updated even when the fragment has no context, so VipClickListener still sees
                // the new state.
                this.fragment.isVipChecked = ((VipInfo)data).getVip_type() != 0;
                BaseUserInfoFragment baseUserInfoFragment = this.fragment;
                boolean b1 = baseUserInfoFragment.isVipChecked;
                VipInfo vipV = (VipInfo)resource.data;

                // getContext is null once the fragment is detached, and the binding is left alone
                // then.
                if(baseUserInfoFragment.getContext() != null) {
                    ((DetailPanelBinding) baseUserInfoFragment.binding).userIcon.setVipState(b1);
                    ((DetailPanelBinding) baseUserInfoFragment.binding).coverImage.setImageResource(b1 ? 2131230920 : 2131230919);
                    // Example: vip_type 2 makes b1 true, so the expiry time is shown, formatted
                    // with a pattern from string resources; vip_type 0 shows a fixed string
                    // instead.
                    if (b1 && vipV != null) {
                        ((DetailPanelBinding) baseUserInfoFragment.binding).countText.setText(TimeUtils.formatDatePart(vipV.getExpiry_time(), baseUserInfoFragment.getSafeString(2131755421)));
                    } else {
                        ((DetailPanelBinding) baseUserInfoFragment.binding).countText.setText(2131755437);
                    }
                }
            }
        }
    }
}
