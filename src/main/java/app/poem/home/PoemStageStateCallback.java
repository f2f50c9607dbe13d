/*
 * Drives the stage list screen from Resource<List<PoemAlbum>> states through the
 * RetryStateObserver base class. A success fills the activity's adapter, a retry reloads the list
 * through the view model, and a lost network sends the user to NetDisconnectActivity.
 */
package app.poem.home;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.miroria.wearkid.core.http.api.entity.Resource;
import com.miroria.wearkid.poem.home.PoemStageActivity;
import com.miroria.wearkid.ui.widget.NetDisconnectActivity;

import app.model.poemlevel.PoemAlbum;
import poem.binding.PoemStageBindingBase;
import app.ui.state.RetryStateObserver;
import app.util.CommonUtils;

import java.util.List;

public class PoemStageStateCallback extends RetryStateObserver<Resource<List<PoemAlbum>>> {

    public final PoemStageActivity activity;

    public PoemStageStateCallback(
        PoemStageActivity activity,
        RecyclerView recyclerView,
        BaseQuickAdapter adapter,
        View networkErrorView
    ) {
        super(recyclerView, adapter, networkErrorView);
        this.activity = activity;
    }

    @Override
    public View getStateView() {
        return CommonUtils.inflateView(((PoemStageBindingBase) PoemStageActivity.getBinding(activity)).networkErrorView);
    }

    @Override
    public void onNetworkUnavailable() {
        NetDisconnectActivity.start(activity);
        // The current screen is finished after the disconnect screen starts, so pressing back does
        // not return to it.
        activity.finish();
    }

    @Override
    public void onSuccess(Resource<List<PoemAlbum>> response) {
        // The base class handles the success state first; only then is the adapter's data replaced
        // with response.data.
        super.onSuccess(response);
        activity.adapter.setNewData((List) response.data);
    }

    @Override
    public void onRetry() {
        ((PoemStageViewModel) PoemStageActivity.getViewModel(activity)).loadPoemList();
    }
}
