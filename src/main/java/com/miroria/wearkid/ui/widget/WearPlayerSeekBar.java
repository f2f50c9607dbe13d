/*
 * Draws a horizontal seek bar for the player: an outlined rounded track, an inner fill, a progress
 * fill drawn as a gradient or as cycling colour segments, and a thumb bitmap at the progress
 * position. Touch events turn the finger's x position into a value within [min, max]. On touch up
 * or cancel, that value goes to the player of the attached PlaySeekListener's fragment through
 * seekTo, and the fragment's seeking flags stay raised during the drag. setMin and setMax keep min
 * <= max and progress inside the range once both have been called, which the constructor does.
 * Progress changes only trigger a redraw.
 */
package com.miroria.wearkid.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import androidx.core.content.ContextCompat;
import androidx.core.math.MathUtils;

import app.ui.play.PlaySeekListener;
import app.util.CommonUtils;
import app.shared.resources.DrawableIds;
import app.databinding.ResourceIds;
import app.shared.resources.StyleableIds;

public class WearPlayerSeekBar extends View {

    /**
     * These pixel sizes are computed once, when the class is initialised.
     */
    public static final float DEFAULT_HEIGHT = CommonUtils.dpToPx(8);
    public static final float STROKE_WIDTH = CommonUtils.dpToPx(1);
    public static final float CORNER_RADIUS = CommonUtils.dpToPx(4);
    public static final float H_PADDING = CommonUtils.dpToPx(1);
    public static final float V_PADDING = CommonUtils.dpToPx(1);
    public static final float LEFT_OFFSET = CommonUtils.dpToPx(2);
    public static final float SEGMENT_GAP = CommonUtils.dpToPx(1);

    public static final int[] DEFAULT_PROGRESS_COLORS = {
            ResourceIds.seekbar_progress_color_1,
            ResourceIds.seekbar_progress_color_2
    };
    /**
     * Static, so this is shared by every instance. The first constructor fills it and every
     * setProgressColors call replaces it for all bars.
     */
    public static int[] progressColors;

    // data
    public int progress;
    public int max;
    public int min;

    // style attrs
    public final float seekBarHeight;
    public int outerBackgroundColor;
    public int innerBackgroundColor;
    public Bitmap thumb;

    /**
     * Tell setMin and setMax whether the other bound has been set yet; the bounds clamp each other
     * only after both are set.
     */
    public boolean minInitialized;
    public boolean maxInitialized;
    /**
     * True between startTracking and stopTracking; it decides how MOVE and UP events are handled.
     */
    public boolean tracking;

    // paints
    public final Paint outerBackgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final RectF trackRect = new RectF();

    public final Paint innerBackgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final RectF innerRect = new RectF();

    public final Paint thumbPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final RectF progressRect = new RectF();
    public LinearGradient progressGradient;

    public PlayerSeekBarChangeListener listener;

    /**
     * Set to 1 when the constructor finishes; onDraw uses it to choose the gradient fill over the
     * segmented fill.
     */
    public int constructed = 0;
    /**
     * Fraction added to the touch fraction; ACTION_DOWN sets it from the gap between the current
     * value and the touch point.
     */
    public float dragOffset = 0f;

