/*
 * Retry-state observer for the home rank screen. On a successful ContentPage it appends the page's
 * items to the list, ends loading more, and replaces the list title with the page title. When the
 * network is unavailable it opens the disconnect screen and closes the activity. A retry reloads
 * content of type 4 through the activity's view model.
 */
package app.homerank;

import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.miroria.wearkid.core.http.api.entity.Resource;
import com.miroria.wearkid.ui.homerank.HomeRankActivity;
import com.miroria.wearkid.ui.widget.NetDisconnectActivity;

import app.binding.RecommendListBinding;
import app.ranking.content.ContentPage;
import app.ui.recycler.LoadMoreOptions;
import app.ui.state.RetryStateObserver;
import app.util.CommonUtils;

public class HomeRankObserver extends RetryStateObserver<Resource<ContentPage>> {

    public final HomeRankActivity activity;

    public HomeRankObserver(HomeRankActivity activity, RecyclerView recyclerView, BaseQuickAdapter adapter, View stateView) {
        super(recyclerView, adapter, stateView);
        this.activity = activity;
    }

    @Override
    public View getStateView() {
        // Inflates the network-error stub from the activity's binding, which must be a
        // RecommendListBinding for the cast to succeed.
        return CommonUtils.inflateView(((RecommendListBinding) HomeRankActivity.getBinding(activity)).networkErrorStub);
    }

    @Override
    public void onNetworkUnavailable() {
        NetDisconnectActivity.start(activity);
        // Finishing right after starting the disconnect screen leaves that screen in place of this
        // one.
        activity.finish();
    }

    @Override
    public void onSuccess(Resource<ContentPage> result) {
        super.onSuccess(result);
        // super.onSuccess runs first even when data is null, so the base class updates its state
        // before any items are added.
        if (result.data == null) {
            return;
        }
        HomeRankActivity.getRecycleHelper(activity).adapter.addData(result.data.content_list);
        // loadMoreEnd is called after every page, so the list does not ask for a further page.
        activity.listBinding.adapter.loadMoreEnd();

        //set title
        if (!TextUtils.isEmpty(result.data.title)) {
            if (activity.listConfig != null) {
                // The config is rebuilt from the current one with only the name changed, and
                // updateTitle then applies it. With no config, the title is left as it was.
                LoadMoreOptions.Builder builder = new LoadMoreOptions.Builder(activity.listConfig);
                builder.name = result.data.title;
                activity.listConfig = builder.build();
                activity.updateTitle();
            }
        }
    }

    @Override
    public void onRetry() {
        HomeRankViewModel viewModel = (HomeRankViewModel) HomeRankActivity.getViewModel(activity);
        // A retry calls loadDetail, which requests the content directly and skips the existence
        // check that fetchEntry performs.
        viewModel.entranceViewModel.loadDetail(4);
    }
}
