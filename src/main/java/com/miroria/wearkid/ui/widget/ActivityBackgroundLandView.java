/*
 * Draws a landscape background in three layers: a horizontal gradient strip, a side image filling
 * the area left of the gradient start, and a main image scaled to the view height. onMeasure
 * computes all geometry, namely both matrices, offsetX, scaledWidth, gradientX and the paint's
 * shader, and onDraw only replays it, so drawing relies on a prior measure pass. The measured
 * width comes from the main image's scaled width, not from the width the parent offers.
 */
package com.miroria.wearkid.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

/**
 * 横屏背景图，侧边图，右侧水平渐变
 */
public class ActivityBackgroundLandView extends View {

    /**
     * All fields below are written by onMeasure and read by onDraw.
     */
    public Drawable mainDrawable = null;
    public Matrix mainMatrix = null;
    public Drawable sideDrawable = null;
    public Matrix sideMatrix = null;
    public int viewWidth = 0;
    public float offsetX = 0;
    public float scaledWidth = 0;
    public float gradientX;
    public Paint paint;

    public ActivityBackgroundLandView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initResources(context);
    }

    /**
     * Called from the constructor, so the matrices and paint exist before the first measure;
     * onMeasure calls setScale on them without a null check.
     */
    public final void initResources(Context context){
        mainDrawable = context.getResources().getDrawable(2131230828);
        sideDrawable = context.getResources().getDrawable(2131230827);
        mainMatrix = new Matrix();
        sideMatrix = new Matrix();
        paint = new Paint();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Only the main drawable is checked here; the side drawable is drawn unconditionally
        // below.
        if (mainDrawable == null) return;

        // gradientX stays 0 until the first measure, so the strip is skipped before then. The
        // strip starts 2 px left of gradientX, overlapping the side image, whose width is
        // floor(gradientX), by 2 to 3 px.
        if (gradientX > 0){
            canvas.drawRect(gradientX - 2, 0, viewWidth, getHeight(), paint);
        }

        // 左侧背景
        int save = canvas.getSaveCount();
        // Saving and restoring to the recorded count keeps the side matrix from carrying over into
        // the main image's drawing.
        canvas.save();
        if (sideMatrix != null){
            canvas.concat(sideMatrix);
        }
        sideDrawable.draw(canvas);
        canvas.restoreToCount(save);

        // 中央区域
        save = canvas.getSaveCount();
        canvas.save();
        if (mainMatrix != null){
            canvas.concat(mainMatrix);
        }
        mainDrawable.draw(canvas);
        canvas.restoreToCount(save);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Width falls back to 0 rather than a minimum size, so an UNSPECIFIED width skips both
        // image calculations.
        int width = getDefaultSize(0, widthMeasureSpec);
        int height = getDefaultSize(getSuggestedMinimumHeight(), heightMeasureSpec);
        viewWidth = width;

        // main drawable
        Drawable draw = mainDrawable;
        int dWidth;
        int dHeight;
        float scaleWidth;
        if (draw != null && width > 0 && height > 0) {
            dWidth = draw.getIntrinsicWidth();
            dHeight = draw.getIntrinsicHeight();
            if (dWidth > 0 && dHeight > 0) {
                // Scales to fit the height. Example: height 720 and an image of 1920x1080 give
                // scale 0.667 and scaledWidth 1280; a 1500 px view gives offsetX 220 with the
                // image flush right, and a 1000 px view gives offsetX -140 with the image centred.
                float scale = height * 1.0f / dHeight;
                scaleWidth = dWidth * scale;

                scaledWidth = scaleWidth;
                if (viewWidth > scaleWidth){
                    offsetX = viewWidth - scaleWidth;
                } else {
                    offsetX = (viewWidth - scaleWidth) / 2;
                }
                // 调整图片的显示范围 matrix
                draw.setBounds(0, 0, dWidth, dHeight);
                mainMatrix.setScale(scale, scale);
                mainMatrix.postTranslate(offsetX, 0);
            }
        }

        // side drawable
        float gradientRatio = 0.32832617f;     // 渐变区域起始x比例
        // If the main image could not be measured, offsetX and scaledWidth keep their previous
        // values, starting at 0. Example: offsetX -140 and scaledWidth 1280 give gradientX 280.26,
        // so sideWidth is 280.
        gradientX = offsetX + scaledWidth * gradientRatio;
        int sideWidth = (int) Math.floor(gradientX);   // 侧拉区域宽度。
        draw = sideDrawable;
        if (draw != null && sideWidth > 0 && height > 0) {
            dWidth = draw.getIntrinsicWidth();
            dHeight = draw.getIntrinsicHeight();
            if (dWidth > 0 && dHeight > 0) {
                float scale = height * 1.0f / dHeight;
                scaleWidth = dWidth * scale;
                float scaleX = scale;
                float translateX = 0;   // 图片宽于侧拉区域时向左平移，右边缘对齐
                // When the strip is wider than the side image at height scale, the image is
                // stretched horizontally to exactly sideWidth. Otherwise it keeps a uniform scale
                // and moves left so its right edge lands at sideWidth.
                if (sideWidth > scaleWidth){
                    scaleX = sideWidth*1.f / dWidth;
                } else {
                    translateX = sideWidth - scaleWidth;
                }

                draw.setBounds(0, 0, dWidth, dHeight);
                sideMatrix.setScale(scaleX, scale);
                sideMatrix.postTranslate(translateX, 0);
            }
        }

        // The gradient runs from gradientX - 2 to width, the same span as the rectangle in onDraw,
        // so the tile mode never shows. A new shader is allocated on each measure pass.
        paint.setShader(new LinearGradient(gradientX - 2, 0, width, 0,
                new int[]{0xFF083898, 0xFF46ACED}, null, Shader.TileMode.REPEAT));

        // Example: offsetX -140 and scaledWidth 1280 give a measured width of 365, regardless of
        // viewWidth.
        setMeasuredDimension((int) (offsetX + scaledWidth*0.39484978f), height);
    }


}
