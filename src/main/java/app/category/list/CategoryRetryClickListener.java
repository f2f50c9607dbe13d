/*
 * On click, does the same as CategoryRefreshClickListener: it makes the empty view INVISIBLE,
 * shows the list and calls requestData, in that order.
 */
package app.category.list;

import android.view.View;

import com.miroria.wearkid.ui.home.fragment.category.CategoryFragment;

public class CategoryRetryClickListener implements View.OnClickListener {

    public final CategoryFragment fragment;

    public CategoryRetryClickListener(CategoryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.getEmptyView().setVisibility(View.INVISIBLE);
        CategoryFragment.showRecyclerView(fragment);
        fragment.requestData();
    }
}
