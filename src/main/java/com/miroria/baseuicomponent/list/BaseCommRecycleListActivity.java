/*
 * Base activity that builds a RecyclerView list from two subclass-supplied objects. An
 * EmptyStateBinder holds the recycler, adapter, a text view and an empty view; a LoadMoreOptions
 * describes layout, decorations, extra views and paging. Both are created in onCreate, and
 * onFirstStart applies them through setupList. setupList resets decorations, picks a grid or
 * linear layout, attaches the adapter and its extra views, and routes load-more and up-fetch
 * requests to onLoadMore and onUpFetch2. showRetryNetworkError swaps in an error view when no data
 * has loaded. onDestroy cancels the delayed load and detaches the scroll controller.
 */
package com.miroria.baseuicomponent.list;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.ColorRes;
import androidx.annotation.DrawableRes;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.loadmore.LoadMoreView;
import com.miroria.baseuicomponent.BaseMVVMActivity;

import app.databinding.BaseViewModel;
import app.core.ui.R;
import app.ui.recycler.EmptyStateBinder;
import app.ui.recycler.LoadMoreOptions;
import app.ui.recycler.ScrollLoadController;
import app.context.ContextUtils;
import app.context.ToastUtils;
import app.util.CommonUtils;
import app.dialog2.GridSpacingItemDecoration;

/**
 * <p>RecycleActivity基类</p>
 *
 */
