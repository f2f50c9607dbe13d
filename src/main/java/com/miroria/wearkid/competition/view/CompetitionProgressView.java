package com.miroria.wearkid.competition.view;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * Countdown bar of one question. The screen animates "progress" from 0 to 1 over durationSeconds;
 * the bar shows the time left, shrinking from full to empty, and animationEndListener hears once
 * when it runs out.
 */
public class CompetitionProgressView extends View {

    public interface AnimationEndListener {
        void onAnimationEnd();
    }

    public ObjectAnimator animator;
    public int durationSeconds;
    public float progress;
    /**
     * Set once the bar has run out; the screen clears it before each new countdown.
     */
    public boolean ended;
    /**
     * Set when the running animator was cancelled, so its end callback is not taken as time out.
     */
    public boolean started;
    public AnimationEndListener animationEndListener;

    public final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint barPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final RectF rect = new RectF();

    public CompetitionProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        trackPaint.setColor(0x4DFFFFFF);
        barPaint.setColor(Color.parseColor("#FFD836"));
    }

    public void setDuration(int seconds) {
        durationSeconds = seconds;
    }

    public void setAnimationEnd(AnimationEndListener listener) {
        animationEndListener = listener;
    }

    /**
     * Called by the animator on every frame.
     */
    public void setProgress(float progress) {
        this.progress = progress;
        invalidate();
        if (progress >= 1f && !ended) {
            ended = true;
            if (animationEndListener != null) {
                animationEndListener.onAnimationEnd();
            }
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float radius = getHeight() / 2f;
        rect.set(0, 0, getWidth(), getHeight());
        canvas.drawRoundRect(rect, radius, radius, trackPaint);
        float left = Math.max(0f, 1f - progress);
        if (left > 0) {
            rect.set(0, 0, getWidth() * left, getHeight());
            canvas.drawRoundRect(rect, radius, radius, barPaint);
        }
    }
}
