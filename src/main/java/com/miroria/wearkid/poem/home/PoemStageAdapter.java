/*
 * Fills each poem stage card in a list. bindTagItem loads the cover image and shows a progress bar
 * with the percentage of completed levels. It also switches between the enter control and the play
 * and question controls according to hasAlbum. The three controls are registered for child clicks
 * on every bind, and onViewRecycled cancels the cover's pending image request when a holder goes
 * back for reuse.
 */
package com.miroria.wearkid.poem.home;

import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.miroria.baseuicomponent.list.NewTagAdapter;
import com.miroria.wearkid.ui.widget.ProgressBar;

import app.history.data.UnreadStatus;
import app.model.poemlevel.PoemAlbum;
import app.image.ImageLoader;
import app.image.ImageLoaderApi;
import app.wear.kid.poem.LayoutIds;
import app.databinding3.ViewIds;

/**
 * Binds poem stage cards. Items arrive as UnreadStatus and are cast to PoemAlbum, so every item
 * given to this adapter must be a PoemAlbum or the cast throws.
 */
public class PoemStageAdapter extends NewTagAdapter<UnreadStatus, BaseViewHolder> {

    public PoemStageAdapter() {
        super(LayoutIds.item_poem_stage, ViewIds.item_poem_chapter_new);
    }

    @Override
    public void bindTagItem(BaseViewHolder holder, UnreadStatus item) {
        PoemAlbum bean = (PoemAlbum) item;
        ((ImageLoader) ImageLoader.getInstance()).loadImageWithLoading(mContext, bean.getImg_url(), (ImageView) holder.getView(ViewIds.item_poem_stage_cover));

        ProgressBar progressBar = holder.getView(ViewIds.item_poem_stage_progress);
        int totalLevelCount = bean.getTotal_level_count();
        int completeLevelCount = bean.getComplete_level_count();
        // The bar is shown only when the total is positive and the completed count is not
        // negative. Otherwise it is hidden, which also keeps the division below from using a zero
        // total.
        if (totalLevelCount > 0 && completeLevelCount >= 0) {
            progressBar.setVisibility(View.VISIBLE);
            progressBar.setMax(100);
            // The max is fixed at 100, so the progress is a percentage that the int cast
            // truncates: 3 of 8 levels gives 300 / 8 = 37.5, shown as 37.
            double d = ((double) (completeLevelCount * 100)) * 1.0d;
            double d2 = (double) totalLevelCount;
            Double.isNaN(d);
            Double.isNaN(d);
            Double.isNaN(d);
            Double.isNaN(d2);
            Double.isNaN(d2);
            Double.isNaN(d2);
            progressBar.setProgress((int) (d / d2));
        } else {
            progressBar.setVisibility(View.GONE);
        }

        // The enter view and the play and question views are always set to opposite states, so no
        // stale state carries over from a previous item.
        if (bean.hasAlbum()) {
            holder.setGone(ViewIds.item_poem_enter, false);
            holder.setGone(ViewIds.item_poem_stage_play, true);
            holder.setGone(ViewIds.item_poem_stage_question, true);
        } else {
            holder.setGone(ViewIds.item_poem_enter, true);
            holder.setGone(ViewIds.item_poem_stage_play, false);
            holder.setGone(ViewIds.item_poem_stage_question, false);
        }

        // This runs again on each bind, and clicks on these views go to the adapter's child-click
        // listener, not the item click.
        holder.addOnClickListener(ViewIds.item_poem_stage_play)
                .addOnClickListener(ViewIds.item_poem_enter)
                .addOnClickListener(ViewIds.item_poem_stage_question);
    }

    @Override
    public void onViewDetachedFromWindow(BaseViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
    }

    @Override
    public void onViewRecycled(BaseViewHolder holder) {
        super.onViewRecycled(holder);
        // Cancels any image request still pending for the cover, so a load started for the old
        // item does not land on the rebound view.
        ImageLoaderApi imageLoader = ImageLoader.getInstance();
        View viewT = holder.getView(ViewIds.item_poem_stage_cover);
        ((ImageLoader) imageLoader).cancelRequest((ImageView) viewT);
    }

    @Override
    public void onViewAttachedToWindow(BaseViewHolder holder) {
        super.onViewAttachedToWindow(holder);
    }
}
