/*
 * Binds each PoemStage to an item_poem_level row in one of three states: completed, open but not
 * completed, and locked. Rows are recycled, so every branch sets the state text, both completed
 * views, the decorator image, the landscape image and its mask. That way nothing carries over from
 * a previous item.
 */
package com.miroria.wearkid.poem.home;

import android.graphics.Color;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.miroria.wearkid.poem.home.widget.MaskImageView;

import app.image.ImageLoader;
import app.model.poemlevel.PoemStage;
import app.databinding3.DrawableIds;
import core.kid.app.poem.LayoutIds;
import core.kid.app.poem.StringIds;
import app.databinding3.ViewIds;

public class PoemLevelAdapter extends
        BaseQuickAdapter<PoemStage,
                BaseViewHolder> {

    public PoemLevelAdapter() {
        super(LayoutIds.item_poem_level);
    }

    @Override
    public void convert(BaseViewHolder helper, PoemStage item) {
        boolean has_complated = item.isHas_complated();
        helper.setText(ViewIds.poem_level_level_tv,
                String.valueOf(item.getViewIndex() + 1));
        MaskImageView iv = (MaskImageView) helper.getView(ViewIds.poem_level_landscape);
        if (has_complated) {
            helper.setText(ViewIds.poem_level_state_tv,
                    StringIds.poem_level_completed);
            helper.setVisible(ViewIds.poem_level_completed_bg, true);
            helper.setVisible(ViewIds.poem_level_completed, true);
            helper.setImageResource(ViewIds.poem_level_decorator,
                    DrawableIds.poem_level_opened_bg);
            ImageLoader.getInstance().
                    loadImageWithLoading(iv.getContext(),
                            item.getImg_url(), iv);
            iv.setMaskColor(Color.TRANSPARENT);
        } else {
            helper.setText(ViewIds.poem_level_state_tv,
                    StringIds.poem_level_center);
            helper.setVisible(ViewIds.poem_level_completed_bg, false);
            helper.setVisible(ViewIds.poem_level_completed, false);

            // clickable is checked only for levels that are not completed, so a completed level
            // shows as opened whatever that flag holds.
            if (!item.isClickable()) {
                helper.setImageResource(ViewIds.poem_level_decorator,
                        DrawableIds.poem_level_locked_bg);
                iv.setImageDrawable(null);
                iv.setMaskColor(Color.TRANSPARENT);
            } else {
                helper.setImageResource(ViewIds.poem_level_decorator,
                        DrawableIds.poem_level_opened_bg);
                ImageLoader.getInstance().
                        loadImageWithLoading(iv.getContext(),
                                item.getImg_url(), iv);
                // Black at 77 of 255 alpha, about 30 percent, dims the picture of an open level;
                // completed levels show it unmasked.
                iv.setMaskColor(Color.argb(77, 0, 0, 0));
            }
        }
    }

    @Override
    public void onViewAttachedToWindow(BaseViewHolder holder) {
        super.onViewAttachedToWindow(holder);
    }

}
