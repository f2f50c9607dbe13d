/*
 * Binds each URL string into the preview image view by building a Glide request directly.
 */
package com.miroria.wearkid.ui.imagelist;

import android.widget.ImageView;

import com.bumptech.glide.Glide;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.miroria.wearkid.R;

import com.bumptech.glide.RequestBuilder;

import app.image.GlideRequestBuilder;
import app.image.ImageLoader;
import app.image.ImageLoaderApi;

public class ImageListAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public ImageListAdapter() {
        super(R.layout.item_preview_image);
    }

    @Override
    public void convert(BaseViewHolder helper, String url) {
        ImageLoaderApi loaderApi = ImageLoader.getInstance();
        ImageView imageView = helper.getView(R.id.image_view);
        ImageLoader imageLoader = (ImageLoader) loaderApi;
        RequestBuilder request = Glide.with(mContext).asDrawable();
        request.load(url);
        ((GlideRequestBuilder) request).override(Integer.MIN_VALUE, Integer.MIN_VALUE).transition(imageLoader.defaultOptions).into(imageView);
    }

}
