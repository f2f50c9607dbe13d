/*
 * Grid adapter over AlbumInfo items that binds each album's title and cover into
 * item_recommend_album_grid.
 */
package com.miroria.wearkid.ui.category.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.miroria.wearkid.R;
import com.miroria.wearkid.core.http.api.entity.AlbumInfo;
import com.miroria.wearkid.ui.widget.AlbumTagImageView;

import app.image.ImageLoader;

/**
 * An album of a category: its cover with the VIP, paid or free tag, and its title.
 */
public class CategoryAlbumAdapter extends BaseQuickAdapter<AlbumInfo, BaseViewHolder> {

    public CategoryAlbumAdapter() {
        super(R.layout.item_recommend_album_grid);
    }

    @Override
    public void convert(BaseViewHolder holder, AlbumInfo item) {
        holder.setText(R.id.tv_name, item.getTitle());
        AlbumTagImageView cover = holder.getView(R.id.img_cover);
        // The tag code is 1 when the album shows VIP, else 2 when it is paid, else 0. VIP is
        // checked first, so a paid album that also shows VIP gets 1.
        cover.setTagType(item.isShowVip() ? 1 : item.isTypePaid() ? 2 : 0);
        ((ImageLoader) ImageLoader.getInstance()).loadImageWithLoading(mContext, item.getCover_path(), cover);
    }
}
