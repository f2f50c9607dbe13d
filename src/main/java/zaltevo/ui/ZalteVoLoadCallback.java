/*
 * Handles loads of the age group list for the activity. The base observer is built with only the
 * empty view, and its state view is inflated from the binding's stub. A successful result with
 * data is stored in activity.ageGroups, and the grade views are redrawn. On retry, the view model
 * loads the age grades again.
 */
package zaltevo.ui;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.history.data.ZalteVoResponse;
import app.databinding2.GridBinding;
import app.ui.state.RetryStateObserver;
import app.util.CommonUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.miroria.wearkid.core.http.api.entity.Resource;
import com.miroria.wearkid.ui.info.zaltevo.ZalteVoActivity;

import java.util.List;

public class ZalteVoLoadCallback extends RetryStateObserver<Resource<List<ZalteVoResponse.ZalteVoItem>>> {

    public final ZalteVoActivity activity;

    public ZalteVoLoadCallback(ZalteVoActivity activity, RecyclerView rootView,
            BaseQuickAdapter adapter, View emptyView) {
        super(null, null, emptyView);
        this.activity = activity;
    }

    @Override
    public View getStateView() {
        return CommonUtils.inflateView(((GridBinding) ZalteVoActivity.getBinding(activity)).stub);
    }

    @Override
    public void onNetworkUnavailable() {
        // Network loss takes the same path as a failed load, but with no throwable.
        onError(null);
    }

    @Override
    public void onSuccess(Resource<List<ZalteVoResponse.ZalteVoItem>> data) {
        // A non-success status or null data returns before super.onSuccess, so the base class's
        // success handling does not run for these results.
        if (data.status != Resource.Status.SUCCESS || data.data == null) {
            return;
        }

        super.onSuccess(data);
        activity.ageGroups = data.data;
        ZalteVoActivity.refreshGradeViews(activity);
    }

    @Override
    public void onRetry() {
        ((ZalteVoViewModel) ZalteVoActivity.getViewModel(activity)).loadAgeGrades();
    }
}
