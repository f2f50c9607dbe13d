/*
 * TextView that resizes its compound drawables to the icon_width/icon_height attributes and, when
 * icon_gravity is 0, rewrites its padding on every draw so that the icon and the text are centered
 * together. Drawable bounds are applied after each measure and each time a drawable is set through
 * setDrawableAt, which holds one drawable at a time. Font metrics are cached for vertical
 * centering and refreshed by every setTextSize and setTextAppearance override, so they always
 * match the current paint.
 */
package com.miroria.wearkid.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import app.databinding.Styleable;

public class DrawableTextView extends AppCompatTextView {

    /**
     * Defaults to 1; only the value 0 turns on the centering padding in onDraw.
     */
    public int iconGravity;
    public int iconWidth, iconHeight;
    /**
     * Only the vertical-centering branch of onDraw reads these, and they must be refreshed
     * whenever the paint's text size changes.
     */
    public Paint.FontMetrics fontMetrics;

    public DrawableTextView(final Context context, final AttributeSet attrs) {
        super(context, attrs);

        final TypedArray typedArray = context.obtainStyledAttributes(attrs, Styleable.DrawableTextView);
        iconWidth = typedArray.getDimensionPixelSize(Styleable.DrawableTextView_icon_width, 0);
        iconHeight = typedArray.getDimensionPixelSize(Styleable.DrawableTextView_icon_height, 0);
        iconGravity = typedArray.getInt(Styleable.DrawableTextView_icon_gravity, 1);
        typedArray.recycle();
        fontMetrics = getPaint().getFontMetrics();
    }

    public final void applyDrawableBounds() {
        // If either icon dimension is 0, the drawables keep whatever bounds they already have.
        if (iconWidth == 0 || iconHeight == 0) {
            return;
        }

        Drawable[] compoundDrawables = getCompoundDrawables();
        for (Drawable drawable : compoundDrawables) {
            if (drawable != null) {
                drawable.setBounds(0, 0, iconWidth, iconHeight);
                // 重新为 TextView 设置修改过后的图片
                setCompoundDrawables(compoundDrawables[0], compoundDrawables[1], compoundDrawables[2], compoundDrawables[3]);
            }
        }
    }

    /**
     * Indexes 1–4 map to left, top, right and bottom, and the other three positions are cleared;
     * any other index clears all four. For example, setDrawableAt(3, d) sets (null, null, d,
     * null).
     */
    public final void setDrawableAt(int index, Drawable drawable) {
        setCompoundDrawables(index == 1 ? drawable : null
                , index == 2 ? drawable : null
                , index == 3 ? drawable : null
                , index == 4 ? drawable : null);
        // The sizes are applied right after setting the drawable, because setCompoundDrawables
        // uses the drawable's current bounds.
        applyDrawableBounds();
        invalidate();
    }

    /**
     * Returns the first non-null drawable in left, top, right, bottom order, or null if there is
     * none.
     */
    public Drawable getDrawable() {
        for (Drawable drawable : getCompoundDrawables()) {
            if (drawable != null) {
                return drawable;
            }
        }
        return null;
    }

    /**
     * 设置了图标的情况下, 修改 padding 使图标与文字整体居中
     */

