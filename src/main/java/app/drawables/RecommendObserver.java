/*
 * Rebuilds the recommendation grid each time the recommendation resource succeeds, and shows the
 * retry error when it fails. On success it resets the error flag, replaces the list's spacing
 * decoration and grid layout, and moves the activity's scroll controller onto this list. It then
 * installs a fresh RecommendAdapter with a tip header, an empty view and, when data exists, a
 * no-more-data footer. Item taps go to RecommendItemClickListener, which reads this observer's
 * activity.
 */
package app.drawables;

import android.view.LayoutInflater;
import android.view.View;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.miroria.wearkid.core.http.api.entity.Resource;
import com.miroria.wearkid.ui.voice_search.VoiceSearchResultActivity;
import com.miroria.wearkid.ui.voice_search.adapter.RecommendAdapter;

import app.ui.recycler.ScrollLoadController;
import app.history.data.AlbumListResponse;
import app.voicesearch.binding.VoiceSearchRecommendBaseBinding;
import app.dialog2.GridSpacingItemDecoration;
import app.util.CommonUtils;

/**
 * 推荐数据监听
 */
public class RecommendObserver implements Observer<Resource<AlbumListResponse.AlbumEntityResult.AlbumEntity2>> {
    public final VoiceSearchResultActivity activity;

    public RecommendObserver(VoiceSearchResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged(Resource<AlbumListResponse.AlbumEntityResult.AlbumEntity2> resource) {
        // A null resource, or any status other than SUCCESS or ERROR, leaves the screen unchanged.
        if (resource == null) {
            return;
        }
        if (resource.status == Resource.Status.SUCCESS) {
            activity.loadError = false;

            ((VoiceSearchRecommendBaseBinding) activity.binding).recyclerView.setVisibility(View.INVISIBLE);
            ((VoiceSearchRecommendBaseBinding) activity.binding).loadingView.setVisibility(View.INVISIBLE);

            AlbumListResponse.AlbumEntityResult.AlbumEntity2 data = resource.data;

            // 列表初始化
            RecyclerView recyclerView = VoiceSearchResultActivity.getRecyclerView(activity);
            // Walking from the last index down lets removeItemDecorationAt run without shifting
            // the indices still to visit. Dropping old spacing decorations keeps repeated
            // successes from stacking gaps: after two earlier successes there would otherwise be
            // three.
            for (int i = recyclerView.getItemDecorationCount() - 1; i >= 0; i--) {
                if (recyclerView.getItemDecorationAt(i) instanceof GridSpacingItemDecoration) {
                    recyclerView.removeItemDecorationAt(i);
                }
            }
            recyclerView.addItemDecoration(new GridSpacingItemDecoration(CommonUtils.dpToPx(16.0F), CommonUtils.dpToPx(20.0F)));
            GridLayoutManager layoutManager = new GridLayoutManager(activity, CommonUtils.getGridSpanCount());
            recyclerView.setLayoutManager(layoutManager);

            // 滚动监听从旧列表移到新列表
            ScrollLoadController controller = activity.disposable;
            // The old scroll listener is taken off the controller's previous list before the
            // controller is pointed at this list and attach is called. Without a controller, no
            // scroll loading is wired.
            if (controller != null) {
                RecyclerView oldRecyclerView = controller.recyclerView;
                if (oldRecyclerView != null) {
                    RecyclerView.OnScrollListener scrollListener = controller.scrollListener;
                    if (scrollListener != null) {
                        oldRecyclerView.removeOnScrollListener(scrollListener);
                    }
                }
                controller.recyclerView = recyclerView;
                controller.attach();
            }

            // Each success creates a new adapter that replaces the previous one. It is bound to
            // the list before the header, empty view and data are set.
            activity.recommendAdapter = new RecommendAdapter();
            activity.recommendAdapter.bindToRecyclerView(recyclerView);
            activity.recommendAdapter.setHeaderAndEmpty(true);
            activity.recommendAdapter.removeAllHeaderView();
            activity.recommendAdapter.addHeaderView(LayoutInflater.from(activity)
                    .inflate(LayoutRes.item_recommend_tip_layout, recyclerView, false));
            activity.recommendAdapter.setEmptyView(LayoutRes.empty_no_data_layout, recyclerView);
            // With null data the adapter gets no items and no footer, so only the header and the
            // empty view remain. Otherwise the album list is set and a single footer marks the
            // end.
            if (data == null) {
                activity.recommendAdapter.setNewData(null);
            } else {
                activity.recommendAdapter.setNewData(data.getAlbums());
                activity.recommendAdapter.removeAllFooterView();
                activity.recommendAdapter.addFooterView(LayoutInflater.from(activity).
                        inflate(LayoutRes.footer_no_more_data, recyclerView, false));
            }

            activity.recommendAdapter.setOnItemClickListener(new RecommendItemClickListener(this));
        } else if (resource.status == Resource.Status.ERROR) {
            ((VoiceSearchRecommendBaseBinding) VoiceSearchResultActivity.getViewBinding(activity)).loadingView.setVisibility(View.INVISIBLE);
            // loadError is set only when the first page fails, while the retry error is shown on
            // every ERROR, whatever the page.
            if (activity.page == 1 && !activity.loadError) {
                activity.loadError = true;
            }
            activity.showRetryNetworkError();
        }
    }
}
