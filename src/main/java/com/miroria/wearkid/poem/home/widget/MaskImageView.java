/*
 * Draws the image and then, when a non-zero mask color is set, paints a filled circle of that
 * color over it. The circle is centered in the view, and onSizeChanged sets its radius to half the
 * shorter side plus 1 dp, so it reaches 1 dp beyond the inscribed circle.
 */
package com.miroria.wearkid.poem.home.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import app.util.CommonUtils;

public class MaskImageView extends AppCompatImageView {

    public int centerX;
    public int centerY;
    public final Paint maskPaint;
    public boolean maskEnabled = false;
    public int radius;

    public MaskImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        maskPaint = new Paint();
    }

    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);
        if (maskEnabled) {
            canvas.save();
            canvas.drawCircle((float) centerX, (float) centerY, (float) radius, maskPaint);
            canvas.restore();
        }
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        this.centerX = w / 2;
        this.centerY = h / 2;
        this.radius = (Math.min(w, h) / 2) + CommonUtils.dpToPx(1.0f);
    }

    public void setMaskColor(int color) {
        // A color of 0 turns the mask off, and postInvalidate lets this be called from any thread.
        this.maskEnabled = color != 0;
        this.maskPaint.setColor(color);
        postInvalidate();
    }
}
