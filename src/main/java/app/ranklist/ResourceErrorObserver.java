/*
 * Shows a toast with the message of any Resource that arrives in the ERROR state; null values and
 * other states are ignored.
 */
package app.ranklist;

import androidx.lifecycle.Observer;

import com.miroria.wearkid.core.http.api.entity.Resource;
import com.miroria.wearkid.ui.rank.NewRankListActivity;

import app.context.ToastUtils;

public class ResourceErrorObserver implements Observer {
    public ResourceErrorObserver(NewRankListActivity activity) {
    }

    @Override
    public void onChanged(Object t) {
        Resource<?> resource = (Resource<?>) t;
        if (resource != null && resource.status == Resource.Status.ERROR) {
            // The message may be empty, since RankListViewModel posts its errors with empty text.
            ToastUtils.showToast(resource.message, 0);
        }
    }
}
