/*
 * Hides the rank header while the list scrolls by sliding it down by its own height. It slides the
 * header back once scrolling stops and the adapter is not loading more rows.
 */
package app.ranklist;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;

public class RankScrollListener extends RecyclerView.OnScrollListener {
    public final RankHeaderViews header;
    public final BaseQuickAdapter adapter;

    public RankScrollListener(RankHeaderViews header, BaseQuickAdapter adapter) {
        super();
        this.header = header;
        this.adapter = adapter;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            // While a load-more is in progress, the header stays out of view after the scroll
            // settles.
            if (!adapter.isLoading()) {
                header.slideTo(0);
            }
        } else {
            header.slideTo(header.container.getHeight());
        }
    }
}
