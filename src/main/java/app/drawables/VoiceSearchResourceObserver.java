/*
 * Drives the paged search-result list through the RetryStateObserver callbacks. Success fills or
 * extends searchAdapter and advances page. An empty or failed first page switches to loading
 * recommendations. A missing network opens the disconnect screen and closes the result activity.
 */
package app.drawables;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.miroria.wearkid.core.http.api.entity.AlbumInfo;
import com.miroria.wearkid.core.http.api.entity.Resource;
import com.miroria.wearkid.ui.voice_search.VoiceSearchResultActivity;
import com.miroria.wearkid.ui.widget.NetDisconnectActivity;

import java.util.List;

import app.ui.state.RetryStateObserver;
import app.voicesearch.binding.VoiceSearchRecommendBaseBinding;
import app.util.CommonUtils;

/**
 * 加载音频列表监听
 */
public class VoiceSearchResourceObserver extends RetryStateObserver<Resource<List<AlbumInfo>>> {

    public final VoiceSearchResultActivity activity;

    public VoiceSearchResourceObserver(VoiceSearchResultActivity activity,
                                       RecyclerView recyclerView, BaseQuickAdapter adapter, View stateView) {
        super(recyclerView, adapter, stateView);
        this.activity = activity;
    }

    @Override
    public void onSuccess(Resource<List<AlbumInfo>> resource) {
        activity.loadError = false;
        // An empty page ends load-more. On page 1 it means the search found nothing, so
        // recommendations are loaded; an empty third page only ends paging.
        if (CommonUtils.isCollectionEmpty(resource.data)) {
            activity.searchAdapter.loadMoreEnd();

            if (activity.page == 1) {
                VoiceSearchResultActivity.loadRecommendData(activity);
            }
        } else {
            // Page 1 replaces the adapter's data, and later pages append and complete load-more.
            // page grows only after non-empty data, so after page 1 returns items the next request
            // asks for page 2.
            if (activity.page == 1) {
                activity.searchAdapter.setNewData(resource.data);
            } else {
                activity.searchAdapter.addData(resource.data);
                activity.searchAdapter.loadMoreComplete();
            }
            activity.page++;
        }

        ((VoiceSearchRecommendBaseBinding) activity.binding).recyclerView.setVisibility(View.VISIBLE);
        ((VoiceSearchRecommendBaseBinding) activity.binding).loadingView.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onError(Resource<List<AlbumInfo>> resource) {
        ((VoiceSearchRecommendBaseBinding) VoiceSearchResultActivity.getDataBinding(activity)).recyclerView.setVisibility(View.VISIBLE);

        // On a first-page failure recommendations are loaded and the loading view is left as it
        // is. On later pages the loading view is hidden. Load-more is marked failed in both cases.
        if (activity.page == 1) {
            VoiceSearchResultActivity.loadRecommendData(activity);
        } else {
            ((VoiceSearchRecommendBaseBinding) activity.binding).loadingView.setVisibility(View.INVISIBLE);
        }
        activity.searchAdapter.loadMoreFail();
    }

    @Override
    public void onRetry() {

    }

    @Override
    public View getStateView() {
        return null;
    }

    @Override
    public void onNetworkUnavailable() {
        NetDisconnectActivity.start(activity);
        activity.finish();
    }
}
