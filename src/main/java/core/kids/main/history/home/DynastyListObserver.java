/*
 * Observes dynasty list results. On success it marks one dynasty selected, gives the list to the
 * screen's adapter, and may reveal the list. On a missing network it moves to the disconnect
 * screen. A retry reloads through the view model.
 */
package core.kids.main.history.home;

import android.view.View;

import com.miroria.wearkid.core.http.api.entity.Resource;
import com.miroria.wearkid.history.home.HistoryDynastyActivity;
import com.miroria.wearkid.ui.widget.NetDisconnectActivity;

import app.context.SpUtils;
import app.context.TimeUtils;
import app.history.binding.HistoryDynastyBinding;
import app.model.challenge.ChapterProgress;
import app.ui.state.RetryStateObserver;
import app.util.CommonUtils;

import java.util.List;

/**
 * Fills the dynasty list. The dynasty chosen last (or the first one) is marked as where the child
 * stands. The list shows at once unless the intro animation of the day is still to play; then it
 * shows when the intro ends.
 */
public class DynastyListObserver extends RetryStateObserver<Resource<List<ChapterProgress>>> {

    public final HistoryDynastyActivity activity;

    public DynastyListObserver(HistoryDynastyActivity activity, View loadingView) {
        super(loadingView);
        this.activity = activity;
    }

    @Override
    public View getStateView() {
        return CommonUtils.inflateView(((HistoryDynastyBinding) HistoryDynastyActivity.getBinding(activity)).networkErrorView);
    }

    @Override
    public void onNetworkUnavailable() {
        NetDisconnectActivity.start(activity);
        // The disconnect screen is started first, then this one finishes, leaving the disconnect
        // screen in its place.
        activity.finish();
    }

    @Override
    public void onSuccess(Resource<List<ChapterProgress>> resource) {
        super.onSuccess(resource);
        List<ChapterProgress> dynasties = resource.data;
        if (!CommonUtils.isCollectionEmpty(dynasties)) {
            // A missing key gives -1, so the first dynasty stays the choice unless some item has
            // that id.
            long selectedId = SpUtils.getDefault().preferences.getLong("last_select_history_dynasty_id", -1L);
            ChapterProgress selected = dynasties.get(0);
            // Every item is cleared during the search, which drops flags left by an earlier load;
            // if ids repeat, the last match wins.
            for (ChapterProgress dynasty : dynasties) {
                if (dynasty.getId() == selectedId) {
                    selected = dynasty;
                }
                dynasty.setSelected(false);
            }
            selected.setSelected(true);
        }
        // An empty list skips the selection step but is still handed to the adapter.
        activity.adapter.setNewData(dynasties);
        // If DynastyClickListener or the intro already stored a play time today, the list shows
        // now; otherwise it waits for the intro to end.
        if (TimeUtils.isToday(SpUtils.getDefault().preferences.getLong("last_start_anim_play_time", 0L))) {
            activity.updateListVisibility();
        }
    }

    @Override
    public void onRetry() {
        ((HistoryDynastyViewModel) activity.viewModel).loadData();
    }
}
