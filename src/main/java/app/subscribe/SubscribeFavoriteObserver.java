/*
 * Reacts to the reminder-clearing result. On success it finds every loaded album whose id equals
 * the activity's pendingAlbumId, clears its need_remind flag in place and refreshes that row.
 */
package app.subscribe;

import androidx.lifecycle.Observer;

import com.miroria.wearkid.core.http.api.entity.AlbumInfo;
import com.miroria.wearkid.core.http.api.entity.Resource;
import com.miroria.wearkid.ui.subscribe.SubscribeActivity;

import java.util.List;

/**
 * Once the reminder of the tapped album is cleared, its new-message dot is hidden.
 */
public class SubscribeFavoriteObserver implements Observer<Resource<Boolean>> {
    public final SubscribeActivity activity;

    public SubscribeFavoriteObserver(SubscribeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged(Resource<Boolean> resource) {
        // A null result or any status other than SUCCESS changes nothing.
        if (resource == null || resource.status != Resource.Status.SUCCESS) {
            return;
        }
        List<AlbumInfo> data = activity.listBinding.adapter.getData();
        for (int i = 0; i < data.size(); i++) {
            if (data.get(i).getAlbum_id() == activity.pendingAlbumId) {
                data.get(i).need_remind = false;
                // Adapter positions count header rows, so with one header the album at data index
                // 3 is refreshed at position 4.
                activity.listBinding.adapter.notifyItemChanged(i + activity.listBinding.adapter.getHeaderLayoutCount());
            }
        }
    }
}
