/*
 * Fills recommendation rows with a title and cover image, and sets a corner tag on the cover from
 * the item's pay type. Pending image loads are cancelled when a row is recycled, so a late load
 * cannot land on a reused view.
 */
package com.miroria.wearkid.ui.others.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.miroria.wearkid.ui.widget.AlbumTagImageView;

import app.ranking.content.ContentPage;
import app.image.ImageLoader;

public class RecommendAdapter extends BaseQuickAdapter<ContentPage.ContentItem, BaseViewHolder> {

    public RecommendAdapter() {
        super(2131492958);
    }

    @Override
    public void convert(BaseViewHolder helper, ContentPage.ContentItem item) {
        helper.setText(2131296664, item.title);
        AlbumTagImageView albumAvatarImageView = helper.getView(2131296662);

        //按付费类型设置角标
        switch (item.new_pay_type) {
            // Pay types 1 and 3 share tag 1; type 2 gets tag 2; any other value, including 0,
            // clears the tag with type 0.
            case 1:
            case 3:
                albumAvatarImageView.setTagType(1);
                break;
            case 2:
                albumAvatarImageView.setTagType(2);
                break;
            default:
                albumAvatarImageView.setTagType(0);
                break;
        }
        ImageLoader.getInstance().loadImageWithLoading(mContext, item.img_url, albumAvatarImageView);
    }

    @Override
    public void onViewRecycled(BaseViewHolder holder) {
        // Cancels on the same view id that convert loads into.
        ImageLoader.getInstance().cancelRequest(((ImageView) holder.getView(2131296662)));
    }
}
