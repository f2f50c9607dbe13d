/*
 * Draws a bitmap image clipped to a rounded rectangle, with an optional circular selection ring
 * behind it and, on top, a half-transparent dark mask, a centered lock icon and a stroked outline.
 * Styled attributes read at construction set the border color, width, radius and flags.
 * onSizeChanged builds the content rectangle and clip path that onDraw reuses on every frame. In
 * onDraw the ring is drawn first, the image is composited into an offscreen layer through the
 * path, and the mask, lock and outline follow. Drawables that are not a BitmapDrawable get plain
 * ImageView drawing with none of these extras.
 */
package com.miroria.wearkid.ui.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import app.databinding.DrawableRes;
import app.common.res.StyleableRes;

/**
 * 圆角图片
 */
@SuppressLint("AppCompatCustomView")
public class RoundCornerImageView extends AspectRatioImageView {

    /**
     * SRC_IN keeps the image's pixels only where the layer already holds the opaque path fill,
     * which is what masks the bitmap to the rounded shape; one static instance is shared by all
     * views.
     */
    public static final PorterDuffXfermode XFERMODE_SRC_IN = new PorterDuffXfermode(PorterDuff.Mode.SRC_IN);
    /**
     * Rounded rectangle around contentRect, rebuilt on each size change; it serves as the image
     * mask, the dark overlay shape and the outline.
     */
    public            Path                 clipPath;
    public            Paint                borderPaint;
    public            int                  borderColor    = 0x00000000;
    /**
     * View bounds inset by padding plus borderWidth on each side, and also the bounds of the
     * offscreen layer; for example a 100x100 view with no padding and borderWidth 4 gives (4, 4,
     * 96, 96).
     */
    public            RectF                contentRect    = new RectF();
    public            float                borderWidth    = 0.0f;
    public            float                borderRadius   = 0.0f;
    public            boolean              borderDrawEnable;
    /**
     * Half-transparent black fill over the clip path; showLockMask and hideLockMask set it
     * together with lockEnable.
     */
    public            boolean              blackLayerEnable;
    /**
     * Shared by the selection ring and the dark mask, so its color, alpha, style and shadow are
     * set again before each use.
     */
    public            Paint                selectionPaint;
    public            boolean              lockEnable;
    /**
     * Decoded from lockResId the first time the lock is drawn and kept afterwards; setLockResId
     * does not clear it, so a new id takes effect only while this is still null.
     */
    public            Bitmap               lockBitmap;
    public            int                  selectedColor; //选中颜色
    public            int                  unselectedColor; //未选中颜色
    public            int                  lockResId      = DrawableRes.icon_album_lock;
    /**
     * Last size passed to onSizeChanged, used to center the ring and the lock icon.
     */
    public            int                  viewWidth;
    public            int                  viewHeight;

