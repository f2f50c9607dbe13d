/*
 * Page callback for the subscription list, sharing pageIndex with the activity. Each result first
 * goes through LoadMoreStateObserver. The first page then starts the entrance request before the
 * empty check, so that request runs even when the list is empty. The error view and the offline
 * response come from the activity.
 */
package app.subscribe;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.miroria.wearkid.core.http.api.entity.AlbumInfo;
import com.miroria.wearkid.core.http.api.entity.Resource;
import com.miroria.wearkid.ui.subscribe.SubscribeActivity;
import com.miroria.wearkid.ui.widget.NetDisconnectActivity;

import app.ui.state.LoadMoreStateObserver;
import app.util.CommonUtils;

import java.util.List;

/**
 * Page observer of the subscription list: appends each non-empty page and advances pageIndex; the
 * first page also loads the recommendation entrance (type 2), shown inline when the list is empty.
 */
public class SubscribeListCallback extends LoadMoreStateObserver<Resource<List<AlbumInfo>>> {
    public final SubscribeActivity activity;

    public SubscribeListCallback(SubscribeActivity activity, RecyclerView recyclerView, BaseQuickAdapter adapter,
                                 View stateView, int tipMode) {
        super(recyclerView, adapter, stateView, tipMode);
        this.activity = activity;
    }

    @Override
    public View getStateView() {
        return activity.getErrorView();
    }

    @Override
    public void onNetworkUnavailable() {
        // With no network, the activity is replaced by the disconnect screen rather than showing
        // an inline error.
        NetDisconnectActivity.start(activity);
        activity.finish();
    }

    @Override
    public void onSuccess(Resource<List<AlbumInfo>> resource) {
        super.onSuccess(resource);
        if (activity.pageIndex == 1) {
            ((SubscribeViewModel) activity.viewModel).loadEntrance(2);
        }
        // An empty page marks the end of the list and leaves pageIndex unchanged.
        if (CommonUtils.isCollectionEmpty(resource.data)) {
            activity.listBinding.adapter.loadMoreEnd();
            return;
        }
        activity.listBinding.adapter.addData(resource.data);
        activity.listBinding.adapter.loadMoreComplete();
        // pageIndex advances only after a successful append, so a first page of 20 albums leaves
        // pageIndex at 2 for the next request.
        activity.pageIndex++;
    }
}
