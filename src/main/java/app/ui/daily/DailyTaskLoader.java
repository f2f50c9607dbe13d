/*
 * Observes the daily task list resource for the daily activity on top of RetryStateObserver's
 * state handling. Its state view is inflated from the binding's stub holder. A lost connection
 * replaces the activity with the network-disconnected screen. A successful result is pushed into
 * the controller's adapter, and a retry asks the task view model to load again.
 */
package app.ui.daily;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.miroria.wearkid.core.http.api.entity.Resource;
import com.miroria.wearkid.ui.task.DailyActivity;
import com.miroria.wearkid.ui.widget.NetDisconnectActivity;

import app.databinding2.SubPanelBinding;
import app.model.dailytask.DailyTask;
import app.util.CommonUtils;
import app.ui.state.RetryStateObserver;

import java.util.List;

public class DailyTaskLoader extends RetryStateObserver<Resource<List<DailyTask>>> {

    public final DailyActivity activity;

    public DailyTaskLoader(DailyActivity activity, RecyclerView loadMoreView, BaseQuickAdapter<?, ?> adapter, View loadMoreContainer) {
        super(loadMoreView, adapter, loadMoreContainer);
        this.activity = activity;
    }

    @Override
    public View getStateView() {
        return CommonUtils.inflateView(((SubPanelBinding) DailyActivity.getBinding(this.activity)).stubHolder);
    }

    @Override
    public void onNetworkUnavailable() {
        NetDisconnectActivity.start(this.activity);
        // Finishing right after starting the disconnect screen means backing out of that screen
        // does not return here.
        this.activity.finish();
    }

    @Override
    public void onSuccess(Resource<List<DailyTask>> resource) {
        // The superclass updates its own state first, then the adapter's contents are replaced
        // wholesale rather than appended to.
        super.onSuccess(resource);
        DailyActivity.getController(this.activity).adapter.setNewData(resource.data);
    }

    @Override
    public void onRetry() {
        ((DailyTaskViewModel) DailyActivity.getTaskViewModel(this.activity)).loadDailyTasks();
    }
}
