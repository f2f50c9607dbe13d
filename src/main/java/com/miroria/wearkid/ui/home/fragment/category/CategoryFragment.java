/*
 * Shows the all-categories list in a lazily loaded fragment. onRootViewReady builds the list:
 * spacing, layout manager, adapter, an observer on the view model's result LiveData, load-more, a
 * scroll-load controller and child-click handling. onLazyLoad shows the loading view and requests
 * currentPage. The two error methods swap in a view inflated from a stub and offer a retry. The
 * static open methods send trace event 55712 and launch either the category list or the banner
 * subject screen. onDestroy detaches the scroll controller.
 */
package com.miroria.wearkid.ui.home.fragment.category;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.miroria.baseuicomponent.fragment.BaseAsyncInflateMVVMLazyFragment;
import com.miroria.wearkid.R;
import com.miroria.wearkid.ui.category.CategoryListActivity;
import com.miroria.wearkid.ui.home.banner.subject.BannerSubjectActivity;
import com.miroria.wearkid.ui.home.fragment.category.adapter.AllCategoryAdapter;
import com.miroria.wearkid.utils.trace.TraceConst;

import app.util.CommonUtils;
import app.model.banner.BannerItem;
import app.model.banner.BannerLink;
import app.databinding2.RecyclerLoadingBinding2;
import app.category.list.CategoryDataCallback;
import app.category.list.CategoryItemClickListener;
import app.category.list.CategoryLoadMoreListener;
import app.category.list.CategoryRetryClickListener;
import app.category.list.CategoryViewModel;
import app.category.decor.ItemSpacingDecoration;
import app.home.list.entity.IconListEntity;
import app.home.list.entity.LinkListEntity;
import app.dialog2.AppLoadMoreView;
import app.context.ToastUtils;
import app.util.trace.TraceEvent;
import app.util.trace.TraceParams;
import app.databinding.BaseViewModel;
import app.ui.recycler.ScrollLoadController;

import java.util.List;

public class CategoryFragment extends BaseAsyncInflateMVVMLazyFragment<RecyclerLoadingBinding2, CategoryViewModel> {

    /**
     * Created and attached in onRootViewReady and detached in onDestroy. It stays null until the
     * root view is ready.
     */
    public ScrollLoadController pageLoader;

