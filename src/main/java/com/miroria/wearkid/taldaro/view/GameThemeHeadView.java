/*
 * Draws the short dashed arc at the top of the level theme. The same arc is built into two paths:
 * arcPaint strokes one solid, and the dashed themePaint strokes the other on top of it.
 */
package com.miroria.wearkid.taldaro.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

import app.util.CommonUtils;
import app.ui.theme.ThemeArcView;

/**
 * 顶部圆弧
 */
public class GameThemeHeadView extends ThemeArcView {

    public RectF arcRect;

    public GameThemeHeadView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void initPaints(Context context) {
        super.initPaints(context);
        // 虚线
        DashPathEffect pathEffect = new DashPathEffect(new float[]{CommonUtils.dpToPx(22), CommonUtils.dpToPx(12)}, 0);
        // Dashes are 22dp long with 12dp gaps, starting at phase 0. Only themePaint gets them, so
        // the arcPaint stroke drawn underneath stays continuous.
        themePaint.setPathEffect(pathEffect);
        arcRect = new RectF();
    }

    public final void addArcToPath(Path arcPath) {
        // 辅助矩形
        int left = ringDiameter + arcStrokeWidth / 2;
        // The bounding square is centred on the view's top edge (y = 0), with its left side half a
        // stroke right of ringDiameter. Sweeping 80° clockwise from 100° traces the lower-left
        // arc, from just past the bottom point to the leftmost point at y = 0.
        arcRect.set(left, -arcRadius, left + arcRadius * 2, arcRadius);
        arcPath.addArc(arcRect, 100, 80);
    }

    @Override
    public void onDraw(Canvas canvas) {
        // 辅助路径
        arcPath.reset();
        themePath.reset();
        addArcToPath(arcPath);
        addArcToPath(themePath);
        // 画弧线
        canvas.drawPath(arcPath, arcPaint);
        // 画主题色弧线
        canvas.drawPath(themePath, themePaint);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // This replaces the size from super.onMeasure with a fixed one: full screen width, and a
        // height of 0.98 × arcRadius that stops just above the circle's lowest point.
        setMeasuredDimension(screenWidth, (int) (arcRadius * 0.98));
    }
}
