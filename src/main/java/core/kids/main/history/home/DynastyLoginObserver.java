package core.kids.main.history.home;

import androidx.lifecycle.Observer;

import com.miroria.wearkid.core.http.api.entity.Resource;
import com.miroria.wearkid.history.home.HistoryDynastyActivity;

/**
 * After a login made from this screen's chapters, the dynasties are loaded again with the user's
 * progress.
 */
public class DynastyLoginObserver implements Observer<Resource<Boolean>> {

    public final HistoryDynastyActivity activity;

    public DynastyLoginObserver(HistoryDynastyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged(Resource<Boolean> resource) {
        if (resource != null && resource.status == Resource.Status.SUCCESS && Boolean.TRUE.equals(resource.data)) {
            ((HistoryDynastyViewModel) activity.viewModel).loadData();
        }
    }
}
