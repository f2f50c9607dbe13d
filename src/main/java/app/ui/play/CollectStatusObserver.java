/*
 * Reacts to collect status results by updating the button image and reporting the value. It uses
 * isVipChecked to retry the like toggle on the next success after an error.
 */
package app.ui.play;

import android.text.TextUtils;

import app.context.ToastUtils;
import app.util.CommonUtils;
import androidx.lifecycle.Observer;
import com.miroria.wearkid.core.http.api.entity.Resource;
import com.miroria.wearkid.ui.play.fragment.play.PlayFragment;

// 收藏
public class CollectStatusObserver implements Observer<Resource<Boolean>> {
    public final PlayFragment fragment;

    public CollectStatusObserver(PlayFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(Resource<Boolean> resource) {
        if (null != resource) {
            Resource.Status status = resource.status;
            if (status == Resource.Status.SUCCESS) {
                // isVipChecked is set by an ERROR result. The first SUCCESS after an error
                // therefore toggles the like once and clears the flag.
                if (fragment.isVipChecked) {
                    PlayFragment.toggleLike(fragment);
                    fragment.isVipChecked = false;
                }
                // Null data counts as false both for the image and for the reported itemVal
                // string.
                fragment.binding.playButton.setImageResource(resource.data != null && resource.data ? 2131231185 : 2131231115);
                d.b.a.a.a_2.u(CommonUtils.newEventBuilder(53015), "itemVal", String.valueOf(resource.data != null && resource.data));
            } else if (status == Resource.Status.ERROR) {
                fragment.isVipChecked = true;
            }
            // The toast runs for any status that carries a non-empty message, not only errors.
            if (!TextUtils.isEmpty(resource.message)) {
                ToastUtils.showToast(resource.message, 0);
            }
        }
    }
}
