/*
 * Draws "VS" in bold yellow, centred, with the text size recomputed from the view's size on every
 * draw.
 */
package com.miroria.wearkid.competition.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;

/**
 * The "VS" mark between the two players, drawn in bold and centred, as large as the view allows.
 */
public class VSView extends View {

    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public VSView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.parseColor("#FFD836"));
        paint.setTypeface(Typeface.DEFAULT_BOLD);
        paint.setTextAlign(Paint.Align.CENTER);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The text size is the smaller of the height and width/1.5, so a 90x40 view gets min(40,
        // 60) = 40.
        paint.setTextSize(Math.min(getHeight(), getWidth() / 1.5f));
        Paint.FontMetrics fm = paint.getFontMetrics();
        // Ascent is negative and descent is positive, so subtracting their mean from the centre
        // puts the glyphs' middle on the centre line.
        canvas.drawText("VS", getWidth() / 2f, getHeight() / 2f - (fm.ascent + fm.descent) / 2, paint);
    }
}
