/*
 * Forwards successful integral updates from the LiveData to CommonUtils.sendTotalNoteNumber, but
 * only while the holder has a target; failed, empty or null Resources are dropped.
 */
package app.viewmodel.integral;

import com.miroria.wearkid.core.http.api.entity.Resource;

import app.history.data.UserIntegral;
import app.util.CommonUtils;

public class IntegralUpdateObserver implements androidx.lifecycle.Observer<Resource<UserIntegral>> {

    private final IntegralViewModelHolder holder;

    public IntegralUpdateObserver(IntegralViewModelHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onChanged(Resource<UserIntegral> userIntegralResource) {
        if (userIntegralResource == null || userIntegralResource.status != Resource.Status.SUCCESS || userIntegralResource.data == null)
            return;
        if (holder.target != null) {
            // The long integral is narrowed to int, so values above Integer.MAX_VALUE keep only
            // their low 32 bits.
            CommonUtils.sendTotalNoteNumber((int) userIntegralResource.data.getIntegral());
        }
    }
}
