package app.dialog2;

import com.chad.library.adapter.base.loadmore.LoadMoreView;

/**
 * Supplies the layout and view ids for BaseQuickAdapter's load-more footer; the three view ids
 * must exist in the layout returned by getLayoutId.
 */
public class AppLoadMoreView extends LoadMoreView {


    /**
     * Set the layout resource id of this load more view.
     *
     * @return layout id
     */
    @Override
    public int getLayoutId() {
        return 2131493012;
    }

    /**
     * Set the view id of this load more view when the load more is loading.
     *
     * @return view id
     */
    @Override
    public int getLoadingViewId() {
        return 2131296581;
    }

    /**
     * Set the view id of this load more view when the load more is failed.
     *
     * @return view id
     */
    @Override
    public int getLoadFailViewId() {
        return 2131296580;
    }

    /**
     * Set the view id of this load more view when the load more is complete.
     *
     * @return view id
     */
    @Override
    public int getLoadEndViewId() {
        return 2131296582;
    }
}
