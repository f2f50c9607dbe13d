/*
 * Observes pages of purchased albums for the bought list screen on top of LoadMoreStateObserver.
 * Each non-empty page is appended to the list adapter and advances the activity's page index. An
 * empty page ends load-more, and page 1 also triggers loading of the recommend entrance.
 */
package app.ui.purchase.bought;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.miroria.wearkid.core.http.api.entity.AlbumInfo;
import com.miroria.wearkid.core.http.api.entity.Resource;
import com.miroria.wearkid.ui.bought.list.BoughtListActivity;
import com.miroria.wearkid.ui.widget.NetDisconnectActivity;

import app.util.CommonUtils;
import app.ui.state.LoadMoreStateObserver;

import java.util.List;

public class BoughtListLoader extends LoadMoreStateObserver<Resource<List<AlbumInfo>>> {

    public final BoughtListActivity activity;

    public BoughtListLoader(BoughtListActivity activity, RecyclerView loadMoreView, BaseQuickAdapter<?, ?> adapter, View loadMoreContainer, int pageSize) {
        super(loadMoreView, adapter, loadMoreContainer, pageSize);
        this.activity = activity;
    }

    @Override
    public View getStateView() {
        return BoughtListActivity.getContentView(this.activity);
    }

    @Override
    public void onNetworkUnavailable() {
        NetDisconnectActivity.start(this.activity);
        this.activity.finish();
    }

    @Override
    public void onSuccess(Resource<List<AlbumInfo>> resource) {
        super.onSuccess(resource);
        // Tying entrance loading to page 1 makes it run once for a fresh list rather than on every
        // load-more; the argument 3 is passed as is.
        if (BoughtListActivity.getCurrentPage(this.activity) == 1) {
            ((BoughtListViewModel) this.activity.viewModel).loadEntrance(3);
        }
        // The view model posts success with no data when it has run out of pages, so a null or
        // empty list stops load-more and leaves pageIndex unchanged.
        if (CommonUtils.isCollectionEmpty(resource.data)) {
            this.activity.listBinding.adapter.loadMoreEnd();
            return;
        }
        this.activity.listBinding.adapter.addData(resource.data);
        this.activity.listBinding.adapter.loadMoreComplete();
        // pageIndex advances only after a non-empty page was added, so the next load asks for the
        // page after it.
        this.activity.pageIndex++;
    }
}
