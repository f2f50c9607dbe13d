/*
 * Horizontal pill-shaped progress bar: a white stroked outline, a translucent track, and a fill
 * whose width is proportional to progress divided by max. The corner radii come from attributes
 * and default to 20dp for the outer ring and 10dp for the inner shapes, and each setter triggers a
 * redraw.
 */
package com.miroria.wearkid.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import app.databinding.Styleable;
import app.util.CommonUtils;

public class ProgressBar extends View {

    /**
     * Computed once when the class loads, from the density available at that time.
     */
    public static final float strokeWidth = CommonUtils.dpToPx(1);
    public static final float defaultDefaultOuterRadius = CommonUtils.dpToPx(20);
    public static final float defaultInnerRadius = CommonUtils.dpToPx(10);

    public final Paint ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final RectF outerRect = new RectF();
    public final RectF innerRect = new RectF();
    public final RectF progressRect = new RectF();

    public int max = 100;
    public int progress;
    public final float outerRadius;
    public final float innerRadius;

    public ProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, Styleable.ProgressBar);
        outerRadius = typedArray.getDimension(Styleable.ProgressBar_hdpb_outer_radius, defaultDefaultOuterRadius);
        innerRadius = typedArray.getDimension(Styleable.ProgressBar_hdpb_inner_radius, defaultInnerRadius);
        typedArray.recycle();

        ringPaint.setColor(Color.WHITE);
        ringPaint.setStyle(Paint.Style.STROKE);
        ringPaint.setStrokeWidth(strokeWidth);

        trackPaint.setColor(Color.parseColor("#99000000"));
        progressPaint.setColor(Color.parseColor("#FFFA6400"));
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // The outline is inset horizontally by the stroke width only and uses the full height.
        outerRect.set(strokeWidth, 0, getWidth() - strokeWidth, getHeight());
        canvas.drawRoundRect(outerRect, outerRadius, outerRadius, ringPaint);

        // The track is inset by the stroke width on every side, so it sits inside the outline.
        innerRect.set(strokeWidth, strokeWidth, getWidth() - strokeWidth, getHeight() - strokeWidth);
        canvas.drawRoundRect(innerRect, innerRadius, innerRadius, trackPaint);

        float offsetWidth = getWidth() - strokeWidth * 2;
        // The fill's right edge is progress/max of the inner width plus the left inset; for
        // example, a width of 200, a stroke of 1 and 50/100 give 0.5*198 + 1 = 100, and progress 0
        // gives an empty rectangle.
        float val = (float) progress / max * offsetWidth + strokeWidth;

        progressRect.set(strokeWidth, strokeWidth, val, getHeight() - strokeWidth);
        canvas.drawRoundRect(progressRect, innerRadius, innerRadius, progressPaint);
    }

    public void setMax(int max) {
        // Changing max does not re-clamp the current progress.
        this.max = max;
        invalidate();
    }

    public void setProgress(int progress) {
        this.progress = progress;
        // Only the upper bound is clamped; values at or below max, including negative ones, are
        // kept as given.
        if (this.progress > max) {
            this.progress = max;
        }
        invalidate();
    }
}
