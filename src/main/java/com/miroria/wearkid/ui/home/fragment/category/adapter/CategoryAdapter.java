/*
 * Binds each Category item to the item_category layout by loading its image URL into the icon
 * view, with the bg_empty drawable passed to the loader. Items of any other type fail the cast in
 * convert.
 */
package com.miroria.wearkid.ui.home.fragment.category.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.miroria.wearkid.R;

import app.image.ImageLoader;
import app.history.data.CategoryData.Category;

public class CategoryAdapter extends BaseQuickAdapter {

    public CategoryAdapter() {
        super(R.layout.item_category);
    }

    @Override
    public void convert(BaseViewHolder helper, Object item) {
        Category category = (Category) item;
        final ImageLoader imageLoader = (ImageLoader) ImageLoader.getInstance();
        imageLoader.loadImage(mContext,category.getImgUrl(), R.drawable.bg_empty, (ImageView) helper.getView(R.id.iv_icon));
    }
}
