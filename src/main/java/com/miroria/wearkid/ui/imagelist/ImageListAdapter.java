package com.miroria.wearkid.ui.imagelist;

import android.widget.ImageView;

import b.z.u;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.miroria.wearkid.R;

import d.c.a.h_2;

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
        h_2 request = u.r2(mContext).m();
        request.I(url);
        ((GlideRequestBuilder) request).M(Integer.MIN_VALUE, Integer.MIN_VALUE).L(imageLoader.defaultOptions).G(imageView);
    }

}
