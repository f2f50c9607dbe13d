/*
 * Shows a list of images whose URLs arrive as one comma-separated string extra. startWithImageList
 * packs the string under KEY_IMAGE_LIST. onFirstStart splits it and hands the list straight to
 * ImageListAdapter, with no loading through the view model.
 */
package com.miroria.wearkid.ui.imagelist;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import androidx.lifecycle.ViewModelProvider;

import com.miroria.baseuicomponent.list.BaseCommRecycleListActivity;
import com.miroria.wearkid.R;

import app.databinding.BaseViewModel;
import app.databinding.ErrorLoggingViewModel;
import app.binding.RecommendListBinding;
import app.ui.recycler.EmptyStateBinder;
import app.ui.recycler.LoadMoreOptions;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ImageListActivity extends BaseCommRecycleListActivity {

    private static final String KEY_IMAGE_LIST = "key_image_list";

    public static void startWithImageList(Context context, String imageList) {
        Intent intent = new Intent(context, ImageListActivity.class);
        intent.putExtra(KEY_IMAGE_LIST, imageList);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.common_recycle_list_layout;
    }

    @Override
    public BaseViewModel createViewModel() {
        return new ViewModelProvider(this).get(ErrorLoggingViewModel.class);
    }

    @Override
    public void onFirstStart() {
        setupList();
        List<String> imageList = new ArrayList<>();
        String str = getIntent().getStringExtra(KEY_IMAGE_LIST);
        // A null or empty extra leaves the list empty. split drops trailing empty parts and does
        // not trim: "a,b," gives two entries, "a, b" gives "a" and " b", and "," alone gives a
        // zero-length array, which the length check skips.
        if (!TextUtils.isEmpty(str)) {
            String[] images = str.split(",");
            if (images.length > 0) {
                Collections.addAll(imageList, images);
            }
        }
        // The empty view is hidden and the recycler shown even when the list is empty, so an empty
        // extra shows a blank list.
        listBinding.emptyView.setVisibility(View.GONE);
        listBinding.recyclerView.setVisibility(View.VISIBLE);

        listBinding.adapter.setNewData(imageList);
    }

    @Override
    public EmptyStateBinder createListBinding() {
        return new EmptyStateBinder.Builder(((RecommendListBinding) binding).listTitle, ((RecommendListBinding) binding).commonListLayout.recyclerView,
                new ImageListAdapter(), ((RecommendListBinding) binding).commonListLayout.loadingView, ((RecommendListBinding) binding).networkErrorStub).build();
    }

    @Override
    public LoadMoreOptions createListConfig() {
        // No title or load-more view is set here; preloading is on, and a failed page shows the
        // retry layout.
        LoadMoreOptions.Builder builder = new LoadMoreOptions.Builder(2);
        builder.preloadEnabled = true;
        builder.loadFailLayoutRes = R.layout.items_list_retry;
        return builder.build();
    }

}
