/*
 * LiveData observer that shows the formatted integral from each note-number resource in the
 * fragment's detail panel, whatever the resource's status.
 */
package app.home.userinfo.events;

import androidx.lifecycle.Observer;

import com.miroria.wearkid.core.http.api.entity.Resource;
import com.miroria.wearkid.ui.home.fragment.userinfo.BaseUserInfoFragment;

import app.databinding2.DetailPanelBinding;
import app.history.data.UserIntegral;
import app.util.CommonUtils;

public class NoteNumberObserver implements Observer {

    public final BaseUserInfoFragment fragment;

    public NoteNumberObserver(BaseUserInfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(Object o) {
        Resource<UserIntegral> resource = (Resource<UserIntegral>)o;
        DetailPanelBinding binding = (DetailPanelBinding) fragment.binding;

        // Only the data is checked here. A loading or error resource that carries no data
        // therefore leaves the previous text in place.
        if (binding.sizedText != null && resource.data != null) {
            binding.sizedText.setText(CommonUtils.formatCount(resource.data.getIntegral()));
        }

    }
}
