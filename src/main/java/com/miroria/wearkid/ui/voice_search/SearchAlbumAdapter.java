/*
 * Binds album search results to grid cells: title, cover image, a tag for VIP or paid albums and
 * an optional lock mask, with cover taps reported through the adapter's child click listener.
 */
package com.miroria.wearkid.ui.voice_search;

import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.miroria.wearkid.core.http.api.entity.AlbumInfo;
import com.miroria.wearkid.ui.widget.AlbumTagImageView;

import app.playback.TrackRemovalHelper;
import app.image.ImageLoader;
import app.drawables.LayoutRes;
import app.drawables.ViewIds;

public class SearchAlbumAdapter extends BaseQuickAdapter {


    public SearchAlbumAdapter () {
        super(LayoutRes.common_grid_list_item_add);
    }

    @Override
    public void convert(BaseViewHolder holder, Object o) {
        AlbumInfo item = (AlbumInfo) o;
        holder.setText(ViewIds.item_album_title, item.getTitle());

        ImageView item_album_pic = holder.getView(ViewIds.item_album_pic);
        AlbumTagImageView albumTagImageView = (AlbumTagImageView)item_album_pic;
        // VIP takes precedence over paid: an album that is both gets tag type 1.
        if (item.isShowVip()){
            albumTagImageView.setTagType(1);
        } else if (item.isTypePaid()) {
            albumTagImageView.setTagType(2);
        } else {
            albumTagImageView.setTagType(0);
        }
        ImageLoader.getInstance().loadImageWithLoading(mContext, item.getCover_path(), item_album_pic);

        Long albumId = item.getAlbum_id();
        TrackRemovalHelper.RemovalListener removalListener = TrackRemovalHelper.listener;
        // The lock mask shows only when a global removal listener is set and its onRemove returns
        // true for this album id.
        boolean log = removalListener != null && removalListener.onRemove(albumId);
        if (log) {
            albumTagImageView.showLockMask();
        } else {
            albumTagImageView.hideLockMask();
        }

        holder.addOnClickListener(ViewIds.item_album_pic);

        // The add button from the shared item layout is always hidden here.
        holder.setVisible(ViewIds.item_add_album, false);
    }

    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder) {
        BaseViewHolder viewHolder = (BaseViewHolder)holder;
        // Cancelling the cover request on recycle keeps a slow load from landing in a cell now
        // bound to another album.
        ImageLoader.getInstance().cancelRequest(viewHolder.getView(ViewIds.item_album_pic));
    }
}
