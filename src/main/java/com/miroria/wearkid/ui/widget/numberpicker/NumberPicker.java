package com.miroria.wearkid.ui.widget.numberpicker;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.LinearLayout;

import app.util.CommonUtils;

/**
 * Wheel that picks a value from minValue to maxValue (1 to 100 unless changed). The selected
 * value sits in the middle between two dividers with its neighbours above and below; dragging up
 * or down turns the wheel one value per row height, wrapping around at either end. Each value is
 * shown by its entry of displayedValues (entry 0 for minValue) when those are set, else as a
 * number. Text sizes are in pixels.
 */
public class NumberPicker extends LinearLayout {

    /**
     * Rows shown: the selected one and one on each side.
     */
    public static final int WHEEL_ROWS = 3;

    public int minValue = 1;
    public int maxValue = 100;
    public int value = 1;
    public String[] displayedValues;
    public boolean fadingEdgeEnabled = true;

    public final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint selectedTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint dividerPaint = new Paint();

    /**
     * Shift of the wheel while a finger drags it, always less than one row.
     */
    public float dragOffset;
    public float lastY;

    public NumberPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setWillNotDraw(false);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setColor(Color.GRAY);
        textPaint.setTextSize(CommonUtils.dpToPx(16));
        selectedTextPaint.setTextAlign(Paint.Align.CENTER);
        selectedTextPaint.setColor(Color.BLACK);
        selectedTextPaint.setTextSize(CommonUtils.dpToPx(16));
        dividerPaint.setColor(Color.BLACK);
        dividerPaint.setStrokeWidth(CommonUtils.dpToPx(1));
    }

    public int getValue() {
        return value;
    }

    public void setValue(int value) {
        this.value = Math.max(minValue, Math.min(maxValue, value));
        invalidate();
    }

    public void setMaxValue(int maxValue) {
        this.maxValue = maxValue;
        if (value > maxValue) {
            value = maxValue;
        }
        invalidate();
    }

    public void setDisplayedValues(String[] displayedValues) {
        this.displayedValues = displayedValues;
        invalidate();
    }

    /**
     * When enabled, the neighbour rows are drawn faded.
     */
    public void setFadingEdgeEnabled(boolean enabled) {
        fadingEdgeEnabled = enabled;
        invalidate();
    }

    public void setDividerColor(int color) {
        dividerPaint.setColor(color);
        invalidate();
    }

    public void setTextColor(int color) {
        textPaint.setColor(color);
        invalidate();
    }

    public void setSelectedTextColor(int color) {
        selectedTextPaint.setColor(color);
        invalidate();
    }

    public void setTextSize(float size) {
        textPaint.setTextSize(size);
        invalidate();
    }

    public void setSelectedTextSize(float size) {
        selectedTextPaint.setTextSize(size);
        invalidate();
    }

    public void setTypeface(Typeface typeface) {
        textPaint.setTypeface(typeface);
        invalidate();
    }

    public void setSelectedTypeface(Typeface typeface) {
        selectedTextPaint.setTypeface(typeface);
        invalidate();
    }

    /**
     * The value step rows away from v, wrapped into [minValue, maxValue].
     */
    public final int valueAt(int v, int step) {
        int count = maxValue - minValue + 1;
        return minValue + Math.floorMod(v - minValue + step, count);
    }

    public final String textOf(int v) {
        int index = v - minValue;
        if (displayedValues != null && index >= 0 && index < displayedValues.length) {
            return displayedValues[index];
        }
        return String.valueOf(v);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (maxValue < minValue) {
            return;
        }
        float rowHeight = getHeight() / (float) WHEEL_ROWS;
        float centerX = getWidth() / 2f;
        float centerY = getHeight() / 2f;
        // One extra row on each side comes into view while dragging.
        for (int step = -2; step <= 2; step++) {
            float rowCenter = centerY + step * rowHeight + dragOffset;
            boolean selected = step == 0;
            Paint paint = selected ? selectedTextPaint : textPaint;
            int alpha = paint.getAlpha();
            if (!selected && fadingEdgeEnabled) {
                paint.setAlpha(alpha / 3);
            }
            Paint.FontMetrics fm = paint.getFontMetrics();
            float baseline = rowCenter - (fm.ascent + fm.descent) / 2;
            canvas.drawText(textOf(valueAt(value, step)), centerX, baseline, paint);
            paint.setAlpha(alpha);
        }
        canvas.drawLine(0, centerY - rowHeight / 2, getWidth(), centerY - rowHeight / 2, dividerPaint);
        canvas.drawLine(0, centerY + rowHeight / 2, getWidth(), centerY + rowHeight / 2, dividerPaint);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled() || maxValue < minValue) {
            return false;
        }
        float rowHeight = getHeight() / (float) WHEEL_ROWS;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastY = event.getY();
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                return true;
            case MotionEvent.ACTION_MOVE:
                dragOffset += event.getY() - lastY;
                lastY = event.getY();
                // Dragging down brings the smaller values above into the middle.
                while (rowHeight > 0 && dragOffset > rowHeight / 2) {
                    value = valueAt(value, -1);
                    dragOffset -= rowHeight;
                }
                while (rowHeight > 0 && dragOffset < -rowHeight / 2) {
                    value = valueAt(value, 1);
                    dragOffset += rowHeight;
                }
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragOffset = 0;
                invalidate();
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }
}
