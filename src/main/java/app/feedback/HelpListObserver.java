/*
 * Observes the help list request: a successful result fills both the activity's helpItems and its
 * adapter, and an error opens the disconnect screen.
 */
package app.feedback;

import androidx.lifecycle.Observer;

import com.miroria.wearkid.core.http.api.entity.Resource;
import com.miroria.wearkid.core.http.api.entity.helpservice.HelpService;
import com.miroria.wearkid.ui.helpservice.HelpAndServiceActivity;
import com.miroria.wearkid.ui.widget.NetDisconnectActivity;

import java.util.List;

/**
 * Shows the common questions once they arrive. A failed request opens the disconnect screen.
 */
public class HelpListObserver implements Observer<Resource<List<HelpService.Data>>> {
    public final HelpAndServiceActivity activity;

    public HelpListObserver(HelpAndServiceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged(Resource<List<HelpService.Data>> resource) {
        // A success with null data and a loading state are both ignored.
        if (resource.status == Resource.Status.SUCCESS && resource.data != null) {
            // helpItems and the adapter get the same list, so HelpItemClickListener can look up a
            // row by its position.
            activity.helpItems = resource.data;
            activity.questionAdapter.setNewData(resource.data);
        } else if (resource.status == Resource.Status.ERROR) {
            NetDisconnectActivity.start(activity);
        }
    }
}
