/*
 * Extends the rounded-corner image view with two overlays: a corner tag picked by tagType and
 * drawn at the top right, and a full-width sold-out image when outOfStock is set. Tag bitmaps are
 * built lazily on first draw: decoded, scaled to tagScaleRatio of the view width, and masked so
 * their top-right corner is rounded by borderRadius. They are shared between instances through a
 * static map of weak references keyed on ratio, resource id and width. The setters only store
 * state and invalidate, so the overlays change on the next draw.
 */
package com.miroria.wearkid.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;

import app.context.ScreenDensityUtil;
import app.context.FeatureFlags;
import app.databinding.DrawableRes;
import app.databinding.StyleableRes;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

public class AlbumTagImageView extends RoundCornerImageView {

    /**
     * Values are weak references, so a bitmap no view holds can be collected; a cleared entry is
     * overwritten on the next miss because the equal key is put again.
     */
    public static final Map<CacheKey, WeakReference<Bitmap>> BITMAP_CACHE = new HashMap<>();

    public Bitmap outOfStockBitmap;
    public Bitmap vipBitmap;
    public Bitmap boutiqueBitmap;
    public Bitmap limitFreeBitmap;

    /**
     * Tag width as a fraction of the view width; the XML attribute overrides this default.
     */
    public float tagScaleRatio = 0.3f;
    /**
     * 1, 2 and 3 select a tag in onDraw; any other value draws none.
     */
    public int tagType = 0;
    public boolean outOfStock;

    public Paint paint;

    public AlbumTagImageView(Context context, AttributeSet attrs) {
        super(context, attrs, -1);
        if (attrs != null) {
            TypedArray ta = getContext().obtainStyledAttributes(attrs, StyleableRes.AlbumTagImageView);
            tagScaleRatio = ta.getFloat(StyleableRes.AlbumTagImageView_tagScaleRatio, 0.3f);
            ta.recycle();
        }
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    }

    /**
     * Built once per instance and kept even if the view later resizes. The cache key includes the
     * view width, so views with the same ratio but different widths get bitmaps of their own size.
     */
    private Bitmap getBoutiqueBitmap() {
        if (boutiqueBitmap == null) {
            boutiqueBitmap = createTagBitmap(getContext(), tagScaleRatio, DrawableRes.icon_jingpin_home);
        }
        return boutiqueBitmap;
    }

    private Bitmap getLimitFreeBitmap() {
        if (limitFreeBitmap == null) {
            limitFreeBitmap = createTagBitmap(getContext(), tagScaleRatio, DrawableRes.icon_free_home);
        }
        return limitFreeBitmap;
    }

    private Bitmap getVipBitmap() {
        if (vipBitmap == null) {
            vipBitmap = createTagBitmap(getContext(), tagScaleRatio, DrawableRes.icon_vip_home);
        }
        return vipBitmap;
    }

