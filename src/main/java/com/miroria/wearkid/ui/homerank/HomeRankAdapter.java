/*
 * Binds ranking entries: an icon with a default placeholder, the title, and the rank shown either
 * as a level icon or as a number.
 */
package com.miroria.wearkid.ui.homerank;

import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.miroria.wearkid.R;

import app.util.CommonUtils;
import app.ranking.content.ContentPage;
import app.image.ImageLoader;

public class HomeRankAdapter extends BaseQuickAdapter<ContentPage.ContentItem, BaseViewHolder> {

    public HomeRankAdapter() {
        super(R.layout.item_home_rank);
    }

    @Override
    public void convert(BaseViewHolder holder, ContentPage.ContentItem item) {
        ((ImageLoader) ImageLoader.getInstance()).loadImage(mContext, item.img_url, R.drawable.ic_image_default, holder.getView(R.id.img_icon));
        holder.setText(R.id.txt_album_name, item.title);
        // The level icon is shown only when isValidLevel accepts the rank, but its image is set in
        // every case.
        holder.setVisible(R.id.img_level_icon, CommonUtils.isValidLevel(item.rank)).setImageResource(R.id.img_level_icon, CommonUtils.getLevelIconRes(item.rank));
        TextView rankTv = holder.getView(R.id.txt_rank_num);
        // INVISIBLE rather than GONE keeps the number's space, so the icon and the number swap
        // without shifting the row; the text is still set while hidden.
        rankTv.setVisibility(CommonUtils.isValidLevel(item.rank) ? View.INVISIBLE : View.VISIBLE);
        rankTv.setText(String.valueOf(item.rank));
    }
}
