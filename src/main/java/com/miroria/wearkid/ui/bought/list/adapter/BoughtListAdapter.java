/*
 * Grid adapter for bought albums. Each cell gets the title, a cover loaded through ImageLoader
 * into an AlbumTagImageView with tag type 2, and a lock mask when ContentLimitBusiness marks the
 * album limited. A recycled cell has its Glide load cleared.
 */
package com.miroria.wearkid.ui.bought.list.adapter;

import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.miroria.wearkid.R;
import com.miroria.wearkid.core.http.api.entity.AlbumInfo;
import com.miroria.wearkid.ui.widget.AlbumTagImageView;

import app.playback.ContentLimitBusiness;
import app.image.ImageLoader;
import app.context.ContextUtils;

public class BoughtListAdapter extends BaseQuickAdapter<AlbumInfo, BaseViewHolder> {

    public BoughtListAdapter() {
        // Each cell uses item_grid2, which must hold tv_grid_item_title and image_tag_view for
        // convert and onViewRecycled.
        super(R.layout.item_grid2);
    }

    @Override
    public void convert(BaseViewHolder helper, AlbumInfo item) {

        helper.setText(R.id.tv_grid_item_title, item.getTitle());

        AlbumTagImageView imageView = helper.getView(R.id.image_tag_view);
        // The tag type is set on every bind, so a reused view never keeps a different one.
        imageView.setTagType(2);
        // Load the cover image
        ((ImageLoader) ImageLoader.getInstance()).loadImageWithLoading(mContext, item.getCover_path(), imageView);

        // Both branches are needed: without hideLockMask, a recycled cell would keep the badge of a
        // limited album it showed before.
        if (ContentLimitBusiness.instance.isAlbumLimited(item.getAlbum_id())) {
            imageView.showLockMask();
        } else {
            imageView.hideLockMask();
        }
    }

    @Override
    public void onViewRecycled(@NonNull BaseViewHolder holder) {
        // A missing view is skipped, and the clear runs only while the view's activity is alive,
        // because Glide refuses to start requests for a destroyed activity.
        ImageView imageView = holder.getView(R.id.image_tag_view);
        if (imageView != null) {
            if (imageView.getContext() != null && ContextUtils.isActivityAlive(imageView.getContext())) {
                Glide.with(imageView).clear(imageView);
            }
        }
    }
}
