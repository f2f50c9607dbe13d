/*
 * Binds each RankingTag to one list row by passing its image URL and the row's more_img view to
 * the shared image loader; no other view in the row is set.
 */
package com.miroria.wearkid.ui.home.fragment.learning;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.miroria.wearkid.R;

import app.image.ImageLoader;
import app.image.ImageLoaderApi;
import app.model.ranking.RankingTag;

public class LearningAdapter extends BaseQuickAdapter<RankingTag, BaseViewHolder> {

    public LearningAdapter() {
        super(2131493064);
    }

    @Override
    public void convert(BaseViewHolder helper, RankingTag item) {
        ((ImageLoaderApi) ImageLoader.getInstance()).loadImageWithLoading(mContext, item.getImg_url(), helper.getView(R.id.more_img));
    }
}
