/*
 * Copies a successful boolean result into the fragment's isVip flag. Loading, error and null
 * results leave the previous value in place.
 */
package app.ui.play;

import androidx.lifecycle.Observer;
import com.miroria.wearkid.core.http.api.entity.Resource;
import com.miroria.wearkid.ui.play.fragment.play.PlayFragment;

// 会员
public class ResourceFlagObserver implements Observer<Resource<Boolean>> {
    public final PlayFragment fragment;

    public ResourceFlagObserver(PlayFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(Resource<Boolean> booleanResource) {
        if (null != booleanResource && booleanResource.status == Resource.Status.SUCCESS) {
            fragment.isVip = booleanResource.data;
        }
    }
}
