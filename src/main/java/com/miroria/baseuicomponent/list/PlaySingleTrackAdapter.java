/*
 * Adapter base for track rows that keeps one item marked as playing. convert shows the
 * playingViewId Lottie view, starts or cancels its animation from isPlaying, then fills the
 * history chapter row's name, 1-based index, tags and buttons. setPlayingPosition clears the first
 * playing item, marks the given position and redraws every row; findPositionByTrackId turns a
 * track id into a data index for it. Attach and detach callbacks restart or stop the animation as
 * rows scroll in and out.
 */
package com.miroria.baseuicomponent.list;

import androidx.annotation.CallSuper;
import androidx.annotation.IdRes;
import androidx.annotation.LayoutRes;

import com.airbnb.lottie.LottieAnimationView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.miroria.wearkid.history.chapter.HistoryChapterAdapter;

import app.history.data.AlbumTrackStatus;
import app.core.common.res.R;

/**
 * <p>自带指定歌曲变化和位置变化的通用适配器</p>
 *
 */
public abstract class PlaySingleTrackAdapter<T extends AlbumTrackStatus, K extends BaseViewHolder>
        extends BaseQuickAdapter<T, K> {

    @IdRes
    public final int playingViewId;

    public PlaySingleTrackAdapter(@LayoutRes int layoutResId, @IdRes int playingViewId) {
        super(layoutResId);
        this.playingViewId = playingViewId;
    }

    @CallSuper
    @Override
    public void convert(K helper, T item) {
        // 内部设置到底是否播放，影响是否显示声波
        helper.setVisible(playingViewId, item.isPlaying());

        // 根据播放状态启动或停止Lottie动画
        LottieAnimationView playingView = helper.getView(playingViewId);
        // playAnimation() runs only for a playing item that is not animating.
        // cancelAnimation() runs only for a non-playing item that is animating.
        if (playingView != null && item.isPlaying() && !playingView.isAnimating()) {
            playingView.playAnimation();
        } else if (playingView != null && !item.isPlaying() && playingView.isAnimating()) {
            playingView.cancelAnimation();
        }

        // 历史章节条目的绑定
        HistoryChapterAdapter adapter = (HistoryChapterAdapter) this;
        helper.setText(R.id.item_history_chapter_name, item.getTrackName());
        // The index is the holder's adapter position plus one; example: position 0 shows "1".
        helper.setText(R.id.item_history_chapter_index, String.valueOf(helper.getAdapterPosition() + 1));
        helper.setBackgroundRes(R.id.item_history_chapter_listen_track, R.drawable.shape_chapter_track_btn_bg);
        // The VIP and bought tags follow separate item flags, so both can show at once.
        helper.setVisible(R.id.item_history_chapter_vip_tag, item.isVipAlbum());
        helper.setVisible(R.id.item_history_chapter_bought_tag, item.isBoughtAlbum());
        // A completed item gets the review background and label; any other item gets the practice
        // ones.
        helper.setBackgroundRes(R.id.item_history_chapter_practice,
                item.isCompleted() ? R.drawable.shape_chapter_review_btn_bg : R.drawable.shape_chapter_practice_btn_bg);
        helper.setText(R.id.item_history_chapter_practice,
                item.isCompleted() ? R.string.history_chapter_review : R.string.history_chapter_practice);
        // A playing item's listen button has empty text; all others show the listen label.
        helper.setText(R.id.item_history_chapter_listen_track,
                item.isPlaying() ? "" : adapter.mContext.getString(R.string.history_chapter_listen_track));
        // Taps on both buttons go to the adapter's child-click listener.
        helper.addOnClickListener(R.id.item_history_chapter_listen_track, R.id.item_history_chapter_practice);
    }

    /**
     * 根据TrackId找到对应的位置
     */
    public final int findPositionByTrackId(long trackId) {
        int position = -1;
        for (int i = 0; i < getItemCount(); i++) {
            T item = getItem(i);
            // Returns the data index of the first match, or -1 when no item has the id.
            if (item != null && item.getTrackId() == trackId) {
                position = i;
                break;
            }
        }
        return position;
    }

    /**
     * 根据指定Position，通知播放状态
     *
     * @param position 数据源发生变化的位置
     */
    public final void setPlayingPosition(int position, boolean isPlaying) {
        // 先要找到，是哪一首Track曾经在播放，需先关掉其Icon
        int oldPlayPosition = -1;
        // Only the first playing item is cleared, which keeps a single playing item as long as
        // every change goes through this method.
        for (int i = 0; i < getItemCount(); i++) {
            T item = getItem(i);
            if (item != null) {
                if (item.isPlaying()) {
                    oldPlayPosition = i;
                    break;
                }
            }
        }
        if (oldPlayPosition != -1) {
            T playItem = getItem(oldPlayPosition);
            if (playItem != null) {
                playItem.setPlaying(false);
            }
        }

        // 新的Track，播放逻辑刷新
        if (position >= 0) {
            // A negative position only clears the old item. Example: an unknown id from
            // findPositionByTrackId gives -1, so every indicator turns off.
            T playItem = getItem(position);
            if (playItem != null) {
                playItem.setPlaying(isPlaying);
            }
        }
        // A full refresh rebinds both the old and new rows, so convert rechecks each row's
        // animation.
        notifyDataSetChanged();// 可优化局部刷新
    }

    @CallSuper
    @Override
    public void onViewAttachedToWindow(K holder) {
        super.onViewAttachedToWindow(holder);
        // Restarts the animation on reattach for a playing item that is not animating.
        T item = getItem(holder.getAdapterPosition());
        if (item != null && item.isPlaying()) {
            LottieAnimationView playingView = holder.getView(playingViewId);
            // The isAnimating check avoids restarting an animation that is already running, such
            // as one started in convert.
            if (playingView != null && !playingView.isAnimating()) {
                playingView.playAnimation();
            }
        }
    }

    @CallSuper
    @Override
    public void onViewDetachedFromWindow(K holder) {
        super.onViewDetachedFromWindow(holder);
        // item正在播放且动画在运行时，停止动画并回到第0帧
        T item = getItem(holder.getAdapterPosition());
        // Only playing items are handled. Their view is reset to frame 0 after cancelAnimation().
        if (item != null && item.isPlaying()) {
            LottieAnimationView playingView = holder.getView(playingViewId);
            if (playingView != null && playingView.isAnimating()) {
                playingView.cancelAnimation();
                playingView.setFrame(0);
            }
        }
    }

}
