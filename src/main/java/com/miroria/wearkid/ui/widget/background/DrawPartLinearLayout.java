/*
 * Lays out children as a LinearLayout while painting a DrawPartBackground beneath them, built from
 * a top drawable, the height that drawable covers and a bottom color read from XML attributes. The
 * background is painted on every dispatchDraw before the children, and its bitmap, when present,
 * is recycled once the view is detached.
 */
package com.miroria.wearkid.ui.widget.background;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import app.client.base.Styleables;
import app.client.main.ui.widget.background.DrawPartBackground;

public class DrawPartLinearLayout extends LinearLayout {
    public DrawPartBackground background;

    public DrawPartLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs, 0);

        TypedArray typedArray = context.obtainStyledAttributes(attrs,
                Styleables.DrawPartLinearLayout);

        Drawable top_background = typedArray.getDrawable(
                Styleables.DrawPartLinearLayout_top_background);

        // getDimension yields pixels as a float; the cast drops the fraction, and an absent
        // attribute gives 0.
        int top_background_height = (int) typedArray.getDimension(
                Styleables.DrawPartLinearLayout_top_background_height, 0);

        // Unlike the ConstraintLayout variant, an absent bottom color falls back to white.
        int bottom_color = (int) typedArray.getColor(
                Styleables.DrawPartLinearLayout_bottom_color, Color.WHITE);

        background = new DrawPartBackground(top_background, top_background_height, bottom_color);
        typedArray.recycle();
    }

    @Override
    public void dispatchDraw(Canvas canvas) {
        // Painting before super.dispatchDraw puts the background under every child.
        background.draw(canvas, getWidth(), getHeight());
        super.dispatchDraw(canvas);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        if (background.bitmap != null)
            background.bitmap.recycle();
    }
}
