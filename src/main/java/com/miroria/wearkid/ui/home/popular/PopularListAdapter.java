/*
 * Binds album entries into grid cells: the title, a cover tag picked from the VIP and paid flags,
 * the cover image, and a lock mask when the album is content-limited. Each bind also sends a trace
 * event with the album name and id. When a holder is recycled, its pending cover load is cleared
 * so a stale image cannot land in a reused cell.
 */
package com.miroria.wearkid.ui.home.popular;

import android.widget.ImageView;

import com.bumptech.glide.Glide;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.miroria.wearkid.R;
import com.miroria.wearkid.core.http.api.entity.AlbumInfo;
import com.miroria.wearkid.ui.widget.AlbumTagImageView;

import app.util.CommonUtils;
import app.playback.ContentLimitBusiness;
import app.image.ImageLoader;
import app.context.ContextUtils;
import app.util.trace.TraceEvent;

public class PopularListAdapter extends BaseQuickAdapter<AlbumInfo, BaseViewHolder> {

    public PopularListAdapter() {
        super(R.layout.item_recommend_album_grid);
    }

    @Override
    public void convert(BaseViewHolder viewHolder, AlbumInfo item) {
        viewHolder.setText(R.id.tv_name, item.getTitle());

        // Fires on every bind, so scrolling an album back into view sends the event again; the
        // album id is sent as text.
        TraceEvent.TraceEventBuilder traceBuilder = CommonUtils.newEventWithGroup(55708);
        traceBuilder.addParam("albumName", item.getTitle());
        traceBuilder.addParam("albumId", String.valueOf(item.getAlbum_id()));
        traceBuilder.build().send();

        AlbumTagImageView imageView = viewHolder.getView(R.id.img_cover);

        // Only one tag type is set, and VIP wins over paid. If neither VIP nor paid holds, the
        // tag type is reset to the free type.
        if (item.isShowVip()) {
            imageView.setTagType(1);
        } else if (item.isTypePaid()) {
            imageView.setTagType(2);
        } else {
            imageView.setTagType(0);
        }

        ((ImageLoader) ImageLoader.getInstance()).loadImageWithLoading(mContext, item.getCover_path(), imageView);

        // Both branches are needed because holders are reused: without hideLockMask, a cell
        // recycled from a limited album would keep its mask.
        if (ContentLimitBusiness.instance.isAlbumLimited(item.getAlbum_id())) {
            imageView.showLockMask();
        } else {
            imageView.hideLockMask();
        }
    }

    @Override
    public void onViewRecycled(BaseViewHolder holder) {
        ImageView imageView = holder.getView(R.id.img_cover);
        // Glide.with refuses a destroyed activity, so clearing is skipped when the view, its
        // context or its activity is gone.
        if (imageView == null || imageView.getContext() == null || !ContextUtils.isActivityAlive(imageView.getContext())) {
            return;
        }
        Glide.with(imageView).clear(imageView);
    }
}
