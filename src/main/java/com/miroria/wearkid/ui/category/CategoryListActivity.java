package com.miroria.wearkid.ui.category;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.lifecycle.ViewModelProvider;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.miroria.baseuicomponent.list.BaseCommRecycleListActivity;
import com.miroria.wearkid.R;
import com.miroria.wearkid.core.http.api.entity.AlbumInfo;
import com.miroria.wearkid.ui.category.adapter.CategoryAlbumAdapter;
import com.miroria.wearkid.ui.play.BasePlayActivity;
import com.miroria.wearkid.utils.trace.TraceConst;

import app.binding.RecommendListBinding;
import app.category.album.AlbumCategoryViewModel;
import app.category.album.CategoryListLoader;
import app.context.ToastUtils;
import app.databinding.BaseViewModel;
import app.dialog2.AppLoadMoreView;
import app.ui.recycler.EmptyStateBinder;
import app.ui.recycler.LoadMoreOptions;
import app.ui.state.LoadMoreStateObserver;
import app.util.trace.TraceParams;

import java.util.List;

/**
 * The albums of one category, page by page. The category id is the key AlbumCategoryViewModel
 * loads by: a "content_category_" id or a plain category number.
 */
public class CategoryListActivity extends BaseCommRecycleListActivity {

    public String categoryId;

    public String source;

    /**
     * source is where the list was opened from ("" or "all_cat_cat"); it goes with a tapped album
     * as its page source.
     */
    public static void launch(Context context, String title, String categoryId, String source) {
        Intent intent = new Intent(context, CategoryListActivity.class);
        intent.putExtra("category_title", title);
        intent.putExtra("category_id", categoryId);
        intent.putExtra("source", source);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.common_recycle_list_layout;
    }

    @Override
    public List<TraceParams> getTraceItems() {
        return TraceConst.PageMateId.PAGE_CATEGORY_LIST.toTracePageList();
    }

    @Override
    public BaseViewModel createViewModel() {
        return new ViewModelProvider(this).get(AlbumCategoryViewModel.class);
    }

    @Override
    public EmptyStateBinder createListBinding() {
        RecommendListBinding listLayout = (RecommendListBinding) binding;
        return new EmptyStateBinder.Builder(listLayout.listTitle,
                listLayout.commonListLayout.recyclerView,
                new CategoryAlbumAdapter(),
                listLayout.commonListLayout.loadingView,
                listLayout.networkErrorStub).build();
    }

    @Override
    public LoadMoreOptions createListConfig() {
        LoadMoreOptions.Builder builder = new LoadMoreOptions.Builder(1);
        builder.name = getIntent().getStringExtra("category_title");
        // The state view of this list is the one shown when the category has no album.
        builder.loadingView = createEmptyView(0, R.drawable.ic_empty_no_data, getString(R.string.no_content));
        builder.loadMoreView = new AppLoadMoreView();
        builder.autoLoadMore = true;
        return builder.build();
    }

    /**
     * The error view, shown when a page fails while the list is still empty.
     */
    public View getContentView() {
        return getErrorView();
    }

    @Override
    public void onFirstStart() {
        setupList();
        listBinding.adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                AlbumInfo album = (AlbumInfo) adapter.getItem(position);
                if (album == null) {
                    return;
                }
                if (!TextUtils.isEmpty(source)) {
                    album.setPageSourceInfo(source);
                }
                BasePlayActivity.start(CategoryListActivity.this, album, true);
            }
        });
    }

    /**
     * Retry and load more ask for the page pageIndex stands at.
     */
    @Override
    public void onRetryRequested() {
        ((AlbumCategoryViewModel) viewModel).loadAlbums(categoryId, pageIndex);
    }

    @Override
    public void onLoadMore() {
        ((AlbumCategoryViewModel) viewModel).loadAlbums(categoryId, pageIndex);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        categoryId = getIntent().getStringExtra("category_id");
        source = getIntent().getStringExtra("source");
        // A link without a category has nothing to load, as with a subject link without its id.
        if (categoryId == null) {
            ToastUtils.showShortRes(R.string.request_parame_error_and_try_later);
            finish();
            return;
        }
        ((AlbumCategoryViewModel) viewModel).albums.observe(this, new CategoryListLoader(this,
                listBinding.recyclerView, listBinding.adapter, listBinding.emptyView,
                LoadMoreStateObserver.TIP_MODE_ONLY_BAD_SERVER));
        ((AlbumCategoryViewModel) viewModel).loadAlbums(categoryId, pageIndex);
    }
}
