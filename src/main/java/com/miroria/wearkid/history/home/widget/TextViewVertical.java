package com.miroria.wearkid.history.home.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.View;

/**
 * Draws its text top to bottom, one character under the other. When a column is full the text
 * goes on in the next column to the left, as vertical Chinese is read; a '\n' also starts a new
 * column.
 */
public class TextViewVertical extends View {

    public final TextPaint paint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    public CharSequence text = "";

    public TextViewVertical(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.BLACK);
        paint.setTextAlign(Paint.Align.CENTER);
    }

    public void setText(CharSequence text) {
        this.text = text == null ? "" : text;
        requestLayout();
        invalidate();
    }

    public void setTextColor(int color) {
        paint.setColor(color);
        invalidate();
    }

    /**
     * @param size text size in pixels
     */
    public void setTextSize(float size) {
        paint.setTextSize(size);
        requestLayout();
        invalidate();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        Paint.FontMetrics fm = paint.getFontMetrics();
        float charHeight = fm.descent - fm.ascent;
        float columnWidth = paint.getTextSize() * 1.2f;
        int top = getPaddingTop();
        int bottom = getHeight() - getPaddingBottom();
        // Column centres start at the right edge and move left.
        float x = getWidth() - getPaddingRight() - columnWidth / 2;
        float y = top;
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            if (c == '\n' || (y + charHeight > bottom && y > top)) {
                x -= columnWidth;
                y = top;
                if (c == '\n') {
                    continue;
                }
            }
            canvas.drawText(String.valueOf(c), x, y - fm.ascent, paint);
            y += charHeight;
        }
    }
}
