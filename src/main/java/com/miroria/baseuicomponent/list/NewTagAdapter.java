/*
 * BaseQuickAdapter base whose items carry a has-new flag. convert sets the tagViewId view's
 * visibility from isHasNew before subclass binding. clearNewTag clears the flag for one id and
 * refreshes only that row. The tag's rotateHelper starts when a holder attaches with the tag
 * visible, and stops on every detach.
 */
package com.miroria.baseuicomponent.list;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.IdRes;
import androidx.annotation.LayoutRes;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.miroria.wearkid.ui.widget.rotate.NewTagView;

import app.history.data.UnreadStatus;

/**
 * <p>带有New标签的适配器</p>
 *
 */
public abstract class NewTagAdapter<T extends UnreadStatus, K extends BaseViewHolder>
        extends BaseQuickAdapter<T, K> {

    @IdRes
    public final int tagViewId;

    public NewTagAdapter(@LayoutRes int layoutResId, @IdRes int tagViewId) {
        super(layoutResId);
        this.tagViewId = tagViewId;
    }

    @CallSuper
    @Override
    public void convert(K helper, T item) {
        // Visibility is set on every bind, so a recycled holder never keeps the previous item's
        // tag.
        helper.setVisible(tagViewId, item.isHasNew());
        bindTagItem(helper, item);
    }

    public abstract void bindTagItem(K helper, T item);

    public void clearNewTag(long trackId) {
        int position = -1;
        for (int i = 0; i < getItemCount(); i++) {
            UnreadStatus item = getItem(i);
            // Only the first item with a matching id is cleared; when none matches, nothing is
            // refreshed.
            if (item != null && item.getId() == (trackId)) {
                position = i;
                item.setHasNew(false);
                break;
            }
        }
        if (position != -1) {
            // Header rows come before data rows, so the refresh position adds the header count.
            // Example: one header and data index 2 refresh adapter position 3.
            notifyItemChanged(getHeaderLayoutCount() + position);
        }
    }

    @CallSuper
    @Override
    public void onViewAttachedToWindow(K holder) {
        super.onViewAttachedToWindow(holder);
        NewTagView view = holder.getView(tagViewId);
        // Only a visible tag starts rotating, while detach stops the rotation whether or not the
        // tag is visible.
        if (view != null && view.getVisibility() == View.VISIBLE) {
            view.rotateHelper.start();
        }
    }

    @CallSuper
    @Override
    public void onViewDetachedFromWindow(K holder) {
        super.onViewDetachedFromWindow(holder);
        NewTagView view = holder.getView(tagViewId);
        if (view != null) {
            view.rotateHelper.stop();
        }
    }

}
