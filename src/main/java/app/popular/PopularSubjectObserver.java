/*
 * Load-more observer for the popular subject list. Each successful page with data is appended and
 * the activity's page index is advanced, while a success without data ends loading more. A lost
 * network opens the disconnect screen and finishes the activity.
 */
package app.popular;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.miroria.wearkid.core.http.api.entity.AlbumInfo;
import com.miroria.wearkid.core.http.api.entity.Resource;
import com.miroria.wearkid.ui.home.popular.PopularSubjectActivity;
import com.miroria.wearkid.ui.widget.NetDisconnectActivity;

import app.ui.state.LoadMoreStateObserver;

import java.util.List;

public class PopularSubjectObserver extends LoadMoreStateObserver<Resource<List<AlbumInfo>>> {

    public final PopularSubjectActivity activity;

    public PopularSubjectObserver(PopularSubjectActivity activity,
                                  RecyclerView recyclerView,
                                  BaseQuickAdapter adapter,
                                  View rawContainer,
                                  int pageSize) {
        super(recyclerView, adapter, rawContainer, pageSize);
        this.activity = activity;
    }

    @Override
    public View getStateView() {
        // The activity's list view serves as the state view.
        return PopularSubjectActivity.getListView(activity);
    }

    @Override
    public void onNetworkUnavailable() {
        NetDisconnectActivity.start(activity);
        activity.finish();
    }

    @Override
    public void onSuccess(Resource<List<AlbumInfo>> result) {
        super.onSuccess(result);
        if (result.data == null) {
            // A success without data is what PopularSubjectViewModel publishes when no page
            // remains, so loading more is ended here.
            PopularSubjectActivity.getRecycleHelper(activity).adapter.loadMoreEnd(false);
        } else {
            PopularSubjectActivity.getRecycleHelperAlt(activity).adapter.addData(result.data);
            activity.listBinding.adapter.loadMoreComplete();
            // The index advances only after a page with data arrives. A failed or empty-data
            // result leaves it unchanged.
            activity.pageIndex ++;
        }
    }
}
