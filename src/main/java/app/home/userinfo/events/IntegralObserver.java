/*
 * LiveData observer that writes a user's formatted integral count into the fragment's detail panel
 * text once a user-level load succeeds with data.
 */
package app.home.userinfo.events;

import androidx.lifecycle.Observer;

import com.miroria.wearkid.core.http.api.entity.Resource;
import com.miroria.wearkid.ui.home.fragment.userinfo.BaseUserInfoFragment;

import app.databinding2.DetailPanelBinding;
import app.history.data.UserLevelInfo;
import app.util.CommonUtils;

public class IntegralObserver implements Observer {

    public final BaseUserInfoFragment fragment;

    public IntegralObserver(BaseUserInfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(Object o) {
        Resource<UserLevelInfo> resource = (Resource<UserLevelInfo>)o;
        // A null resource, a loading resource and an error resource all leave the text unchanged,
        // and so does a successful resource without data.
        if (resource == null || resource.status != Resource.Status.SUCCESS) {
            return;
        }

        if (resource.data == null) {
            return;
        }

        // The fragment's binding must be a DetailPanelBinding; any other binding type makes this
        // cast throw ClassCastException.
        DetailPanelBinding binding = (DetailPanelBinding) fragment.binding;
        if (binding.sizedText != null) {
            binding.sizedText.setText(CommonUtils.formatCount(resource.data.getIntegral()));
        }
    }
}
