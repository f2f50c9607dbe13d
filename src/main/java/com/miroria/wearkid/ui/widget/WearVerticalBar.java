/*
 * Draws a thin vertical track with a short indicator that moves down it as progress goes from 0 to
 * barMax - 1. Sizes are fixed in dp, and the track is centred against the screen height, which is
 * also the measured height, so it is centred only when the view spans the display vertically.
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

public class WearVerticalBar extends View {

    public int barMax = 10;

    public float progress = 0.0F;

    public Paint backgroundPaint, barPaint;

    public int screenHeight;

    public int barWidth;
    public int barHeight;
    public int indicatorWidth;
    public int indicatorHeight;
    public int cornerRadius;

    public RectF barRect;
    public RectF indicatorRect;
    public float barTop;

    public WearVerticalBar(Context context, AttributeSet attrs) {
        super(context, attrs);

        backgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        backgroundPaint.setColor(Color.parseColor("#38FFFFFF"));
        barPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        barPaint.setColor(Color.WHITE);
        screenHeight = context.getResources().getDisplayMetrics().heightPixels;
        barHeight = CommonUtils.dpToPx(66);
        indicatorHeight = CommonUtils.dpToPx(7);
        barWidth = CommonUtils.dpToPx(3);
        indicatorWidth = CommonUtils.dpToPx(2);
        cornerRadius = CommonUtils.dpToPx(2);

        // Centres the track on the screen height; the indicator starts at the track top and is
        // centred within the track width.
        barTop = (screenHeight - barHeight) >> 1;
        barRect = new RectF(0, barTop, barWidth, barTop + barHeight);
        indicatorRect = new RectF((barWidth - indicatorWidth) >> 1, barTop, (barWidth + indicatorWidth) >> 1, barTop + indicatorHeight);
    }

    public int getBarMax() {
        return barMax;
    }

    @Override
    public void onDraw(Canvas canvas) {
        // A negative progress draws nothing at all; a value at or above barMax is pinned to the
        // last step and written back into the field.
        if (progress < 0) return;
        if (progress >= barMax) {
            progress = barMax - 1;
        }
        canvas.drawRoundRect(barRect, cornerRadius, cornerRadius, backgroundPaint);

        // Example: track 132 px, indicator 14 px, barMax 10 and progress 4.5 give an offset of 118
        // * 4.5 / 9 = 59 px. The max with 1 keeps barMax 1 from dividing by zero.
        float indicatorTop = barTop + (barHeight - indicatorHeight) * progress / Math.max(1, barMax - 1);
        indicatorRect.top = indicatorTop;
        indicatorRect.bottom = indicatorTop + indicatorHeight;
        canvas.drawRoundRect(indicatorRect, cornerRadius, cornerRadius, barPaint);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(barWidth, screenHeight);
    }

    public void setBarMax(int max) {
        // Only stores the value; no redraw is requested, so the new range shows on the next draw.
        this.barMax = max;
    }

}
