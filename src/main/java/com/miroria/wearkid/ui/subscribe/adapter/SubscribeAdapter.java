/*
 * Binds each AlbumInfo to a subscription row: the title, the cover with a tag and a lock mask, and
 * a remind dot. Pending cover loads are cancelled when a row is recycled.
 */
package com.miroria.wearkid.ui.subscribe.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.miroria.wearkid.R;
import com.miroria.wearkid.core.http.api.entity.AlbumInfo;
import com.miroria.wearkid.ui.widget.AlbumTagImageView;

import app.image.ImageLoader;
import app.playback.ContentLimitBusiness;

public class SubscribeAdapter extends BaseQuickAdapter<AlbumInfo, BaseViewHolder> {

    public SubscribeAdapter() {
        super(R.layout.wk_list_item_subscibe);
    }

    @Override
    public void convert(BaseViewHolder helper, AlbumInfo item) {
        helper.setText(R.id.item_title, item.getTitle());
        AlbumTagImageView cover = helper.getView(R.id.item_cover);
        // Tag precedence: the VIP flag wins, then pay_type 2, else tag 0. An album that is both
        // VIP and pay_type 2 gets tag 1.
        if (item.isShowVip()) {
            cover.setTagType(1);
        } else if (item.getPay_type() == 2) {
            cover.setTagType(2);
        } else {
            cover.setTagType(0);
        }
        ImageLoader.getInstance().loadImageWithLoading(mContext, item.getCover_path(), cover);
        // The mask is set in both directions because a recycled cover keeps whatever state it
        // showed for its previous item.
        if (ContentLimitBusiness.instance.isAlbumLimited(item.getAlbum_id())) {
            cover.showLockMask();
        } else {
            cover.hideLockMask();
        }
        //新消息提示点
        helper.setGone(R.id.dot_image, item.isNeedRemind());
    }

    @Override
    public void onViewRecycled(BaseViewHolder holder) {
        // Cancelling the image request for a recycled row stops an earlier album's cover from
        // arriving on the reused view.
        ImageLoader.getInstance().cancelRequest(holder.getView(R.id.item_cover));
    }
}
