/*
 * Overlays a light sweep on a bitmap-backed image view: when the view is sized, it builds a
 * translucent white diagonal gradient and an inset clip rectangle, both measured from the
 * background bitmap's intrinsic size. The gradient is attached to a paint set to LIGHTEN, so
 * drawing with that paint can only brighten pixels that are already there. onDraw hands drawing to
 * the superclass, and the paint, rectangle, matrix and animator are kept as fields for that
 * purpose. Detaching from the window tears down any animator so that its update listeners stop
 * running.
 */
package com.miroria.wearkid.ui.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import app.media.session.AppLogger;
import app.util.CommonUtils;

public class CompetitionResultTitleView extends AppCompatImageView {

    public Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public RectF clipRect = new RectF();
    public Shader gradientShader;
    public Matrix matrix;
    public int viewWidth;
    /**
     * Converted to pixels once, when the view is constructed.
     */
    public float cornerRadius = CommonUtils.dpToPx(10);

    public ValueAnimator animator;

    public CompetitionResultTitleView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        matrix = new Matrix();
        // LIGHTEN keeps the brighter value of source and destination for each channel, so the
        // translucent white never darkens the artwork underneath.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.LIGHTEN));

    }

    @Override
    public void onDetachedFromWindow() {
        // Listeners are removed before cancel so that the cancel does not deliver any further
        // update frames, and nulling the field releases the animator along with the view.
        if (animator != null) {
            animator.removeAllUpdateListeners();
            animator.cancel();
            animator = null;
        }
        super.onDetachedFromWindow();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }


    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // At this point getWidth() equals w, so the gradient spans the new width.
        viewWidth = getWidth();
        Drawable background = getBackground();
        // Only a BitmapDrawable background updates the shader and clip rectangle; with any other
        // background, or none, the previous values stay in place.
        if (background instanceof BitmapDrawable) {
            BitmapDrawable bitmapDrawable = (BitmapDrawable) background;
            // The bitmap's intrinsic size is used here, not the view's height, so the clip
            // rectangle follows the artwork.
            int width = bitmapDrawable.getIntrinsicWidth();
            int height = bitmapDrawable.getIntrinsicHeight();
            // 创建渐变效果
            gradientShader = new LinearGradient(0, 0, viewWidth, height / 2f,
                    new int[]{0x00FFFFFF, 0x73FFFFFF, 0x00FFFFFF},
                    new float[]{0.1f, 0.4f, 0.5f}, Shader.TileMode.CLAMP);

            // The gradient runs from the top-left corner to (viewWidth, half the bitmap height):
            // it is transparent up to 10%, peaks at 40%, and is transparent again from 50% onward,
            // because CLAMP repeats the end colors past the ends.
            paint.setShader(gradientShader);
            // The insets are 19dp on the left, 3dp on top and 5dp on the bottom; the right inset
            // is 3dp on round screens and 20dp otherwise. For example, a 200px-wide bitmap at
            // density 1 on a square screen gives a right edge of 180.
            clipRect.set(CommonUtils.dpToPx(19), CommonUtils.dpToPx(3), width - CommonUtils.dpToPx(AppLogger.isRoundScreen(getContext()) ? 3 : 20),
                    height - CommonUtils.dpToPx(5));
        }
    }
}
