package app.client.main.ui.widget.background;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;

/**
 * Background in two parts: topDrawable stretched over the full width and the first topHeight
 * pixels, and bottomColor below it. The top part is rendered once into bitmap, and again when the
 * width changes or the bitmap was recycled.
 */
public class DrawPartBackground {

    public final Drawable topDrawable;
    public final int topHeight;
    public final Paint bottomPaint = new Paint();
    public Bitmap bitmap;

    public DrawPartBackground(Drawable topDrawable, int topHeight, int bottomColor) {
        this.topDrawable = topDrawable;
        this.topHeight = topHeight;
        bottomPaint.setColor(bottomColor);
    }

    public void draw(Canvas canvas, int width, int height) {
        int top = 0;
        if (topDrawable != null && topHeight > 0 && width > 0) {
            if (bitmap == null || bitmap.isRecycled() || bitmap.getWidth() != width) {
                bitmap = Bitmap.createBitmap(width, topHeight, Bitmap.Config.ARGB_8888);
                topDrawable.setBounds(0, 0, width, topHeight);
                topDrawable.draw(new Canvas(bitmap));
            }
            canvas.drawBitmap(bitmap, 0, 0, null);
            top = topHeight;
        }
        if (height > top) {
            canvas.drawRect(0, top, width, height, bottomPaint);
        }
    }
}
