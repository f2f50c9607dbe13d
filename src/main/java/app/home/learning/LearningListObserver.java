/*
 * Feeds the learning grid from itemsLiveData. Its state view is inflated from the fragment's stub.
 * A retry shows the loading view and reloads items through the view model, which posts a new
 * result back here. Success hides the loading view and replaces the adapter data, and no network
 * opens the disconnect screen.
 */
package app.home.learning;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.miroria.wearkid.core.http.api.entity.Resource;
import com.miroria.wearkid.ui.home.fragment.learning.LearningFragment;
import com.miroria.wearkid.ui.widget.NetDisconnectActivity;

import app.model.ranking.RankingTag;
import app.ui.state.RetryStateObserver;
import app.util.CommonUtils;

import java.util.List;

public class LearningListObserver extends RetryStateObserver<Resource<List<RankingTag>>> {
    public final LearningFragment fragment;

    public LearningListObserver(LearningFragment fragment, RecyclerView recyclerView, BaseQuickAdapter adapter, View view) {
        super(recyclerView, adapter, view);
        this.fragment = fragment;
    }

    @Override
    public View getStateView() {
        return CommonUtils.inflateView(fragment.binding.stubView);
    }

    @Override
    public void onRetry() {
        fragment.binding.loadingView.setVisibility(View.VISIBLE);
        fragment.viewModel.loadLearningItems();
    }

    @Override
    public void onNetworkUnavailable() {
        NetDisconnectActivity.start(fragment.getActivity());
    }

    @Override
    public void onSuccess(Resource<List<RankingTag>> value) {
        super.onSuccess(value);
        LearningFragment.hideLoadingView(fragment);
        // loadLearningItems posts success only for a non-empty list, so a result from it always
        // carries items here.
        fragment.adapter.setNewData(value.data);
    }
}
