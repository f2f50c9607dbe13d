/*
 * Observes album page results for CategoryListActivity. The LoadMoreStateObserver base handles the
 * shared states, and this class adds the activity's own parts: the view that shows state, a
 * disconnect screen when the network is down, and appending pages to the adapter.
 */
package app.category.album;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.state.LoadMoreStateObserver;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.miroria.wearkid.core.http.api.entity.AlbumInfo;
import com.miroria.wearkid.core.http.api.entity.Resource;
import com.miroria.wearkid.ui.category.CategoryListActivity;
import com.miroria.wearkid.ui.widget.NetDisconnectActivity;

import java.util.List;

public class CategoryListLoader extends LoadMoreStateObserver<Resource<List<AlbumInfo>>> {

    public final CategoryListActivity activity;

    public CategoryListLoader(CategoryListActivity activity, RecyclerView listView, BaseQuickAdapter adapter, View w, int
            mTipMode) {
        super(listView, adapter, w, mTipMode);
        this.activity = activity;
    }

    @Override
    public View getStateView() {
        return activity.getContentView();
    }

    @Override
    public void onNetworkUnavailable() {
        // Opens the disconnect screen and closes this list, instead of showing an error in place.
        NetDisconnectActivity.start(activity);
        activity.finish();
    }

    @Override
    public void onSuccess(Resource<List<AlbumInfo>> resource) {
        super.onSuccess(resource);
        // Success with null data marks the end through loadMoreEnd(false). A non-null list, even
        // an empty one, is appended and advances the activity's pageIndex by one.
        if (resource.data == null) {
            activity.listBinding.adapter.loadMoreEnd(false);
        } else {
            activity.listBinding.adapter.addData(resource.data);
            activity.listBinding.adapter.loadMoreComplete();
            activity.pageIndex++;
        }
    }
}
