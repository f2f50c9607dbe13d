/*
 * Binds hot-search ranking rows. Ranks 1 to 3 get a medal image with the number text hidden, and
 * any other rank shows its number as text with the image hidden. The title is registered for child
 * clicks, so the adapter's child-click listener handles taps on it.
 */
package com.miroria.wearkid.ui.voice_search.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import app.ranking.content.ContentPage.ContentItem;
import app.drawables.DrawableIds;
import app.drawables.LayoutRes;
import app.drawables.ViewIds;

public class HotSearchRankAdapter extends BaseQuickAdapter<ContentItem, BaseViewHolder> {

    public HotSearchRankAdapter() {
        super(LayoutRes.item_hot_rank_layout);
    }

    @Override
    public void convert(BaseViewHolder baseViewHolder, ContentItem item) {
        // Makes the image visible again first, because recycled holders may have had it hidden by
        // the default branch.
        baseViewHolder.setGone(ViewIds.search_ranK_iv, true);
        switch (item.rank) {
            case 1:
                baseViewHolder.setImageResource(ViewIds.search_ranK_iv, DrawableIds.ic_search_rank_first);
                baseViewHolder.setGone(ViewIds.search_rank, false);
                break;
            case 2:
                baseViewHolder.setImageResource(ViewIds.search_ranK_iv, DrawableIds.ic_search_rank_second);
                baseViewHolder.setGone(ViewIds.search_rank, false);
                break;
            case 3:
                baseViewHolder.setImageResource(ViewIds.search_ranK_iv, DrawableIds.ic_search_rank_third);
                baseViewHolder.setGone(ViewIds.search_rank, false);
                break;
            default:
                baseViewHolder.setGone(ViewIds.search_ranK_iv, false);
                baseViewHolder.setVisible(ViewIds.search_rank, true);
                baseViewHolder.setText(ViewIds.search_rank, String.valueOf(item.rank));
                break;
        }
        baseViewHolder.setText(ViewIds.search_rank_title, item.title);
        // Routes title taps to the adapter's OnItemChildClickListener rather than a whole-row
        // click.
        baseViewHolder.addOnClickListener(ViewIds.search_rank_title);
    }

}