    public AllCategoryAdapter categoryAdapter;
    /**
     * The first request asks for page 1. CategoryDataCallback gets this int by value when it is
     * created, so later changes to the field do not reach that callback.
     */
    public int currentPage = 1;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_category;
    }

    @Override
    public int getInflateTag() {
        return 4;
    }

    @Override
    public List<TraceParams> getTraceItems() {
        return TraceConst.PageMateId.PAGE_HOME_CATEGORY.toTracePageList();
    }

    @Override
    public BaseViewModel createViewModel() {
        return new ViewModelProvider(this).get(CategoryViewModel.class);
    }

    @Override
    public void onLazyLoad() {
        // The loading view is shown before the request, so it is visible while the first page
        // loads.
        binding.loadingView.setVisibility(View.VISIBLE);
        requestData();
    }

    /**
     * Inflates the empty or error layout from the stub. Callers null-check the result before they
     * use it.
     */
    public View getEmptyView(){
        return CommonUtils.inflateView(binding.stubHolder);
    }

    public void requestData(){
        viewModel.loadPage(currentPage);
    }

    @Override
    public void showRetryNetworkError() {
        View emptyView = getEmptyView();
        if(emptyView != null){
            // The loading view is hidden before the network-error image, tip and retry button are
            // shown.
            binding.loadingView.setVisibility(View.GONE);
            final ImageView ivEmpty = emptyView.findViewById(R.id.empty_state_img);
            final TextView tvEmpty = emptyView.findViewById(R.id.empty_tip);
            ivEmpty.setImageResource(R.drawable.ic_network_error);
            tvEmpty.setText(R.string.empty_state_tip);
            emptyView.setVisibility(View.VISIBLE);
            final View errBtn = emptyView.findViewById(R.id.empty_btn);
            // The retry button gets a CategoryRetryClickListener bound to this fragment.
            errBtn.setOnClickListener(new CategoryRetryClickListener(this));
        }
    }

    @Override
    public void showNoNetworkError() {
        View emptyView = getEmptyView();
        if(emptyView != null){
            // The empty view is hidden first. It is shown again below only when the list has
            // nothing to show.
            emptyView.setVisibility(View.GONE);
        }

        ToastUtils.showShortRes(R.string.request_parame_error_and_try_later);


        // The full-screen retry appears only while the adapter has no rows. For example, if the
        // first page already showed rows and a later load fails, the rows stay and only the toast
        // tells the user.
        if(emptyView != null && categoryAdapter != null && categoryAdapter.getData().size() == 0) {
            binding.recyclerView.setVisibility(View.INVISIBLE);
            binding.loadingView.setVisibility(View.INVISIBLE);
            emptyView.setVisibility(View.VISIBLE);
            emptyView.findViewById(R.id.empty_btn).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Retry hides the error view, shows the loading view and requests currentPage
                    // again.
                    emptyView.setVisibility(View.INVISIBLE);
                    showRecyclerView(CategoryFragment.this);
                    requestData();
                }
            });
        }
    }

    /**
     * Makes only the loading view visible; the recycler view's visibility is left as it is.
     */
    public static void showRecyclerView(CategoryFragment fragment) {
        fragment.binding.loadingView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The field is copied, then detached and set to null. The null check covers onDestroy
        // running when onRootViewReady never did.
        ScrollLoadController pageLoader = this.pageLoader;
        if (pageLoader != null) {
            pageLoader.detach();
            this.pageLoader = null;
        }
    }

    @Override
    public void onRootViewReady(View ready) {
        // Existing decorations are removed from the last index down, so each index stays valid
        // while items are removed. Without this, a second call on the same RecyclerView would
        // stack another spacing decoration on top.
        final int decorationCount = binding.recyclerView.getItemDecorationCount();
        if(decorationCount > 0){
            for (int index = decorationCount - 1; index >= 0; index--){
                binding.recyclerView.removeItemDecorationAt(index);
            }
        }

        ItemSpacingDecoration itemDecoration  =  new ItemSpacingDecoration();
        binding.recyclerView.addItemDecoration(itemDecoration);
        final LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        binding.recyclerView.setLayoutManager(layoutManager);
        binding.recyclerView.setHasFixedSize(true);
        // A new adapter is built for each root view. The data callback, the load-more listener and
        // the child-click listener are all tied to it.
        categoryAdapter = new AllCategoryAdapter();
        // The view's lifecycle owner is used, so the observer is removed when the view is
        // destroyed while the fragment itself lives on.
        viewModel.resultLiveData.observe(getViewLifecycleOwner(),new CategoryDataCallback(this
                , binding.recyclerView, categoryAdapter, binding.loadingView,currentPage));
        binding.recyclerView.setAdapter(categoryAdapter);
        categoryAdapter.setLoadMoreView(new AppLoadMoreView());
        categoryAdapter.setOnLoadMoreListener(new CategoryLoadMoreListener(this),binding.recyclerView);
        pageLoader = new ScrollLoadController(getContext(),binding.recyclerView);
        // The scroll-load controller is attached to the recycler view here and detached again in
        // onDestroy.
        pageLoader.attach();
        categoryAdapter.setOnItemChildClickListener(new CategoryItemClickListener(this));
    }

    /**
     * The position must be a valid index into leftItem.items; otherwise get throws an
     * IndexOutOfBoundsException. The link's origin id becomes both the trace albumId and the id
     * passed to CategoryListActivity.
     */
    public static void openCategoryAlbum(CategoryFragment fragment, LinkListEntity leftItem, int position) {
        BannerLink bannerItem = leftItem.items.get(position);
        TraceEvent.TraceEventBuilder builder = CommonUtils.newEventBuilder(55712);
        builder.addParam("albumId",String.valueOf(bannerItem.getLinkOriginId()));
        builder.addParam("albumName",bannerItem.getTitle());
        builder.build().send();
        // Opens the category list with the link title, its origin id and the fixed string
        // "all_cat_cat".
        CategoryListActivity.launch(fragment.getContext(),bannerItem.getTitle(),bannerItem.getLinkOriginId(),"all_cat_cat");
    }

    /**
     * The banner item's jump value serves both as the trace albumId and as the subject id for
     * BannerSubjectActivity.
     */
    public static void openHotAlbum(CategoryFragment fragment, IconListEntity leftItem, int position) {
        BannerItem bannerItem = leftItem.items.get(position);
        TraceEvent.TraceEventBuilder builder = CommonUtils.newEventBuilder(55712);
        builder.addParam("albumId",String.valueOf(bannerItem.getJumpValue()));
        builder.addParam("albumName",bannerItem.getTitle());
        builder.build().send();
        String pageInfo = "";
        if(!TextUtils.isEmpty(pageInfo)){
            pageInfo = "hot_ip";
        }else{
            pageInfo = "all_cat_s";
        }

        BannerSubjectActivity.launchWithPageInfo(fragment.getContext(),bannerItem.getTitle(),bannerItem.getJumpValue(),pageInfo);
    }
}
