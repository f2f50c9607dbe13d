/*
 * Binds recommended albums into grid cells with the title, an image loaded with a loading
 * placeholder, a tag type derived from the pay type and a lock mask. The mask shows only when the
 * shared TrackRemovalHelper listener exists and reports the album's parsed origin id. Recycled
 * cells cancel their pending image request.
 */
package com.miroria.wearkid.ui.voice_search.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.miroria.wearkid.ui.widget.AlbumTagImageView;

import app.context.JsonUtils;
import app.history.data.AlbumListResponse.AlbumEntityResult.AlbumEntity2.AlbumItem;
import app.image.ImageLoader;
import app.playback.TrackRemovalHelper;
import app.drawables.LayoutRes;
import app.drawables.ViewIds;

public class RecommendAdapter extends BaseQuickAdapter<AlbumItem, BaseViewHolder> {

    public RecommendAdapter() {
        super(LayoutRes.common_grid_list_item);
    }

    @Override
    public void convert(BaseViewHolder baseViewHolder, AlbumItem albumInfo) {
        baseViewHolder.setText(ViewIds.item_album_title, albumInfo.getName());
        AlbumTagImageView itemImage = (AlbumTagImageView) baseViewHolder.getView(ViewIds.item_album_pic);
        ImageLoader.getInstance().loadImageWithLoading(
                mContext, albumInfo.getImgUrl(), itemImage);

        // Pay type maps to tag type: 0 to 3, 1 and 3 to 1, 2 to 2. Any other value gets tag 0.
        switch (albumInfo.getPayType()) {
            case 0:
                itemImage.setTagType(3);
                break;
            case 1:
                itemImage.setTagType(1);
                break;
            case 2:
                itemImage.setTagType(2);
                break;
            case 3:
                itemImage.setTagType(1);
                break;
            default:
                itemImage.setTagType(0);
                break;
        }

        // The origin id is parsed to a Long and checked by a static listener. When no listener is
        // set, the mask is hidden. Both branches set the mask explicitly, since reused holders
        // keep the previous album's state.
        Long trackId = JsonUtils.parseLong(albumInfo.getOriginId());
        TrackRemovalHelper.RemovalListener listener = TrackRemovalHelper.listener;
        if (listener != null && listener.onRemove(trackId)) {
            itemImage.showLockMask();
        } else {
            itemImage.hideLockMask();
        }
    }

    @Override
    public void onViewRecycled(BaseViewHolder holder) {
        ImageView itemImage = (ImageView) holder.getView(ViewIds.item_album_pic);
        ImageLoader.getInstance().cancelRequest(itemImage);
    }
}