    /**
     * Decodes and copies to a mutable ARGB_8888 bitmap, then scales it to the measured width.
     * Example: measured width 300 and image width 200 give sx 1.5. If sx is 0 because the view is
     * not yet measured, the unscaled copy is cached for good. If createBitmap fails, the unscaled
     * copy is kept.
     */
    private Bitmap getOutOfStockBitmap() {
        if (outOfStockBitmap == null) {
            BitmapFactory.Options options2 = new BitmapFactory.Options();
            options2.inDensity = FeatureFlags.densityDpi;
            Bitmap _mBitmap = BitmapFactory.decodeResource(getResources(), DrawableRes.img_sold_out, options2);
            _mBitmap = _mBitmap.copy(Bitmap.Config.ARGB_8888, true);
            float sx = 1.0f * getMeasuredWidth() / _mBitmap.getWidth();
            // scale
            if (sx != 1 && sx != 0) {
                int max_w = _mBitmap.getWidth();
                int max_h = _mBitmap.getHeight();
                Bitmap newBitmap = _mBitmap;
                if (max_w > 0 && max_h > 0) {
                    Matrix matrix = new Matrix();
                    matrix.preScale(sx, sx);// 设置缩放比例
                    try// 建立新的bitmap
                    {
                        newBitmap = Bitmap.createBitmap(_mBitmap, 0, 0, max_w,
                                max_h, matrix, false);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    // A null result leaves the field null, so decoding is retried on every draw.
                    newBitmap = null;
                }
                outOfStockBitmap = newBitmap;
            } else {
                outOfStockBitmap = _mBitmap;
            }
        }
        return outOfStockBitmap;
    }

    /**
     * Scales the decoded image to getWidth() times scaleRatio. Example: a 200 px view and ratio
     * 0.3 give 60 px, so a 90x45 resource becomes 60x30. It then draws the rounded path and uses
     * SRC_IN to paint the bitmap only where the path is opaque.
     */
    public final Bitmap createTagBitmap(Context context, float scaleRatio, int resId) {
        WeakReference<Bitmap> reference = BITMAP_CACHE.get(new CacheKey(scaleRatio, resId, getWidth()));
        if (reference != null && reference.get() != null) {
            return reference.get();
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inDensity = FeatureFlags.densityDpi;
        Bitmap original = BitmapFactory.decodeResource(context.getResources(), resId, options);
        Bitmap bitmap = original;
        // With a ratio of exactly 1 the decoded size is kept as is, not matched to the view width.
        if (scaleRatio != 1.0f) {
            int width = (int) (getWidth() * scaleRatio);
            float ratio = width * 1.0f / bitmap.getWidth();   // 宽度缩放比例
            if (ratio != 1) {
                Matrix matrix = new Matrix();
                matrix.setScale(ratio, ratio);// 设置缩放比例
                bitmap = Bitmap.createBitmap(original, 0, 0, original.getWidth(), original.getHeight(), matrix, true);
            }
        }

        Bitmap output = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(),
                bitmap.getConfig());
        output.setDensity(FeatureFlags.densityDpi);
        Canvas canvas = new Canvas(output);
        // Clearing to transparent makes everything outside the path stay transparent after the
        // SRC_IN pass.
        canvas.drawARGB(0, 0, 0, 0);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        final Rect rect = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
        final RectF rectF = new RectF(rect);
        Path path = new Path();
        path.addRoundRect(rectF, new float[]{0, 0, borderRadius, borderRadius, 0, 0, 0, 0}, Path.Direction.CW);
        canvas.drawPath(path, paint);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(bitmap, rect, rectF, paint);
        // 把resource释放
        canvas.setBitmap(null);
        // The key uses the width at this moment, matching the lookup above only if the width has
        // not changed in between.
        BITMAP_CACHE.put(new CacheKey(scaleRatio, resId, getWidth()), new WeakReference<>(output));
        return output;
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        Bitmap tagBitmap = null;
        switch (tagType) {
            case 1:
                tagBitmap = getVipBitmap();
                break;
            case 2:
                tagBitmap = getBoutiqueBitmap();
                break;
            case 3:
                tagBitmap = getLimitFreeBitmap();
                break;
        }
        if (tagBitmap != null) {
            canvas.save();
            // Shifting by the width difference aligns the tag's right edge with the view's right
            // edge; the bitmap is then drawn offset by borderWidth.
            canvas.translate(getWidth() - tagBitmap.getWidth(), 0);
            canvas.drawBitmap(tagBitmap, borderWidth, borderWidth, paint);
            canvas.restore();
        }
        // Drawn after the tag at the origin, so it covers the tag wherever they overlap.
        if (outOfStock) {
            Bitmap outOfStockBitmap = getOutOfStockBitmap();
            if (outOfStockBitmap != null) {
                canvas.drawBitmap(outOfStockBitmap, 0, 0, paint);
            }
        }
    }

    /**
     * Only redraws; the overlay does not change the view's size, so no layout pass is requested.
     */
    public void setOutOfStock(boolean outOfStock) {
        this.outOfStock = outOfStock;
        invalidate();
    }

    public void setTagType(int tagType) {
        this.tagType = tagType;
        invalidate();
    }

    /**
     * In createTagBitmap the tagType field holds a drawable resource id, not a tag type.
     */
    public static class CacheKey {
        public float scale;
        public int tagType;
        public int width;

        /**
         * Leaves width at 0, so such a key only matches entries made for a zero-width view.
         */
        public CacheKey(float scale, int tagType) {
            this(scale, tagType, 0);
        }

        public CacheKey(float scale, int tagType, int width) {
            this.scale = scale;
            this.tagType = tagType;
            this.width = width;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || CacheKey.class != o.getClass()) return false;

            CacheKey cacheKey = (CacheKey) o;

            // Float.compare treats NaN as equal to itself, keeping equals consistent with
            // hashCode, which uses floatToIntBits.
            if (Float.compare(cacheKey.scale, scale) != 0) return false;
            if (width != cacheKey.width) return false;
            return tagType == cacheKey.tagType;
        }

        @Override
        public int hashCode() {
            int result = (scale != +0.0f ? Float.floatToIntBits(scale) : 0);
            result = 31 * result + tagType;
            result = 31 * result + width;
            return result;
        }
    }
}
