/*
 * Handles load results of the paged history list. On success it appends the page to the adapter
 * and advances the activity's page index. On network loss it opens the disconnect screen and
 * closes the history screen.
 */
package app.ui.history;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.executor.AppExecutors;
import app.playback.HistoryUploadTask;
import app.play.model.AlbumPlayInfo;
import app.ui.state.LoadMoreStateObserver;
import app.util.CommonUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.miroria.wearkid.core.http.api.entity.Resource;
import com.miroria.wearkid.ui.history.HistoryActivity;
import com.miroria.wearkid.ui.widget.NetDisconnectActivity;

import java.util.List;

public class HistoryLoadCallback extends LoadMoreStateObserver<Resource<List<AlbumPlayInfo>>> {

    private final HistoryActivity activity;

    public HistoryLoadCallback(HistoryActivity activity, RecyclerView recyclerView,
                               BaseQuickAdapter adapter, View stateView, int stateViewFactoryId) {
        //noinspection unchecked
        super(recyclerView, adapter, stateView, stateViewFactoryId);
        this.activity = activity;
    }

    @Override
    public View getStateView() {
        // The activity's root view is used as the state view, not the view passed to the
        // constructor.
        return HistoryActivity.getRootView(activity);
    }

    @Override
    public void onNetworkUnavailable() {
        NetDisconnectActivity.start(activity);
        activity.finish();
    }

    @Override
    public void onSuccess(Resource<List<AlbumPlayInfo>> data) {
        super.onSuccess(data);
        if (HistoryActivity.getPageNumber(activity) == 1) {
            // 刷新推荐列表.
            ((HistoryViewModel) activity.viewModel).loadEntrance(1);
        }

        // A success without a list, which the view model posts once no page is left, ends load
        // more and leaves pageIndex unchanged.
        if (CommonUtils.isCollectionEmpty(data.data)) {
            activity.listBinding.adapter.loadMoreEnd();
        } else {
            activity.listBinding.adapter.addData(data.data);
            activity.listBinding.adapter.loadMoreComplete();

            // The upload task starts only once, after the first non-empty page has been added.
            if (activity.pageIndex == 1) {
                // 历史记录上传
                AppExecutors.executor.execute(new HistoryUploadTask(false));
            }
            activity.pageIndex++;
        }
    }
}