public abstract class BaseCommRecycleListActivity<T extends ViewDataBinding, VM extends BaseViewModel>
        extends BaseMVVMActivity<T, VM> {

    public int pageIndex = 1;

    public EmptyStateBinder listBinding;

    public LoadMoreOptions listConfig;

    /**
     * A single instance is kept so removeCallbacks can cancel a pending delayed load, both before
     * a new post and in onDestroy.
     */
    public Runnable loadMoreRunnable = new Runnable() {
        @Override
        public void run() {
            onLoadMore();
        }
    };

    /**
     * Created only when preloadEnabled is false, and stays null otherwise; hence the null check in
     * onDestroy.
     */
    public ScrollLoadController loadMoreHelper;

    @Override
    public void onCreate(@Nullable Bundle s) {
        super.onCreate(s);
        // Both objects are built right after super.onCreate, ahead of onFirstStart. If either is
        // null, setupList returns without touching the list.
        listBinding = createListBinding();
        listConfig = createListConfig();
    }

    @Override
    public void onFirstStart() {
        // setupList removes existing item decorations first, so calling it again does not stack
        // them.
        setupList();
    }

    /**
     * Inflates the empty layout with no parent. A zero bgColor keeps the layout's own background;
     * a zero imgRes hides the image and moves the text up to the top.
     */
    public View createEmptyView(@ColorRes int bgColor, @DrawableRes int imgRes, String text) {
        View emptyView = LayoutInflater.from(this).inflate(R.layout.empty_no_data_layout, null);
        if (bgColor != 0){
            emptyView.setBackgroundColor(ContextCompat.getColor(this, bgColor));
        }
        ImageView imageView = emptyView.findViewById(R.id.empty_img);
        TextView textView = emptyView.findViewById(R.id.empty_text);
        if (imgRes == 0) {
            imageView.setVisibility(View.GONE);
            // The text's params are cast to ConstraintLayout params. Here 0 is ConstraintLayout's
            // PARENT_ID and -1 is UNSET, so the text is pinned to the parent top and its bottom
            // and below-image constraints are dropped.
            ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) textView.getLayoutParams();
            layoutParams.topToTop = 0;
            layoutParams.bottomToBottom = -1;
            layoutParams.topToBottom = -1;
            textView.setLayoutParams(layoutParams);
        } else {
            imageView.setImageResource(imgRes);
        }
        textView.setText(text);
        return emptyView;
    }

    public View getErrorView() {
        // Needs listBinding to be set; showRetryNetworkError and its click listener call this
        // several times.
        return CommonUtils.inflateView(listBinding.lifecycleOwner);
    }

    public abstract EmptyStateBinder createListBinding();

    public abstract LoadMoreOptions createListConfig();

    public void updateTitle() {
        // When no text view is bound this returns early, which also skips the landscape gravity
        // below.
        if (listBinding.emptyText == null) {
            return;
        }
        if (!TextUtils.isEmpty(listConfig.name)) {
            // 标题较长且带有图标时，截断显示
            boolean hasIcon = false;
            // getCompoundDrawables returns all four sides, and any non-null one counts as an icon.
            for (Drawable drawable : listBinding.emptyText.getCompoundDrawables()) {
                if (drawable != null) {
                    hasIcon = true;
                }
            }
            // Truncation needs portrait, an icon and a name of 8 or more characters. Example: a
            // 10-character name becomes its first 6 characters plus "...", 9 characters in all.
            if (!ContextUtils.isLandscape() && listConfig.name.length() >= 8 && hasIcon) {
                listBinding.emptyText.setText(listConfig.name.substring(0, 6) + "...");
            } else {
                listBinding.emptyText.setText(listConfig.name);
            }
        } else {
            // An empty name clears any text set earlier.
            listBinding.emptyText.setText("");
        }

        if (ContextUtils.isLandscape()) {
            // Gravity is changed only in landscape; in portrait the text view keeps its existing
            // gravity.
            listBinding.emptyText.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
        }
    }

    public final void setupList() {
        if (listBinding == null) {
            return;
        }
        if (listConfig == null) {
            return;
        }

        updateTitle();
        int itemDecorationCount = listBinding.recyclerView.getItemDecorationCount();
        if (itemDecorationCount > 0) {
            // Removing from the last index down keeps the indices still to be removed from
            // shifting.
            for (int i = itemDecorationCount - 1; i >= 0; i--) {
                listBinding.recyclerView.removeItemDecorationAt(i);
            }
        }

        if (!CommonUtils.isCollectionEmpty(listConfig.itemDecorations)) {
            for (RecyclerView.ItemDecoration decoration : listConfig.itemDecorations) {
                listBinding.recyclerView.addItemDecoration(decoration);
            }
        }

        // 1：网格布局
        if (listConfig.loadingLayoutRes == 1) {
            // This spacing decoration is added after the configured ones, and only when
            // enableLoadMore is set. Its first value is 16dp in portrait or 20dp in landscape and
            // its second is 20dp, both converted to pixels.
            if (listConfig.enableLoadMore) {
                GridSpacingItemDecoration gridItemDecoration = new GridSpacingItemDecoration(CommonUtils
                        .dpToPx(ContextUtils.isLandscape() ? 20.0F : 16.0F),
                        CommonUtils.dpToPx(20.0F));
                listBinding.recyclerView.addItemDecoration(gridItemDecoration);
            }

            // A positive preloadItemCount sets the column count. Otherwise the count is 2 in
            // portrait, 4 in landscape, or 6 in landscape on a special screen. Example:
            // preloadItemCount 0 in portrait gives 2 columns.
            int defaultGridSize;
            if (ContextUtils.isLandscape()) {
                defaultGridSize = CommonUtils.isSpecialScreen() ? 6 : 4;
            } else {
                defaultGridSize = 2;
            }
            int gridSize = listConfig.preloadItemCount > 0 ? listConfig.preloadItemCount : defaultGridSize;
            listBinding.recyclerView.setLayoutManager(new GridLayoutManager(this, gridSize));
        } else {
            listBinding.recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        }
        // Tells RecyclerView that adapter changes do not alter its own size, so item updates need
        // not relayout the recycler itself.
        listBinding.recyclerView.setHasFixedSize(true);

        // 设置Adapter
        listBinding.recyclerView.setAdapter(listBinding.adapter);

        // 配置空布局图
        if (listConfig.loadFailLayoutRes != 0 || listConfig.loadingView != null) {
            // When both are set, loadFailLayoutRes wins over loadingView as the adapter's empty
            // view.
            if (listConfig.loadFailLayoutRes != 0) {
                listBinding.adapter.setEmptyView(listConfig.loadFailLayoutRes, listBinding.recyclerView);
            } else {
                listBinding.adapter.setEmptyView(listConfig.loadingView);
            }
        }

        // 设置Header添加
        if (listConfig.emptyLayoutRes != 0 || listConfig.emptyView != null) {
            // A non-zero emptyLayoutRes wins over emptyView as a header and is inflated with no
            // parent. The footer below is inflated with the recycler as parent for its layout
            // params, without attaching.
            if (listConfig.emptyLayoutRes != 0) {
                listBinding.adapter.addHeaderView(LayoutInflater.from(this).inflate(listConfig.emptyLayoutRes, null));
            } else {
                listBinding.adapter.addHeaderView(listConfig.emptyView);
            }
        }

        // 设置Footer添加
        if (listConfig.loadEndLayoutRes != 0 || listConfig.loadEndView != null) {
            if (listConfig.loadEndLayoutRes != 0) {
                listBinding.adapter.addFooterView(LayoutInflater.from(this).inflate(listConfig.loadEndLayoutRes, listBinding.recyclerView, false));
            } else {
                listBinding.adapter.addFooterView(listConfig.loadEndView);
            }
        }

        // 加载更多，指定LoadMoreView
        LoadMoreView loadMoreView = listConfig.loadMoreView;
        // When this is null, the adapter keeps its default load-more view.
        if (loadMoreView != null) {
            listBinding.adapter.setLoadMoreView(loadMoreView);
        }

        // 加载更多功能
        if (listConfig.autoLoadMore) {
            listBinding.adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
                @Override
                public void onLoadMoreRequested() {
                    // 未要求立即加载时，延迟2秒触发加载更多
                    if (!listConfig.preloadEnabled) {
                        // Cancelling the pending runnable first restarts the 2-second delay on
                        // each request, so one onLoadMore follows the last request. Example:
                        // requests at 0 s and 1.5 s give a single load at 3.5 s.
                        listBinding.recyclerView.removeCallbacks(loadMoreRunnable);
                        listBinding.recyclerView.postDelayed(loadMoreRunnable, 2000L);
                    } else {
                        // With preloadEnabled set, the load runs at once on the adapter's request.
                        onLoadMore();
                    }
                }
            }, listBinding.recyclerView);
        } else {
            // 否则关闭加载更多功能
            listBinding.adapter.setEnableLoadMore(false);
        }

        // 顶部加载功能
        if (listConfig.reverseLoadMore) {
            // Each up-fetch request goes to onUpFetch2; without reverseLoadMore, up-fetch is
            // turned off.
            listBinding.adapter.setUpFetchListener(new BaseQuickAdapter.UpFetchListener() {
                @Override
                public void onUpFetch() {
                    onUpFetch2();
                }
            });
        } else {
            // 否则关闭顶部加载功能
            listBinding.adapter.setUpFetchEnable(false);
        }

        if (!listConfig.preloadEnabled) {
            // The scroll controller exists only in the delayed mode, and onDestroy detaches it.
            loadMoreHelper = new ScrollLoadController(this, listBinding.recyclerView);
            loadMoreHelper.attach();
        }
    }

    @Override
    public void showRetryNetworkError() {
        // Does nothing until listBinding, its adapter and listConfig all exist.
        if (listBinding == null) {
            return;
        }
        if (listBinding.adapter == null) {
            return;
        }
        if (listConfig == null) {
            return;
        }
        // Only lists with autoLoadMore or showLoadMoreOnEmpty react here; for any other list this
        // override does nothing.
        if (listConfig.autoLoadMore || listConfig.showLoadMoreOnEmpty) {
            ToastUtils.showShortRes(R.string.tip_server_over);
            // If items are already loaded, only the toast shows. With no data, the list and empty
            // view become INVISIBLE, keeping their space, and the error view is shown.
            if (listBinding.adapter.getData().size() == 0) {
                listBinding.recyclerView.setVisibility(View.INVISIBLE);
                listBinding.emptyView.setVisibility(View.INVISIBLE);
                getErrorView().setVisibility(View.VISIBLE);
                // The listener is set again on each call, replacing any previous listener on that
                // button.
                getErrorView().findViewById(R.id.btn_error_retry).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Retry swaps the error view back to the empty view before
                        // onRetryRequested, which subclasses override to reload.
                        getErrorView().setVisibility(View.INVISIBLE);
                        listBinding.emptyView.setVisibility(View.VISIBLE);
                        onRetryRequested();
                    }
                });
            }
        }
    }

    /**
     * 无数据时，点击重试按钮时的回调
     */
    public void onRetryRequested() {

    }

    /**
     * Empty by default. It runs either directly from the adapter or through loadMoreRunnable,
     * which postDelayed runs on the main thread.
     */
    public void onLoadMore() {

    }

    /**
     * Empty hook that receives each adapter up-fetch request when reverseLoadMore is set.
     */
    public void onUpFetch2() {

    }

    @Override
    public void onDestroy() {
        if (listBinding != null) {
            // The pending delayed load is removed before the runnable is nulled, so it cannot fire
            // after destroy.
            listBinding.recyclerView.removeCallbacks(loadMoreRunnable);
        }
        loadMoreRunnable = null;
        if (loadMoreHelper != null) {
            // Only present if setupList ran with preloadEnabled false.
            loadMoreHelper.detach();
            loadMoreHelper = null;
        }
        super.onDestroy();
    }
}