    @Override
    public void onDraw(final Canvas canvas) {
        Drawable[] compoundDrawables = getCompoundDrawables();
        // The left drawable takes priority over the right one; the horizontal case needs text and
        // icon_gravity 0.
        boolean horizontal = (compoundDrawables[0] != null || compoundDrawables[2] != null) && getText() != null && iconGravity == 0;
        Drawable drawable;
        int paddingLayout;
        float paddingHorizontal;
        float size;
        if (horizontal) {//左右边上有icon
            drawable = compoundDrawables[0] != null ? compoundDrawables[0] : compoundDrawables[2];
            // The content width is the text width plus the drawable padding plus the icon width,
            // and each side gets half of what remains. For example, a 200px view with 80px of
            // text, 8px padding and a 24px icon gives 112px of content and 44px of padding per
            // side.
            paddingHorizontal = getPaint().measureText(getText().toString());
            paddingHorizontal += getCompoundDrawablePadding();
            size = iconWidth > 0 ? iconWidth : drawable.getIntrinsicWidth();

            paddingHorizontal += size;
            paddingLayout = (int) ((getWidth() - paddingHorizontal) / 2.0f);

            // setPadding requests a new layout and a redraw, so it is called only on a change;
            // otherwise every frame would schedule another layout.
            if (getPaddingLeft() != paddingLayout || getPaddingRight() != paddingLayout) {
                setPadding(paddingLayout, getPaddingTop(), paddingLayout, getPaddingBottom());
            }


        } else if ((compoundDrawables[1] != null || compoundDrawables[3] != null) && getText() != null && iconGravity == 0) {
            // The top drawable takes priority over the bottom one; the content height is one text
            // line plus the icon and the drawable padding.
            drawable = compoundDrawables[1] != null ? compoundDrawables[1] : compoundDrawables[3];

            int drawablePadding = getCompoundDrawablePadding();
            size = iconHeight > 0 ? iconHeight : drawable.getIntrinsicHeight();
            // For example, a line height of 19.2 rounds up to 20; with a 24px icon and 4px padding
            // that gives 48px, so a 100px view gets 26px of padding on the top and bottom.
            paddingHorizontal = (float) Math.ceil(fontMetrics.descent - fontMetrics.ascent);

            paddingHorizontal = paddingHorizontal + size + drawablePadding;
            paddingLayout = (int) ((getHeight() - paddingHorizontal) / 2.0f);
            if (getPaddingTop() != paddingLayout || getPaddingBottom() != paddingLayout) {

                setPadding(getPaddingLeft(), paddingLayout, getPaddingRight(), paddingLayout);
            }


        }

        // The superclass draws with whatever padding was just set.
        super.onDraw(canvas);

    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Runs after every measure, so drawables set through XML or plain setCompoundDrawables
        // also get the configured size.
        applyDrawableBounds();
    }

    public void setDrawableBottom(int bottomId) {
        // Resolves the resource and then goes through setDrawableAt, which clears the other three
        // positions.
        setDrawableBottom(ContextCompat.getDrawable(getContext(), bottomId));
    }

    public void setDrawableLeft(int leftId) {
        setDrawableLeft(ContextCompat.getDrawable(getContext(), leftId));
    }

    public void setDrawableRight(int rightId) {
        setDrawableRight(ContextCompat.getDrawable(getContext(), rightId));
    }

    public void setDrawableTop(int topId) {
        setDrawableTop(ContextCompat.getDrawable(getContext(), topId));
    }

    @Override
    public void setTextAppearance(int resId) {
        super.setTextAppearance(resId);
        // Keeps the cached metrics in step with the new appearance's text size.
        fontMetrics = getPaint().getFontMetrics();
    }

    @Override
    public void setTextSize(float size) {
        super.setTextSize(size);
        // Refreshed after each text-size change, so vertical centering uses the new line height.
        fontMetrics = getPaint().getFontMetrics();
    }

    public void setDrawableBottom(final Drawable bottomDrawable) {
        setDrawableAt(4, bottomDrawable);
    }

    public void setDrawableLeft(final Drawable leftDrawable) {
        setDrawableAt(1, leftDrawable);
    }

    public void setDrawableRight(final Drawable rightDrawable) {
        setDrawableAt(3, rightDrawable);
    }

    public void setDrawableTop(final Drawable topDrawable) {
        setDrawableAt(2, topDrawable);
    }

    @Override
    public void setTextAppearance(Context context, int resId) {
        super.setTextAppearance(context, resId);
        fontMetrics = getPaint().getFontMetrics();
    }

    @Override
    public void setTextSize(int unit, float size) {
        super.setTextSize(unit, size);
        fontMetrics = getPaint().getFontMetrics();
    }
}
