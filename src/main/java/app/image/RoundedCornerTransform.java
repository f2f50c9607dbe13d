/*
 * Glide bitmap transformation that scales the source so it covers a square of the shorter target
 * side and draws it as a rounded rectangle. It then paints square patches over every corner still
 * flagged, leaving rounded only the corner chosen at construction. An optional translucent border
 * layer is drawn over the same shapes. updateDiskCacheKey, equals and hashCode let Glide cache and
 * compare transforms by radius, border and corner flags.
 */
package app.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.util.Util;

import java.nio.ByteBuffer;
import java.security.MessageDigest;
import java.util.Arrays;

/**
 * 圆角图的转换策略，cornerFlags为true的角会被补成直角，只有roundType指定的角保持圆角
 */
public class RoundedCornerTransform extends BitmapTransformation {
    private static final String ID = "com.miroria.wearkid.core.imageloader.CornerTransform";

    static {
        ID.getBytes(Key.CHARSET);
    }

    /**
     * Index order follows the squares drawn in transform(): 0 top-left, 1 top-right, 2 bottom-left,
     * 3 bottom-right. True means the corner is painted square.
     */
    public boolean[] cornerFlags = new boolean[] {true, true, true, true};
    /**
     * The output bitmap comes from this app-wide Glide pool, not the pool passed to transform.
     */
    public BitmapPool bitmapPool;
    /**
     * radius is in pixels relative to the target height and is rescaled in transform.
     */
    public float radius;
    public boolean drawBorder;

    public RoundedCornerTransform(Context context, int roundType, int radius, boolean drawBorder) {
        this.bitmapPool = Glide.get(context).getBitmapPool();
        this.radius = radius;
        // roundType must be 0 to 3 in the index order above, or the array access throws; exactly
        // one corner stays round.
        this.cornerFlags[roundType] = false;
        this.drawBorder = drawBorder;
    }

    @Override
    public void updateDiskCacheKey(MessageDigest digest) {
        // Writes drawBorder as a 4-byte int, 1 or 0, then the radius and the corner flags.
        byte[] borderData = ByteBuffer.allocate(4).putInt(this.drawBorder ? 1 : 0).array();
        digest.update(borderData);
        digest.update(ByteBuffer.allocate(4).putFloat(this.radius).array());
        // One byte per flag in index order, so transforms rounding different corners get different
        // disk cache keys.
        for (boolean flag : this.cornerFlags) {
            digest.update((byte) (flag ? 1 : 0));
        }
    }

    @Override
    public Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        int minSize = Math.min(outWidth, outHeight);
        int srcWidth = toTransform.getWidth();
        int srcHeight = toTransform.getHeight();
        // Example: target 100x100 and source 50x200 give minSize 100 and scale max(2, 0.5) = 2, so
        // the output is 100x400 and the radius becomes 400 / 100 * radius, four times the set
        // value.
        float scale = Math.max((float)minSize / (float)srcWidth, (float)minSize / (float)srcHeight);
        float scaleWidth = (float)srcWidth * scale;
        float scaleHeight = (float)srcHeight * scale;
        float radius = scaleHeight / outHeight * this.radius;
        // The int casts truncate, so a scaled width of 133.3 yields a 133-pixel bitmap.
        Bitmap outBitmap = this.bitmapPool.get((int)scaleWidth, (int)scaleHeight, Bitmap.Config.ARGB_8888);

        Canvas canvas = new Canvas(outBitmap);
        BitmapShader shader = new BitmapShader(toTransform, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        Matrix matrix = new Matrix();
        matrix.setScale(scale, scale);
        shader.setLocalMatrix(matrix);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setShader(shader);
        RectF rectF = new RectF(0.0f, 0.0f, (float) canvas.getWidth(), (float) canvas.getHeight());
        // All four corners are rounded first; the drawCorner calls below square off the flagged
        // ones.
        canvas.drawRoundRect(rectF, radius, radius, paint);
        Paint paint_board = null;
        if (this.drawBorder) {
            paint_board = new Paint(Paint.ANTI_ALIAS_FLAG);
            paint_board.setColor(Color.parseColor("#4D000000"));
            canvas.drawRoundRect(rectF, radius, radius, paint_board);
        }

        // Each patch is radius by radius and is painted with the image shader, so it shows the
        // same pixels as the area underneath.
        if (cornerFlags[0]) {
            drawCorner(canvas, 0, 0, radius, radius, paint, paint_board);
        }
        if (cornerFlags[1]) {
            drawCorner(canvas, canvas.getWidth() - radius, 0, canvas.getWidth(), radius, paint, paint_board);
        }
        if (cornerFlags[2]) {
            drawCorner(canvas, 0, canvas.getHeight() - radius, radius, canvas.getHeight(), paint, paint_board);
        }
        if (cornerFlags[3]) {
            drawCorner(canvas, canvas.getWidth() - radius, canvas.getHeight() - radius, canvas.getWidth(), canvas.getHeight(), paint, paint_board);
        }

        return outBitmap;
    }

    public final void drawCorner(Canvas canvas, float left, float top, float right, float bottom, Paint paint, Paint paint_board) {
        canvas.drawRect(left, top, right, bottom, paint);
        if (this.drawBorder && paint_board != null) {
            canvas.drawRect(left, top, right, bottom, paint_board);
        }
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        } else if (o != null && RoundedCornerTransform.class == o.getClass()) {
            // Only the exact class matches, so a subclass instance is never equal to this one.
            RoundedCornerTransform that = (RoundedCornerTransform) o;
            // Compares radius, drawBorder and the corner flags.
            return Float.compare(that.radius, radius) == 0 && drawBorder == that.drawBorder
                    && Arrays.equals(cornerFlags, that.cornerFlags);
        } else {
            return false;
        }
    }

    @Override
    public int hashCode() {
        // Only drawBorder feeds the hash; equal transforms share drawBorder, so they always share
        // a hash, while ones differing only in radius or corners collide.
        return Util.hashCode(drawBorder) * 31 - 860482902;
    }
}
