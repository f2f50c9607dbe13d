/*
 * Handles the result of the theme-list request for the subject screen. On a success with data, it
 * wires the gallery layout manager, snap helper and scroll listener to the recycler view, sizes
 * the vertical bar and gives the themes to the adapter. An empty success goes to the base error
 * handling, which uses the state view this class inflates from the empty stub. Retry shows the
 * cover and loading views and asks the view model to load again. A lost network opens the
 * disconnect screen and closes this one.
 */
package app.home.subject.theme;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.ranking.model.ThemeInfo;
import app.databinding2.CoverRecyclerBaseBinding;
import app.ui.state.RetryStateObserver;
import app.util.CommonUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.miroria.wearkid.core.http.api.entity.Resource;
import com.miroria.wearkid.ui.home.fragment.subject.SubjectActivity;
import com.miroria.wearkid.ui.home.fragment.subject.adapter.GalleryLayoutManager;
import com.miroria.wearkid.ui.widget.NetDisconnectActivity;

import java.util.List;

public class SubjectListCallback extends RetryStateObserver<Resource<List<ThemeInfo>>> {

    public final SubjectActivity activity;

    public SubjectListCallback(SubjectActivity activity,
                               RecyclerView recyclerView,
                               BaseQuickAdapter adapter,
                               View content) {
        super(recyclerView, adapter, content);
        this.activity = activity;
    }

    @Override
    public View getStateView() {
        ((CoverRecyclerBaseBinding) SubjectActivity.getBinding(activity)).coverImage.setVisibility(View.INVISIBLE);
        return CommonUtils.inflateView(((CoverRecyclerBaseBinding) activity.binding).emptyStub);
    }

    @Override
    public void onSuccess(Resource<List<ThemeInfo>> resource) {
        super.onSuccess(resource);
        SubjectActivity.hideEmptyView(this.activity);
        // A success without any themes is treated as an error, so the empty state appears instead
        // of a blank list.
        if (CommonUtils.isCollectionEmpty(resource.data)) {
            super.onError(resource);
        } else {
            // The scroll listener ignores all scroll events until this flag is set.
            activity.dataLoaded = true;
            // attach the gallery layout manager to the list
            GalleryLayoutManager manager = this.activity.galleryLayoutManager;
            RecyclerView recyclerView = ((CoverRecyclerBaseBinding) activity.binding).recyclerView;
            // For example, 5 themes give a start position of 500; because 500 % 5 is 0, the
            // vertical bar in the scroll listener starts on the first theme.
            int initialPosition = resource.data.size() * 100;
            if (recyclerView == null) {
                throw new IllegalArgumentException("The attach RecycleView must not null!!");
            }
            manager.recyclerView = recyclerView;
            // Math.max keeps the start at 0 or above, even if the product overflowed to a negative
            // value.
            manager.initialPosition = Math.max(0, initialPosition);
            recyclerView.setLayoutManager(manager);
            manager.snapHelper.attachToRecyclerView(recyclerView);
            recyclerView.addOnScrollListener(manager.scrollListener);
            ((CoverRecyclerBaseBinding) activity.binding).verticalBar.setBarMax(resource.data.size());
            // 显示列表
            this.activity.themeAdapter.setNewData(resource.data);
        }
    }

    @Override
    public void onError(Resource<List<ThemeInfo>> resource) {
        super.onError(resource);
        SubjectActivity.hideEmptyView(this.activity);
    }

    /**
     * Shows the cover and loading views again before reloading; the new result comes back through
     * this observer.
     */
    @Override
    public void onRetry() {
        ((CoverRecyclerBaseBinding) SubjectActivity.getBindingView(this.activity)).coverImage.setVisibility(View.VISIBLE);
        ((CoverRecyclerBaseBinding) this.activity.binding).loadingView.setVisibility(View.VISIBLE);
        SubjectViewModel viewModel = (SubjectViewModel) this.activity.viewModel;
        viewModel.loadThemes();
    }

    @Override
    public void onNetworkUnavailable() {
        // The screen is finished after starting the disconnect screen, so going back does not
        // return here.
        NetDisconnectActivity.start(this.activity);
        this.activity.finish();
    }
}
