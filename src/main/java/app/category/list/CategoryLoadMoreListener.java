/*
 * Asks the fragment's view model for page fragment.currentPage whenever the adapter requests more
 * rows. CategoryDataCallback advances that counter after a page is appended.
 */
package app.category.list;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.miroria.wearkid.ui.home.fragment.category.CategoryFragment;

public class CategoryLoadMoreListener implements BaseQuickAdapter.RequestLoadMoreListener {

    public final CategoryFragment fragment;

    public CategoryLoadMoreListener(CategoryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLoadMoreRequested() {
        fragment.viewModel.loadPage(fragment.currentPage);
    }
}
