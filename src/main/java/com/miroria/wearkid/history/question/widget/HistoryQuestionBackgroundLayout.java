/*
 * Paints a framed panel behind its children. Each side gets an outer border stripe and an inner
 * band, with a fill between them. Across the top goes a decoration bitmap, turned upright and
 * stretched to the view's width less the bg paddings. All of this is painted before
 * super.dispatchDraw, so the children are drawn on top.
 */
package com.miroria.wearkid.history.question.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.util.AttributeSet;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.res.drawable.DrawableRes;
import core.kid.app.history.StyleableIds;
import app.util.CommonUtils;

public class HistoryQuestionBackgroundLayout extends ConstraintLayout {

    /**
     * The outer border stripe is EDGE_WIDTH wide, the band of INNER_WIDTH sits just inside it, and
     * the fill starts after both.
     */
    public static final int EDGE_WIDTH = CommonUtils.dpToPx(6);
    public static final int INNER_WIDTH = CommonUtils.dpToPx(8);

    public final Paint bitmapPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint bandPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    /**
     * Read from the layout attributes, defaulting to 1 px; they only narrow the bitmap's stretched
     * width, not the stripes.
     */
    public int paddingBgStart, paddingBgEnd;

    public Bitmap decorateBitmap;
    /**
     * After the 90 degree rotation the bitmap's width becomes its vertical extent, so scale
     * divides by bitmapHeight and the stripes start half a bitmapWidth below the top padding.
     */
    public int bitmapWidth;
    public float bitmapHeight;
    public float scale;
    public final Matrix bitmapMatrix = new Matrix();


    public HistoryQuestionBackgroundLayout(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        final TypedArray a = context.obtainStyledAttributes(attrs, StyleableIds.HistoryQuestionBackgroundLayout);

        paddingBgStart = a.getDimensionPixelSize(StyleableIds.HistoryQuestionBackgroundLayout_padding_bg_start, 1);
        paddingBgEnd = a.getDimensionPixelSize(StyleableIds.HistoryQuestionBackgroundLayout_padding_bg_end, 1);

        a.recycle();

        decorateBitmap = BitmapFactory.decodeResource(getResources(), DrawableRes.ic_history_background_decorate);

        bitmapWidth = decorateBitmap.getWidth();
        bitmapHeight = decorateBitmap.getHeight();

        borderPaint.setColor(Color.parseColor("#E3A05A"));
        bandPaint.setColor(Color.parseColor("#FFDA8A"));
        fillPaint.setColor(Color.parseColor("#FFF3DB"));
    }

    @Override
    public void dispatchDraw(Canvas canvas) {
        // border
        canvas.drawRect(getPaddingLeft(), getPaddingTop() + bitmapWidth / 2f, getPaddingLeft() + EDGE_WIDTH, getHeight(), borderPaint);
        canvas.drawRect(getWidth() - getPaddingRight() - EDGE_WIDTH, getPaddingTop() + bitmapWidth / 2f, getWidth() - getPaddingRight(), getHeight(), borderPaint);

        // band
        canvas.drawRect(getPaddingLeft() + EDGE_WIDTH, getPaddingTop() + bitmapWidth / 2f, getPaddingLeft() + EDGE_WIDTH + INNER_WIDTH, getHeight(), bandPaint);
        canvas.drawRect(getWidth() - getPaddingRight() - EDGE_WIDTH - INNER_WIDTH, getPaddingTop() + bitmapWidth / 2f, getWidth() - getPaddingRight() - EDGE_WIDTH, getHeight(), bandPaint);

        // fill
        canvas.drawRect(getPaddingLeft() + EDGE_WIDTH + INNER_WIDTH, getPaddingTop() + bitmapWidth / 2f, getWidth() - getPaddingRight() - EDGE_WIDTH - INNER_WIDTH, getHeight(), fillPaint);

        int canvasWidth = getWidth() - paddingBgStart - paddingBgEnd;
        scale = canvasWidth * 1.0f / bitmapHeight;
        bitmapMatrix.reset();
        bitmapMatrix.postRotate(90);
        bitmapMatrix.postScale(scale, 1f);
        // Rotating about the origin puts the image at x from -bitmapHeight to 0, and after scaling
        // it spans -canvasWidth to 0; this shift centres it. Example: width 300, bg paddings 10
        // and 30, canvasWidth 260, shift 280, so it covers x 20 to 280 with equal 20 px margins
        // although the paddings differ.
        bitmapMatrix.postTranslate(getWidth() - (getWidth() - canvasWidth) / 2f, getPaddingTop());
        canvas.drawBitmap(decorateBitmap, bitmapMatrix, bitmapPaint);

        super.dispatchDraw(canvas);
    }
}
