/*
 * Binds each AlbumPlayInfo to an item_grid2 cell, showing the album title and loading the cover
 * through the shared ImageLoader.
 */
package com.miroria.wearkid.ui.history.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.miroria.wearkid.R;
import com.miroria.wearkid.ui.widget.AlbumTagImageView;

import app.image.ImageLoader;
import app.play.model.AlbumPlayInfo;

/**
 * An album of the play history: its cover and its title.
 */
public class HistoryAdapter extends BaseQuickAdapter<AlbumPlayInfo, BaseViewHolder> {

    public HistoryAdapter() {
        super(R.layout.item_grid2);
    }

    @Override
    public void convert(BaseViewHolder holder, AlbumPlayInfo item) {
        // A record without albumInfo gets an empty title and a null cover path instead of failing
        // the bind.
        holder.setText(R.id.tv_grid_item_title, item.albumInfo == null ? "" : item.albumInfo.getTitle());
        AlbumTagImageView cover = holder.getView(R.id.image_tag_view);
        ((ImageLoader) ImageLoader.getInstance()).loadImageWithLoading(mContext, item.albumInfo == null ? null : item.albumInfo.getCover_path(), cover);
    }
}
