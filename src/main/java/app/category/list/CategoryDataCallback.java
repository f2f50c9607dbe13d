/*
 * Handles paged category results for CategoryFragment on top of LoadMoreStateObserver, and each
 * callback runs the base handling first. A failed load turns the fragment's empty view into an
 * error panel whose retry button reloads the list. A successful load hides that panel and either
 * appends the page to the adapter or ends paging when the result carries no data.
 */
package app.category.list;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.miroria.wearkid.R;
import com.miroria.wearkid.core.http.api.entity.Resource;
import com.miroria.wearkid.ui.home.fragment.category.CategoryFragment;

import app.ui.state.LoadMoreStateObserver;

import java.util.Collection;
import java.util.List;

public class CategoryDataCallback extends LoadMoreStateObserver<Resource<List<MultiItemEntity>>> {

    public final CategoryFragment fragment;

    public CategoryDataCallback(CategoryFragment fragment, RecyclerView view, BaseQuickAdapter adapter, View stateView, int pageSize) {
        super(view, adapter, stateView, pageSize);
        this.fragment = fragment;
    }

    @Override
    public View getStateView() {
        return fragment.getEmptyView();
    }

    @Override
    public void onNetworkUnavailable() {
        fragment.showNoNetworkError();
    }

    @Override
    public void onError(Resource<List<MultiItemEntity>> errorRes) {
        super.onError(errorRes);

        View failedView = fragment.getEmptyView();
        if (failedView != null) {
            // Hides the loading view before the error panel is shown.
            fragment.binding.loadingView.setVisibility(View.GONE);
            ImageView image = failedView.findViewById(R.id.image);
            TextView message = failedView.findViewById(R.id.message);
            image.setImageResource(R.drawable.common_ic_network_error);
            message.setText(R.string.common_tips_load_failed);
            failedView.setVisibility(View.VISIBLE);
            // A new listener is attached on every error, and clicking it hides this view and calls
            // requestData again.
            failedView.findViewById(R.id.retry).setOnClickListener(new CategoryRefreshClickListener(fragment));
        }
    }

    @Override
    public void onSuccess(Resource<List<MultiItemEntity>> successRes) {
        super.onSuccess(successRes);

        View failedView = fragment.getEmptyView();
        if (failedView != null) {
            failedView.setVisibility(View.GONE);
        }
        if (fragment.categoryAdapter == null) {
            return;
        }
        // Null data ends paging with loadMoreEnd(true), and the page counter stays the same.
        if (successRes.data == null) {
            fragment.categoryAdapter.loadMoreEnd(true);
        } else {
            fragment.categoryAdapter.addData((Collection) successRes.data);
            fragment.categoryAdapter.loadMoreComplete();
            // The counter advances only after a page has been appended, so a failed page is
            // requested again with the same number.
            fragment.currentPage++;
        }
    }
}
