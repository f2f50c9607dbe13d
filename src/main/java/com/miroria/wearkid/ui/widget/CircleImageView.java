package com.miroria.wearkid.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import app.util.CommonUtils;

/**
 * Image view whose drawable is clipped to the largest circle that fits in the view, with a ring
 * of borderColor around it (transparent until setBorderColor is called).
 */
public class CircleImageView extends AppCompatImageView {

    public final Path clipPath = new Path();
    public final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public float borderWidth = CommonUtils.dpToPx(2);
    public int borderColor = Color.TRANSPARENT;

    public CircleImageView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(borderWidth);
        borderPaint.setColor(borderColor);
    }

    public void setBorderColor(int borderColor) {
        this.borderColor = borderColor;
        borderPaint.setColor(borderColor);
        invalidate();
    }

    @Override
    public void onDraw(Canvas canvas) {
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        float radius = Math.min(cx, cy);
        clipPath.reset();
        clipPath.addCircle(cx, cy, radius, Path.Direction.CW);
        canvas.save();
        canvas.clipPath(clipPath);
        super.onDraw(canvas);
        canvas.restore();
        if (Color.alpha(borderColor) != 0) {
            // The ring lies inside the circle, so the stroke is not cut by the view bounds.
            canvas.drawCircle(cx, cy, radius - borderWidth / 2f, borderPaint);
        }
    }
}
