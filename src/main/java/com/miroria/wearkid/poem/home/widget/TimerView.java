/*
 * Shows centered text over two filled concentric circles: a track circle at half the shorter side
 * and a progress circle 2 dp smaller on top of it. The track therefore shows as a 2 dp ring. Both
 * circles are painted before super.draw, which puts the text above them. A CountDownTask may be
 * attached through the public field, and both stopCountDown and detaching the view from its window
 * clear the text and stop that task.
 */
package com.miroria.wearkid.poem.home.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatTextView;

import app.poem.home.timer.CountDownTask;
import app.util.CommonUtils;

public class TimerView extends AppCompatTextView {

    public int outerRadius = 0;
    public int innerRadius = 0;
    public int centerX = 0;
    public int centerY = 0;
    public final Paint trackPaint;
    public final Paint progressPaint;
    public CountDownTask countDownTask = null;
    public final int fallbackTextColor;
    public final int textColor;
    public final int trackColor = Color.rgb(75, 40, 28);
    public final int alertColor = Color.rgb(206, 54, 54);
    public final int progressColor = Color.rgb(252, 190, 96);
    public TimerListener listener;

    public TimerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        textColor = trackColor;
        fallbackTextColor = textColor;
        this.setTextColor(textColor);
        trackPaint = new Paint();
        trackPaint.setColor(trackColor);
        progressPaint = new Paint();
        progressPaint.setColor(progressColor);
        this.setGravity(Gravity.CENTER);
        trackPaint.setAntiAlias(true);
        progressPaint.setAntiAlias(true);
    }

    /**
     * Switches to white text (-1 is opaque white), gives the outer circle the track color that
     * fallbackTextColor holds, and gives the inner circle the alert red.
     */
    public static void resetColors(TimerView view) {
        view.setTextColor(-1);
        view.trackPaint.setColor(view.fallbackTextColor);
        view.progressPaint.setColor(view.alertColor);
    }

    public void stopCountDown() {
        setText(null);
        // A task that is already cancelled is left in place; otherwise it is stopped and the
        // reference dropped, so a repeat call only clears the text.
        if (countDownTask != null && !countDownTask.cancelled) {
            countDownTask.stopCountDown();
            countDownTask = null;
        }
    }

    @Override
    public void draw(Canvas canvas) {
        canvas.save();
        canvas.drawCircle((float) centerX, (float) centerY, (float) outerRadius, trackPaint);
        canvas.drawCircle((float) centerX, (float) centerY, (float) innerRadius, progressPaint);
        canvas.restore();
        super.draw(canvas);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        stopCountDown();
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // For a 60 by 50 view: outerRadius is 25, innerRadius is 25 minus 2 dp in pixels, and the
        // center is (30, 25).
        this.outerRadius = Math.min(w, h) / 2;
        this.innerRadius = outerRadius - CommonUtils.dpToPx(2.0f);
        this.centerX = w / 2;
        this.centerY = h / 2;
    }

    public interface TimerListener {
    }
}
