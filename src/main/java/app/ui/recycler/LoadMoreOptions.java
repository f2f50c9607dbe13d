package app.ui.recycler;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.loadmore.LoadMoreView;

import java.util.ArrayList;
import java.util.List;

/**
 * Load-more settings for a list, fixed at construction except loadMoreView. Use Builder to create
 * them, or Builder(LoadMoreOptions) to start from existing ones.
 * BaseCommRecycleListActivity reads them as: name the title; loadingLayoutRes the layout type (1
 * grid, else a vertical list); loadFailLayoutRes or loadingView the adapter's empty view;
 * emptyLayoutRes or emptyView a header; loadEndLayoutRes or loadEndView a footer; enableLoadMore
 * the grid spacing; preloadItemCount the grid's span count when positive; autoLoadMore the
 * load-more (at once with preloadEnabled, else after 2 s); reverseLoadMore the up-fetch;
 * showLoadMoreOnEmpty the error toast and view even without load-more.
 */
public class LoadMoreOptions {

  public final String name;

  public final boolean autoLoadMore;

  public final boolean enableLoadMore;
  public final boolean reverseLoadMore;

  public final boolean enableLoadMoreEndClick;
  public final boolean preloadEnabled;

  public final int loadEndLayoutRes;
  public final int loadFailLayoutRes;
  public final int preloadItemCount;
  public final int loadingLayoutRes;
  public final List<RecyclerView.ItemDecoration> itemDecorations;
  public final boolean loadMoreEndVisible;
  public final int emptyLayoutRes;
  public final boolean scrollLoadEnabled;
  public final boolean showLoadMoreOnEmpty;

  public final View loadingView;
  public final View emptyView;
  public final View loadEndView;
  public LoadMoreView loadMoreView;

  public LoadMoreOptions(Builder builder) {
    this.name = builder.name;
    this.loadingLayoutRes = builder.loadingLayoutRes;
    this.loadFailLayoutRes = builder.loadFailLayoutRes;
    this.loadingView = builder.loadingView;
    this.loadEndLayoutRes = builder.loadEndLayoutRes;
    this.loadEndView = builder.loadEndView;
    this.emptyLayoutRes = builder.emptyLayoutRes;
    this.emptyView = builder.emptyView;
    this.loadMoreView = builder.loadMoreView;
    this.autoLoadMore = builder.autoLoadMore;
    this.enableLoadMoreEndClick = builder.enableLoadMoreEndClick;
    this.enableLoadMore = builder.enableLoadMore;
    this.preloadItemCount = builder.preloadItemCount;
    // autoLoadMore forces showLoadMoreOnEmpty to true, whatever the builder holds.
    this.showLoadMoreOnEmpty = autoLoadMore
        ? true
        : builder.showLoadMoreOnEmpty;
    // The decoration list is shared by reference with the builder.
    this.itemDecorations = builder.itemDecorations;
    this.loadMoreEndVisible = builder.loadMoreEndVisible;
    this.preloadEnabled = builder.preloadEnabled;
    this.scrollLoadEnabled = builder.scrollLoadEnabled;
    this.reverseLoadMore = builder.reverseLoadMore;
  }

  public static class Builder {

    public String name;
    public int loadingLayoutRes;
    public int loadFailLayoutRes;
    public int loadEndLayoutRes;
    public int emptyLayoutRes;

    public View loadingView;
    public View emptyView;
    public View loadEndView;

    public LoadMoreView loadMoreView;

    public boolean autoLoadMore;
    public boolean enableLoadMoreEndClick;
    /**
     * Defaults: load-more, the end view and scroll loading are on. The other flags are off and the
     * counts are zero.
     */
    public boolean enableLoadMore = true;
    public boolean preloadEnabled;
    public int preloadItemCount = 0;
    public boolean showLoadMoreOnEmpty;
    public List<RecyclerView.ItemDecoration> itemDecorations;
    public boolean loadMoreEndVisible = true;
    public boolean scrollLoadEnabled = true;
    public boolean reverseLoadMore;

    /**
     * Only the loading layout is required; the other layout ids default to 0.
     */
    public Builder(int loadingLayoutRes) {
      this.loadingLayoutRes = loadingLayoutRes;
    }

    /**
     * Copies the name, layout ids, loadMoreView and the flags below. The views, enableLoadMore,
     * preloadItemCount, showLoadMoreOnEmpty and the decorations keep the builder defaults.
     */
    public Builder(LoadMoreOptions options) {
      name = options.name;
      loadingLayoutRes = options.loadingLayoutRes;
      loadFailLayoutRes = options.loadFailLayoutRes;
      loadEndLayoutRes = options.loadEndLayoutRes;
      emptyLayoutRes = options.emptyLayoutRes;

      loadMoreView = options.loadMoreView;
      autoLoadMore = options.autoLoadMore;
      enableLoadMoreEndClick = options.enableLoadMoreEndClick;
      preloadEnabled = options.preloadEnabled;
      loadMoreEndVisible = options.loadMoreEndVisible;
      scrollLoadEnabled = options.scrollLoadEnabled;
      reverseLoadMore = options.reverseLoadMore;
    }

    public LoadMoreOptions build() {
      return new LoadMoreOptions(this);
    }

    /**
     * Null is ignored and duplicates are kept. The list is created on the first add, so
     * itemDecorations stays null until then.
     */
    public Builder addItemDecoration(RecyclerView.ItemDecoration decoration) {
      if (decoration == null) {
        return this;
      }

      if (itemDecorations == null) {
        itemDecorations = new ArrayList<>();
      }

      itemDecorations.add(decoration);
      return this;
    }
  }
}