    public RoundCornerImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setup(attrs);
    }

    public RoundCornerImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setup(attrs);
    }

    /**
     * Without attrs the field defaults stay, and unselectedColor is then 0. selectedColor is
     * always white here. Both paints take their stroke width from borderWidth at this point, so
     * they do not follow later changes to borderWidth.
     */
    private void setup(AttributeSet attrs) {
        if (attrs != null) {
            TypedArray a = getContext().obtainStyledAttributes(attrs, StyleableRes.RoundCornerImageView);
            borderColor = a.getColor(StyleableRes.RoundCornerImageView_borderBgColor, borderColor);
            borderWidth = a.getDimension(StyleableRes.RoundCornerImageView_borderWidth, borderWidth);
            borderRadius = a.getDimension(StyleableRes.RoundCornerImageView_borderRadius, borderRadius);
            borderDrawEnable = a.getBoolean(StyleableRes.RoundCornerImageView_borderEnable, false);
            blackLayerEnable = a.getBoolean(StyleableRes.RoundCornerImageView_blackLayerEnable, false);
            unselectedColor = a.getColor(StyleableRes.RoundCornerImageView_borderUnselectedColor, Color.parseColor("#FED800"));
            a.recycle();
        }
        selectedColor = Color.WHITE;
        clipPath = new Path();
        borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        borderPaint.setStrokeCap(Paint.Cap.ROUND);
        borderPaint.setStrokeWidth(borderWidth);
        //多增加一层的绘制，用于做选中用
        selectionPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        selectionPaint.setStrokeWidth(borderWidth);
        selectionPaint.setColor(Color.WHITE);
        selectionPaint.setStyle(Paint.Style.STROKE);

        // These three scale types are replaced by FIT_XY so the bitmap is stretched over the whole
        // view. Any other scale type, such as CENTER_CROP, is kept.
        if (getScaleType() == ImageView.ScaleType.FIT_CENTER
            || getScaleType() == ImageView.ScaleType.CENTER
            || getScaleType() == ImageView.ScaleType.CENTER_INSIDE) {

            setScaleType(ImageView.ScaleType.FIT_XY);
        }
        if (Build.VERSION.SDK_INT <= 19) {
            setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        }
    }

    /**
     * Turns on both the dark overlay and the lock icon. hideLockMask turns both off, which also
     * clears a blackLayerEnable set from XML.
     */
    public void showLockMask() {
        blackLayerEnable = true;
        lockEnable = true;
        invalidate();
    }

    public void hideLockMask() {
        blackLayerEnable = false;
        lockEnable = false;
        invalidate();
    }

    @Override
    public void onDraw(Canvas canvas) {
        Drawable drawable = getDrawable();
        // Only a BitmapDrawable exposes the Paint that the masking below relies on.
        if (!(drawable instanceof BitmapDrawable)) {
            super.onDraw(canvas);
            return;
        }

        if (borderDrawEnable) {
            selectionPaint.setColor(Color.WHITE);
            selectionPaint.setStyle(Paint.Style.STROKE);
            selectionPaint.setAlpha(0);
        }

        // While selected, the ring gets a soft shadow in unselectedColor. The unselected branch
        // clears that shadow because the paint is shared between frames.
        if (isSelected()) {
            if (borderDrawEnable) {
                selectionPaint.setColor(selectedColor);
                selectionPaint.setShadowLayer(4, 0, 2, unselectedColor);
                // The ring is centered on the view with a radius of half the height minus
                // borderWidth; a height of 100 with borderWidth 4 gives 46. It is drawn before the
                // layer, so the image covers its inside.
                canvas.drawCircle((viewWidth / 2.0f), (viewHeight / 2.0f), (viewHeight / 2.0f - borderWidth), selectionPaint);
            }
        } else {
            if (borderDrawEnable) {
                selectionPaint.setColor(unselectedColor);
                selectionPaint.clearShadowLayer();
                canvas.drawCircle((viewWidth / 2.0f), (viewHeight / 2.0f), (viewHeight / 2.0f - borderWidth), selectionPaint);
            }
        }

        // The offscreen layer bounded by contentRect lets SRC_IN combine only with the path fill
        // and not with the ring already on the canvas.
        int saveCount = canvas.saveLayer(contentRect, null, Canvas.ALL_SAVE_FLAG);

        // The drawable's own paint first fills clipPath in opaque white as a mask. super.onDraw
        // then draws the bitmap with SRC_IN, so only pixels inside the path remain.
        Paint paint = ((BitmapDrawable) drawable).getPaint();
        paint.setColor(Color.WHITE);
        paint.setAntiAlias(true);

        canvas.drawPath(clipPath, paint);
        paint.setXfermode(XFERMODE_SRC_IN);
        super.onDraw(canvas);
        // The xfermode is cleared so later draws of the same drawable are not masked.
        paint.setXfermode(null);

        // Restoring composites the masked layer back onto the view canvas.
        canvas.restoreToCount(saveCount);

        if (blackLayerEnable) {
            selectionPaint.setColor(0xff000000);
            // An alpha of 127 out of 255 gives roughly half-opaque black over the image area.
            selectionPaint.setAlpha(127);
            selectionPaint.setStyle(Paint.Style.FILL);
            canvas.drawPath(clipPath, selectionPaint);

        }


        if (lockEnable) {
            if (lockBitmap == null) {
                lockBitmap = BitmapFactory.decodeResource(getResources(), lockResId);
            }
            // The lock is centered on the view; for example a 24 px bitmap in a 100x100 view is
            // drawn at (38, 38).
            canvas.drawBitmap(lockBitmap, (viewWidth / 2.0f) - (lockBitmap.getWidth() / 2.0f), (viewHeight / 2.0f) - (lockBitmap.getHeight() / 2.0f), null);
        }


        // The outline is stroked last along the clip path in borderColor. With the default fully
        // transparent color, nothing shows unless the attribute is set.
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setColor(borderColor);
        canvas.drawPath(clipPath, borderPaint);
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        viewWidth = w;
        viewHeight = h;
        clipPath.reset();

        // The radius is capped at half the shorter view side; an 80x60 view with radius 50 gives
        // 30. The capped value overwrites borderRadius, so a larger value is lost.
        borderRadius = Math.min(borderRadius, Math.min(viewWidth, viewHeight) * (float) 0.5);

        contentRect = new RectF(borderWidth + getPaddingLeft(), borderWidth + getPaddingTop(), viewWidth - borderWidth - getPaddingRight(), viewHeight - borderWidth - getPaddingBottom());
        clipPath.addRoundRect(contentRect, borderRadius, borderRadius, Path.Direction.CW);
    }

    public void setBorderDrawEnable(boolean borderDrawEnable) {
        this.borderDrawEnable = borderDrawEnable;
        invalidate();
    }

    /**
     * There is no invalidate here, and an already decoded lockBitmap is kept.
     */
    public void setLockResId(int lockResId) {
        this.lockResId = lockResId;
    }

    /**
     * The path is built in onSizeChanged, so the new radius reaches clipPath only at the next size
     * change; invalidate alone redraws with the current path.
     */
    public void setRadius(float radius) {
        borderRadius = radius;
        invalidate();
    }

    /**
     * Used only when borderDrawEnable is set and the view is selected.
     */
    public void setSelectedColor(int selectedColor) {
        this.selectedColor = selectedColor;
        invalidate();
    }
}