    public WearPlayerSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs, 0);

        TypedArray ta = context.obtainStyledAttributes(attrs, StyleableIds.WearPlayerSeekBar);
        progress = ta.getInt(StyleableIds.WearPlayerSeekBar_seekBarProgress, 0);
        max = ta.getInt(StyleableIds.WearPlayerSeekBar_seekBarMax, 100);
        min = ta.getInt(StyleableIds.WearPlayerSeekBar_seekBarMin, 0);
        seekBarHeight = ta.getDimension(StyleableIds.WearPlayerSeekBar_seekBarHeight, DEFAULT_HEIGHT);
        outerBackgroundColor = ta.getColor(StyleableIds.WearPlayerSeekBar_progressOuterBackgroundColor,
                ContextCompat.getColor(context, ResourceIds.seekbar_outer_progress_background_color));
        innerBackgroundColor = ta.getColor(StyleableIds.WearPlayerSeekBar_progressInnerBackgroundColor,
                ContextCompat.getColor(context, ResourceIds.seekbar_inner_progress_background_color));

        int thumbId = ta.getResourceId(StyleableIds.WearPlayerSeekBar_thumb, DrawableIds.ic_seekbar_thumb);
        ta.recycle();

        thumb = BitmapFactory.decodeResource(this.getResources(), thumbId);

        if (progressColors == null) {
            progressColors = new int[DEFAULT_PROGRESS_COLORS.length];
            for (int i = 0; i < DEFAULT_PROGRESS_COLORS.length; i++) {
                progressColors[i] = ContextCompat.getColor(context, DEFAULT_PROGRESS_COLORS[i]);
            }
        }

        // Max is set first, so setMin sees maxInitialized and lowers min to max if the attributes
        // put min above max. Example: min 150 and max 100 give min 100, and a progress of 0 is
        // raised to 100.
        setMax(max);
        setMin(min);

        constructed = 1;
    }

    public final void startTracking() {
        tracking = true;
        if (listener != null) {
            // The listener must be a PlaySeekListener; any other implementation makes this cast
            // throw.
            PlaySeekListener seekListener = (PlaySeekListener) listener;
            CommonUtils.log(seekListener.fragment.tag, "onStartTrackingTouch");
            seekListener.fragment.isSeeking = true;
            seekListener.fragment.isTrackingTouch = true;
        }
    }

    public final void stopTracking() {
        tracking = false;
        if (listener != null) {
            PlaySeekListener seekListener = (PlaySeekListener) listener;
            CommonUtils.log(seekListener.fragment.tag, "onStopTrackingTouch");
            int position = getProgress();
            // The player seeks only here, when tracking ends, using the value at that moment;
            // moves during the drag only redraw.
            seekListener.fragment.player.seekTo(position);
            seekListener.fragment.isSeeking = false;
            seekListener.fragment.isTrackingTouch = false;
        }
    }

    /**
     * Both arguments are ignored and only a redraw is requested.
     */
    public final void dispatchProgressChanged(int newProgress, boolean fromUser) {
        // the listener is not notified of progress changes
        invalidate();
    }

    public final void beginDrag(MotionEvent event) {
        setPressed(true);
        startTracking();
        updateProgressFromEvent(event);
        // Keeps a scrolling parent from taking over the gesture once dragging starts.
        if (getParent() != null) {
            getParent().requestDisallowInterceptTouchEvent(true);
        }
    }

    public final void updateProgressFromEvent(MotionEvent event) {
        final int x = Math.round(event.getX());
        final int width = getWidth();
        final int available = width - getPaddingLeft() - getPaddingRight();

        final float scale;
        float progress = 0;
        float offset;
        // A touch left of the padding gives 0, and one right of it gives the full fraction 1, both
        // without the drag offset; in between, the touch fraction plus dragOffset is used.
        if (x < getPaddingLeft()) {
            offset = 0.0f;
        } else if (x > width - getPaddingRight()) {
            offset = 0.0f;
            progress = 1.0f;
        } else {
            scale = (float) (x - getPaddingLeft()) / (float) available;
            offset = dragOffset;
            progress = scale + offset;
        }
        // Example: min 0, max 100, padding 0, width 200, x 50 and offset 0 give fraction 0.25 and
        // value 25. The offset is added once more after scaling, and the clamp keeps the result
        // within [min, max]. An unchanged value causes no redraw.
        final int newProgress = MathUtils.clamp(Math.round(progress * (max - min) + min + offset), min, max);
        if (newProgress != this.progress) {
            this.progress = newProgress;
            dispatchProgressChanged(newProgress, true);
        }
    }

    public int getMax() {
        return max;
    }

    public int getMin() {
        return min;
    }

    public int getProgress() {
        return progress;
    }

    public int getProgressInnerBackgroundColor() {
        return innerBackgroundColor;
    }

    public int getProgressOuterBackgroundColor() {
        return outerBackgroundColor;
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        outerBackgroundPaint.setStyle(Paint.Style.STROKE);
        outerBackgroundPaint.setStrokeWidth(STROKE_WIDTH);
        outerBackgroundPaint.setColor(outerBackgroundColor);
        // The track is a band of seekBarHeight centred vertically and inset 2 px at each side; the
        // inner fill sits H_PADDING inside it.
        trackRect.set(2, getHeight() / 2f - seekBarHeight / 2f, getWidth() - 2, getHeight() / 2f + seekBarHeight / 2f);
        canvas.drawRoundRect(trackRect, CORNER_RADIUS, CORNER_RADIUS, outerBackgroundPaint);

        innerBackgroundPaint.setColor(innerBackgroundColor);
        innerRect.set(H_PADDING, trackRect.top + H_PADDING, getWidth() - H_PADDING, trackRect.bottom - H_PADDING);
        canvas.drawRoundRect(innerRect, CORNER_RADIUS, CORNER_RADIUS, innerBackgroundPaint);

        // Removing the thumb width keeps the whole bitmap inside the view at max, where the
        // thumb's left edge lands on progressRight.
        float progressRight = getWidth() - H_PADDING - (thumb != null ? thumb.getWidth() : 0);
        // This uses the fraction of the [min, max] range. For example, progressRight 150,
        // progress 50, min 0 and max 100 give 75.
        float progressX = max > min ? (float) (progress - min) / (max - min) * progressRight : 0f;

        float progressTop = innerRect.top + V_PADDING;
        float progressBottom = innerRect.bottom - V_PADDING;
        // Each segment is a square whose side equals the fill's height.
        float progressWidth = progressBottom - progressTop;
        float segmentLeft = innerRect.left + LEFT_OFFSET;
        float segmentRight = segmentLeft + progressWidth;

        if (constructed == 1) {
            // the gradient is created on draw and reused until the colors or size change
            if (progressGradient == null) {
                int[] colors = {progressColors[0], progressColors[progressColors.length - 1]};
                // The gradient runs from the first to the last colour across the full view width,
                // so it depends on both the colour array and the width; onSizeChanged and
                // setProgressColors clear it. The colour array needs at least one entry.
                progressGradient = new LinearGradient(0, 0, getWidth(), 0, colors, null, Shader.TileMode.CLAMP);
            }
            progressPaint.setShader(progressGradient);
            // The fill ends 0.64 of a thumb width past progressX, so its end lies beneath the
            // thumb.
            progressRect.set(segmentLeft, progressTop, progressX + (thumb != null ? thumb.getWidth() * 0.64f : 0), progressBottom);
            canvas.drawRoundRect(progressRect, CORNER_RADIUS, CORNER_RADIUS, progressPaint);
        } else {
            // Draw progress segments, cycling through the progress colors
            int i = 0;
            while (segmentRight <= progressX) {
                progressPaint.setColor(progressColors[i]);
                progressRect.set(segmentLeft, progressTop, segmentRight, progressBottom);
                canvas.drawRect(progressRect, progressPaint);

                segmentLeft = segmentRight + SEGMENT_GAP;
                segmentRight = segmentLeft + progressWidth;
                i++;
                if (i >= progressColors.length) {
                    i = 0;
                }
            }
            // After the loop, one more segment beyond progressX is drawn whenever progress is
            // positive, so a nonzero value always shows at least one segment.
            if (progress > 0) {
                progressPaint.setColor(progressColors[i]);
                progressRect.set(segmentLeft, progressTop, segmentRight, progressBottom);
                canvas.drawRect(progressRect, progressPaint);
            }
        }

        // draw thumb
        if (thumb != null) {
            float top = getHeight() / 2f - thumb.getHeight() / 2f;
            // The thumb's left edge sits at progressX, and the thumb is centred vertically in the
            // view.
            canvas.drawBitmap(thumb, progressX, top, thumbPaint);
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The cast binds before the multiply, so seekBarHeight 8.5 gives 8 * 2 = 16. With a thumb,
        // its bitmap height is used instead. The width is the parent's spec size whatever its
        // mode.
        int height = (int) seekBarHeight * 2;
        if (thumb != null) {
            height = thumb.getHeight();
        }
        final int w = MeasureSpec.getSize(widthMeasureSpec);
        setMeasuredDimension(w, height);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Makes onDraw rebuild the gradient for the new width.
        progressGradient = null;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN: {
                // The click is performed on press, before any dragging.
                performClick();
                final int available = getWidth() - getPaddingLeft() - getPaddingRight();

                // Example: progress 30 in [0, 100] gives 0.3, and a touch halfway across gives
                // 0.5, so dragOffset is -0.2.
                final float scale = (float) (progress - min) / (max - min);
                final float touchX = event.getX() - getPaddingLeft();
                dragOffset = scale - touchX / available;

                if (Math.abs(dragOffset * available) > dragOffset) {
                    dragOffset = 0;
                }

                beginDrag(event);
                break;
            }

            case MotionEvent.ACTION_MOVE: {
                if (tracking) {
                    updateProgressFromEvent(event);
                } else if (Math.abs(event.getX()) > ViewConfiguration.get(getContext()).getScaledTouchSlop()) {
                    beginDrag(event);
                }
                break;
            }

            case MotionEvent.ACTION_UP: {
                if (tracking) {
                    updateProgressFromEvent(event);
                    stopTracking();
                    setPressed(false);
                } else {
                    // With no drag active, the release is treated as a tap: tracking opens and
                    // closes around one update, so the player still seeks to the touched point.
                    startTracking();
                    updateProgressFromEvent(event);
                    stopTracking();
                }
                invalidate();
                break;
            }

            case MotionEvent.ACTION_CANCEL: {
                if (tracking) {
                    // A cancelled drag still ends tracking, which seeks the player to the last
                    // value reached.
                    stopTracking();
                    setPressed(false);
                }
                invalidate();
                break;
            }
        }
        // Every event is consumed, including those the switch ignores.
        return true;
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    public void setMax(int max) {
        // Once min is set, a max below it is raised to min. Example: min 20 and setMax(10) store
        // 20.
        if (minInitialized && max < this.min) {
            max = this.min;
        }
        maxInitialized = true;

        // Progress is pulled down to the new max only when min is already set and the value
        // changed; otherwise the value is just stored. Both paths redraw.
        if (minInitialized && max != this.max) {
            this.max = max;
            postInvalidate();

            if (progress > max) {
                progress = max;
            }

            dispatchProgressChanged(progress, false);
        } else {
            this.max = max;
        }
        invalidate();
    }

    public void setMin(int min) {
        // Once max is set, a min above it is lowered to max, and progress is raised to the new min
        // only when the value changed.
        if (maxInitialized && min > max) {
            min = max;
        }
        minInitialized = true;

        if (maxInitialized && min != this.min) {
            this.min = min;
            postInvalidate();

            if (progress < this.min) {
                progress = min;
            }

            dispatchProgressChanged(progress, false);
        } else {
            this.min = min;
        }
        invalidate();
    }

    public void setOnPlayerSeekBarChangeListener(PlayerSeekBarChangeListener listener) {
        this.listener = listener;
    }

    public void setProgress(int newProgress) {
        // Out-of-range values are clamped; for example, 150 in [0, 100] becomes 100. An equal
        // value does nothing.
        newProgress = MathUtils.clamp(newProgress, min, max);
        if (newProgress != progress) {
            progress = newProgress;
            dispatchProgressChanged(progress, false);
        }
    }

    public void setProgressColors(int[] colors) {
        // Replaces the array shared by every bar but clears only this bar's cached gradient; other
        // bars keep their old gradient until their size changes or their own colours are set.
        progressColors = colors;
        progressGradient = null;
        invalidate();
    }

    public void setProgressInnerBackgroundColor(int innerBackgroundColor) {
        this.innerBackgroundColor = innerBackgroundColor;
        invalidate();
    }

    public void setProgressOuterBackgroundColor(int outerBackgroundColor) {
        this.outerBackgroundColor = outerBackgroundColor;
        invalidate();
    }

    /**
     * With a null thumb, drawing reserves no thumb space, and the next measure uses twice the bar
     * height.
     */
    public void setThumb(Bitmap thumb) {
        this.thumb = thumb;
        invalidate();
    }

    /**
     * Declares no methods; startTracking and stopTracking use the listener only after casting it
     * to PlaySeekListener.
     */
    public interface PlayerSeekBarChangeListener {
    }
}
