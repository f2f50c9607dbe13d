/*
 * Binds dynasty rows for the list, using a NewTagAdapter built with the row layout and the id of
 * its "new" tag view. bindTagItem fills each row from a ChapterProgress: background by selection,
 * cover, name, medal, progress, and route and foot decorations that alternate by position parity.
 * While the selected row's background is attached to the window, it shakes: attach starts and
 * detach stops an animator cached per view in animators, which the activity stops and clears on
 * destroy. Recycled rows cancel their pending cover image load.
 */
package com.miroria.wearkid.history.home;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.miroria.baseuicomponent.list.NewTagAdapter;
import com.miroria.wearkid.ui.widget.ProgressBar;

import app.image.ImageLoader;
import app.history.data.UnreadStatus;
import app.model.challenge.ChapterProgress;
import app.res.drawable.DrawableRes;
import app.res.drawable.HistoryLayoutIds;
import app.res.drawable.HistoryResourceIds;
import app.ui.spinner.SpinnerAnimator;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class HistoryDynastyAdapter extends NewTagAdapter {

    /**
     * One animator per background view, reused across attach and detach; views stay referenced
     * here until the map is cleared.
     */
    public final Map<View, SpinnerAnimator> animators = new ConcurrentHashMap<>();

    public HistoryDynastyAdapter() {
        super(HistoryLayoutIds.history_dynasty_list_item,
                HistoryResourceIds.item_dynasty_new);
    }

    // Shake animation shown on the selected item's background.
    public final SpinnerAnimator obtainShakeAnimator(View view) {
        SpinnerAnimator animator = animators.get(view);
        if (animator == null) {
            SpinnerAnimator.SpinnerAnimatorBuilder builder = new SpinnerAnimator.SpinnerAnimatorBuilder(view);
            builder.loop = false;
            builder.rotations = new float[]{0.0F, -10.0F, 0.0F, 10.0F, 0.0F, -10.0F, 0.0F};
            builder.durationMs = 2200L;
            animator = new SpinnerAnimator(builder);
            animators.put(view, animator);
        }
        return animator;
    }

    @Override
    public void bindTagItem(BaseViewHolder holder, UnreadStatus data) {
        // Assumes every item passed in is a ChapterProgress.
        ChapterProgress chapterProgress = (ChapterProgress) data;

        holder.setBackgroundRes(HistoryResourceIds.item_dynasty_bg,
                chapterProgress.isSelected() ? DrawableRes.shape_dynasty_selected_bg
                        : DrawableRes.shape_dynasty_normal_bg);

        ((ImageLoader) ImageLoader.getInstance())
                .loadImageWithLoading(mContext, chapterProgress.getImgUrl(),
                        (ImageView) holder.getView(HistoryResourceIds.item_dynasty_cover));

        holder.setText(HistoryResourceIds.item_dynasty_name, chapterProgress.getName());

        // The medal view is shown and loaded only when a medal URL is present; otherwise it is
        // hidden and no load is made.
        boolean isShowMedal = !TextUtils.isEmpty(chapterProgress.getMedalImgUrl());
        holder.setVisible(HistoryResourceIds.item_dynasty_medal, isShowMedal);
        if (isShowMedal) {
            ((ImageLoader) ImageLoader.getInstance()).loadImage(mContext, chapterProgress.getMedalImgUrl(), -1,
                    (ImageView) holder.getView(HistoryResourceIds.item_dynasty_medal));
        }

        ProgressBar progressBar = holder.getView(HistoryResourceIds.item_dynasty_progress);
        // The bar is hidden but keeps its space when the dynasty is complete or not started.
        // Otherwise it shows completed over total, for example 3 of 8 chapters.
        if (chapterProgress.isAllComplete() || chapterProgress.isNotStarted()) {
            progressBar.setVisibility(View.INVISIBLE);
        } else {
            progressBar.setVisibility(View.VISIBLE);
            progressBar.setMax(chapterProgress.getTotalChapterCount());
            progressBar.setProgress(chapterProgress.getCompleteChapterCount());
        }

        int position = holder.getAdapterPosition();
        // Compares the adapter position with the last index of the data; the last row draws no
        // route onward.
        boolean isLast = position == mData.size() - 1;

        // Parity picks the decoration set. With three items: position 0 shows route1 and foot1,
        // position 1 shows route2 and foot2, and position 2 (even and last) shows only foot1.
        int cellIndex = position % 2;
        holder.setGone(HistoryResourceIds.item_dynasty_route1, cellIndex == 0 && !isLast);
        holder.setGone(HistoryResourceIds.item_dynasty_foot1, cellIndex == 0);

        holder.setGone(HistoryResourceIds.item_dynasty_route2, cellIndex != 0 && !isLast);
        holder.setGone(HistoryResourceIds.item_dynasty_foot2, cellIndex != 0);

        // Uses the same selection flag as the background, so only the selected row shows this
        // marker.
        boolean isShowXiaoya = chapterProgress.isSelected();
        holder.setVisible(HistoryResourceIds.item_dynasty_xiaoya, isShowXiaoya);
    }

    @Override
    public void onViewAttachedToWindow(BaseViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        // getItem returns null for a position outside the data, such as -1 for a holder no longer
        // bound, so the null check covers that case.
        ChapterProgress chapterProgress = (ChapterProgress) getItem(holder.getAdapterPosition());
        if (chapterProgress != null && chapterProgress.isSelected()) {
            View view = holder.getView(HistoryResourceIds.item_dynasty_bg);
            SpinnerAnimator animator = obtainShakeAnimator(view);
            animator.start();
        }
    }

    @Override
    public void onViewDetachedFromWindow(BaseViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
        ChapterProgress chapterProgress = (ChapterProgress) getItem(holder.getAdapterPosition());
        if (chapterProgress != null && chapterProgress.isSelected()) {
            View view = holder.getView(HistoryResourceIds.item_dynasty_bg);
            // Looks up the same cached animator by the background view, so this stops the one
            // started on attach.
            SpinnerAnimator animator = obtainShakeAnimator(view);
            animator.stop();
        }
    }

    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder) {
        BaseViewHolder vh = (BaseViewHolder) holder;
        // Cancelling the cover request keeps a late image from landing in a view that is reused
        // for another item.
        super.onViewRecycled(vh);
        ((ImageLoader) ImageLoader.getInstance())
                .cancelRequest((ImageView) vh.getView(HistoryResourceIds.item_dynasty_cover));
    }

}
