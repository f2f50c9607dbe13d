/*
 * Binds each MedalGroup.Medal into a row. The image URL is loaded into iv_medal through the shared
 * ImageLoader, with a drawable resource passed alongside it, and the name and description fill two
 * text views.
 */
package com.miroria.wearkid.ui.medal;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.miroria.wearkid.R;

import app.history.data.MedalGroup;
import app.image.ImageLoader;

public class MedalDetailsAdapter extends BaseQuickAdapter<MedalGroup.Medal, BaseViewHolder> {

    public MedalDetailsAdapter() {
        super(2131493068);
    }

    @Override
    public void convert(BaseViewHolder holder, MedalGroup.Medal medal) {
        ((ImageLoader) ImageLoader.getInstance()).loadImage(mContext,
                medal.getImg_url(), 2131230936, holder.getView(R.id.iv_medal));
        holder.setText(R.id.tv_name, medal.getName())
                .setText(R.id.tv_depict, medal.getDescription());

    }
}
