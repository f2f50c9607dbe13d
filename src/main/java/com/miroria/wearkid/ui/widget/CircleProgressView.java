/*
 * Keeps an int percent and redraws a ring from it: setProgress stores the value and invalidates,
 * and onDraw paints a faint full track and then a round-capped white arc over it.
 */
package com.miroria.wearkid.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import app.util.CommonUtils;

/**
 * Download progress as a ring: a faint full circle with a white arc from 12 o'clock, clockwise,
 * over progress percent of it.
 */
public class CircleProgressView extends View {

    public final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final RectF rect = new RectF();
    public int progress;

    public CircleProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float stroke = CommonUtils.dpToPx(3);
        trackPaint.setStyle(Paint.Style.STROKE);
        trackPaint.setStrokeWidth(stroke);
        trackPaint.setColor(0x4DFFFFFF);
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setStrokeWidth(stroke);
        progressPaint.setStrokeCap(Paint.Cap.ROUND);
        progressPaint.setColor(Color.WHITE);
    }

    /**
     * @param progress percent done, 0 to 100
     */
    public void setProgress(int progress) {
        this.progress = progress;
        invalidate();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Insetting by half the stroke width keeps the whole stroke inside the view. The ring uses
        // the shorter side, so on a non-square view it sits at the top-left.
        float inset = trackPaint.getStrokeWidth() / 2;
        float size = Math.min(getWidth(), getHeight());
        rect.set(inset, inset, size - inset, size - inset);
        canvas.drawOval(rect, trackPaint);
        // The sweep starts at -90 degrees, which is 12 o'clock, and the clamp keeps it between 0
        // and 360. For example, 25 sweeps 90 degrees, to 3 o'clock; 150 draws a full circle; and
        // -5 draws no arc.
        canvas.drawArc(rect, -90, 360f * Math.max(0, Math.min(100, progress)) / 100, false, progressPaint);
    }
}
