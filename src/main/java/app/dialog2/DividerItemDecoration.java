package app.dialog2;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.media.session.AppLogger;

/**
 * RecyclerView 分隔线实现 (横向)
 */
public class DividerItemDecoration extends RecyclerView.ItemDecoration {
    public static final int[] ATTRS = new int[]{
            android.R.attr.listDivider
    };
    public Drawable divider;

    public DividerConfig config;

    public final Rect bounds = new Rect();

    /**
     * The divider drawable comes from the theme's listDivider attribute.
     */
    public DividerItemDecoration(Context context, DividerConfig config) {
        this.config = config;
        final TypedArray a = context.obtainStyledAttributes(ATTRS);
        divider = a.getDrawable(0);
        // A missing drawable is only logged; c then gives no offsets and d draws nothing.
        if (divider == null) {
            AppLogger.log("DividerItem", "@android:attr/listDivider was not set in the theme used for this "
                    + "DividerItemDecoration. Please set that attribute all call setDrawable()");
        }
        a.recycle();
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (divider == null) {
            outRect.set(0, 0, 0, 0);
            return;
        }

        // With no config or an empty skipPositions, every item gets a bottom inset as tall as the
        // drawable.
        if (config != null) {
            int[] skipPositions = config.skipPositions;
            if (skipPositions != null && skipPositions.length > 0) {
                for (int nonDividerPosition : skipPositions) {
                    if (nonDividerPosition == parent.getChildAdapterPosition(view)) {
                        outRect.set(0, 0, 0, 0);
                    }
                }
                return;
            }
        }

        // The bottom inset reserves the space the divider is drawn into by d.
        outRect.set(0, 0, 0, divider.getIntrinsicHeight());
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {

        // Drawing needs config for margins and colour; c reserves space even without it.
        if (null == config) return;

        if (parent.getLayoutManager() == null || divider == null) {
            return;
        }

        // save and restore bracket the clipRect so the clip does not affect later drawing on this
        // canvas.
        c.save();
        final int left;
        final int right;

        // With clipToPadding the divider spans inside the padding plus margins and the canvas is
        // clipped to the padded area; otherwise only the margins inset it.
        if (parent.getClipToPadding()) {
            left = parent.getPaddingLeft() + config.leftMargin;
            right = parent.getWidth() - parent.getPaddingRight() - config.rightMargin;
            c.clipRect(left, parent.getPaddingTop(), right,
                    parent.getHeight() - parent.getPaddingBottom());
        } else {
            left = config.leftMargin;
            right = parent.getWidth() - config.rightMargin;
        }


        final int childCount = parent.getChildCount();
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        if (layoutManager != null) {
            int itemCount = layoutManager.getItemCount();
            for (int i = 0; i < childCount; i++) {
                final View child = parent.getChildAt(i);
                // The loop ends at the first child laid out at position itemCount - 2, e.g.
                // position 8 of 10 items; children after it are not drawn.
                if (itemCount - 2 == parent.getChildLayoutPosition(child)) {
                    break;
                }

                parent.getDecoratedBoundsWithMargins(child, bounds);
                // Adding translationY makes the divider move with a translated child.
                final int bottom = bounds.bottom + Math.round(child.getTranslationY());
                // An intrinsic height of -1, 0 or 1 gives a 1px line, anything larger its full
                // height; e.g. -1 gives 1, 4 gives 4.
                final int top = bottom - (divider.getIntrinsicHeight() / 2 == 0 ? 1 : divider.getIntrinsicHeight());
                divider.setBounds(left, top, right, bottom);
                divider.setColorFilter(config.dividerColor, PorterDuff.Mode.DST);
                divider.draw(c);
            }
        }

        c.restore();

    }

    /**
     * Per-list settings; the margins are added to pixel coordinates, so they are pixels.
     */
    public static class DividerConfig {
        public int[] skipPositions;//不需要添加分割线的条目
        public int dividerColor = Color.WHITE;
        public int leftMargin;
        public int rightMargin;
    }
}
