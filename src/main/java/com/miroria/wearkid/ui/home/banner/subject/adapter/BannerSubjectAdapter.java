/*
 * Binds each album row of the subject list: the title, a pay tag on the cover, the cover image and
 * a lock mask. When a row is recycled, the Glide request on its cover is cleared, but only while
 * that view's activity is still alive.
 */
package com.miroria.wearkid.ui.home.banner.subject.adapter;

import android.content.Context;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.miroria.wearkid.R;
import com.miroria.wearkid.ui.widget.AlbumTagImageView;

import app.playback.ContentLimitBusiness;
import app.image.ImageLoader;
import app.history.data.AlbumListResponse.AlbumEntityResult.AlbumEntity2.AlbumItem;
import app.context.ContextUtils;
import app.context.JsonUtils;

public class BannerSubjectAdapter extends BaseQuickAdapter{

    public BannerSubjectAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    public void convert(BaseViewHolder holder, Object item) {
        // Every item in this adapter must be an AlbumItem; any other type throws a
        // ClassCastException here.
        AlbumItem data = (AlbumItem) item;
        holder.setText(R.id.title,data.getName());

        final AlbumTagImageView tagImageView = (AlbumTagImageView) holder.getView(R.id.thumb);
        // Pay types 1 and 3 get tag 1 and type 2 gets tag 2. Limit-free overrides any of these to
        // tag 3. Any other pay type gets tag 0.
        switch (data.getPayType()) {
            case 1:
            case 3:
                if (data.isUserLimitFree()) {
                    tagImageView.setTagType(3);
                } else {
                    tagImageView.setTagType(1);
                }
                break;
            case 2:
                if (data.isUserLimitFree()) {
                    tagImageView.setTagType(3);
                } else {
                    tagImageView.setTagType(2);
                }
                break;
            default:
                // Each branch sets a tag, this one included, so a reused row never keeps the tag
                // of the item it showed before.
                tagImageView.setTagType(0);
                break;
        }
        ((ImageLoader) ImageLoader.getInstance()).loadImageWithLoading(mContext,data.getImgUrl(),tagImageView);
        final ContentLimitBusiness instance = ContentLimitBusiness.instance;
        // The origin id is parsed to a long because the content-limit check looks albums up by a
        // numeric id.
        final long id = JsonUtils.parseLong(data.getOriginId());
        // The mask is shown or hidden on every bind for the same reason: a reused row must not
        // keep another album's lock state.
        if (instance.isAlbumLimited(id)) {
            tagImageView.showLockMask();
        }else {
            tagImageView.hideLockMask();
        }
    }

    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder) {
        BaseViewHolder viewHolder = (BaseViewHolder) holder;
        final ImageView thumb = viewHolder.getView(R.id.thumb);
        if(thumb != null){
            final Context context = thumb.getContext();
            // Glide.with refuses a view whose activity is already destroyed. The clear is
            // therefore skipped once the activity is gone.
            if(context != null && ContextUtils.isActivityAlive(context)) {
                Glide.with(thumb).clear(thumb);
            }
        }
    }
}
