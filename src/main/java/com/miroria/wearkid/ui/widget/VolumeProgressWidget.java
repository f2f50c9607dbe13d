/*
 * Draws a horizontal pill-shaped level meter: a translucent full-width track with a white bar over
 * it whose length is progress out of maxProgress. Both values come from XML attributes and can be
 * changed later through setters that schedule a redraw.
 */
package com.miroria.wearkid.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.miroria.wearkid.R;

public class VolumeProgressWidget extends View {

    public int maxProgress = 10;
    public int progress = 0;

    public Paint paint;
    public RectF rect;

    public VolumeProgressWidget(Context context, AttributeSet attrs) {
        super(context, attrs, 0);

        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.VolumeProgressWidget, 0, 0);
        // Index 0 and index 1 of the VolumeProgressWidget styleable supply the max and the
        // progress; absent attributes keep the field defaults 10 and 0.
        maxProgress = ta.getInt(0, maxProgress);
        progress = ta.getInt(1, progress);
        ta.recycle();

        setLayerType(LAYER_TYPE_SOFTWARE, null);

        paint = new Paint();
        rect = new RectF();
    }

    public int getMaxProgress() {
        return maxProgress;
    }

    public int getProgress() {
        return progress;
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        paint.setAntiAlias(true);
        paint.setDither(true);
        paint.setStyle(Paint.Style.FILL);
        int width = this.getMeasuredWidth();
        int height = this.getMeasuredHeight();

        // Width of one step. Example: width 100 and maxProgress 10 give 10, so progress 3 draws a
        // 30 px bar.
        float rectSize = (width + 0F) / maxProgress;

        //background
        rect.set(0, 0, width, height);
        paint.setColor(getResources().getColor(R.color.white_04));
        // A corner radius of half the height rounds both ends into semicircles; the progress bar
        // uses the same radius.
        canvas.drawRoundRect(rect, height >>1, height >>1, paint);

        //progress
        paint.setColor(getResources().getColor(R.color.full_white));
        rect.set(0, 0, progress * rectSize, height);
        canvas.drawRoundRect(rect, height >>1, height >>1, paint);
    }

    public void setMaxProgress(int max) {
        this.maxProgress = max;
        // postInvalidate queues the redraw, so both setters may be called off the UI thread.
        postInvalidate();
    }

    public void setProgress(int progress) {
        this.progress = progress;
        postInvalidate();
    }
}
