/*
 * Loading indicator with three colored dots that slide horizontally around the view's center while
 * their radii swell and shrink. Three ObjectAnimators drive the offsetRed/offsetYellow/offsetBlue
 * properties by name through the public setters, all lasting 1 s, linear and repeating forever.
 * Only setOffsetYellow invalidates, and because the animators tick together, this gives one redraw
 * per frame for all three dots. Animations start when visibility becomes VISIBLE, or on attach
 * when alwaysPlay is set; they are cancelled on any other visibility and on detach, which also
 * unregisters the application-wide activity callbacks registered in the constructor.
 */
package com.miroria.wearkid.ui.widget;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Application;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

import androidx.lifecycle.LifecycleObserver;

import app.context.ContextUtils;
import app.databinding.Styleable;
import app.dialog2.LoadingLifecycleCallbacks;
import app.media.session.AppLogger;
import app.util.CommonUtils;

public class LoadingView extends View implements LifecycleObserver {

    public Context context;
    public Paint paint;
    public int centerX;
    public int centerY;
    public int minRadius;//最小半径
    public int maxRadius;//最大半径
    /**
     * The largest horizontal distance, in pixels, that a dot moves from the center.
     */
    public int offsetRange;//偏移范围
    public ValueAnimator redAnimator, blueAnimator, yellowAnimator;
    /**
     * Red shrinks only while this flag is true; it is cleared near the far end and reset on each
     * repeat.
     */
    public boolean redActive;
    /**
     * Yellow grows only while this flag is true; it is set near -offsetRange and reset on each
     * repeat.
     */
    public boolean yellowDone;
    public int offsetRed, offsetBlue, offsetYellow;
    public boolean alwaysPlay = false;
    public Application.ActivityLifecycleCallbacks lifecycleCallbacks;


    public LoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // offsetRange is still 0 at this point, so both offsets start at 0 until the animators
        // assign them.
        offsetBlue = -(offsetYellow = offsetRange);
        redActive = true;
        if (attrs != null) {
            TypedArray array = context.obtainStyledAttributes(attrs, Styleable.LoadingView);
            alwaysPlay = array.getBoolean(Styleable.LoadingView_loading_always_play, alwaysPlay);
            array.recycle();
        }

        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.context = context;
        minRadius = CommonUtils.dpToPx(3);//默认最小半径
        maxRadius = CommonUtils.dpToPx(5);//默认最大半径
        offsetRange = CommonUtils.dpToPx(10);//移动最大距离

        CommonUtils.logInfo("LoadingView", this.context.toString());
        // The callback is registered on the Application, which outlives this view, so it has to be
        // unregistered in onDetachedFromWindow.
        lifecycleCallbacks = new LoadingLifecycleCallbacks(this);
        ((Application) ContextUtils.appContext.getApplicationContext()).registerActivityLifecycleCallbacks(lifecycleCallbacks);
    }

    private int getRedRadius() {
        // When red comes within 2px of +offsetRange, it freezes at minRadius until the next
        // repeat. Before that, the radius shrinks linearly; for example, with max 5, min 3 and
        // range 10, an offset of 5 gives 5 - 2*5/10 = 4.
        if (Math.abs(offsetRed - offsetRange) <= 2) {
            redActive = false;
        }
        if (redActive) {
            return maxRadius - (maxRadius - minRadius) * offsetRed / offsetRange;
        }
        return minRadius;
    }

    private int getYellowRadius() {
        // Yellow stays at minRadius until it comes within 2px of -offsetRange, then grows on the
        // way back: an offset of -10 gives 5 - 2 = 3, and an offset of 0 gives 5.
        if (Math.abs(offsetYellow + offsetRange) <= 2) {
            yellowDone = true;
        }
        if (yellowDone) {
            return maxRadius + (maxRadius - minRadius) * offsetYellow / offsetRange;
        }
        return minRadius;
    }

    /**
     * All three share a 1000 ms linear cycle, so their repeats line up and red's repeat listener
     * marks the cycle boundary for every dot.
     */
    private void setValues(ValueAnimator animator) {
        animator.setDuration(1000);
        animator.setInterpolator(new LinearInterpolator());
        animator.setRepeatCount(ObjectAnimator.INFINITE);
        animator.start();
    }

    public final void startAnimations() {
        // Existing animators are restarted only if all three exist; otherwise all three are built
        // again.
        if (redAnimator != null && yellowAnimator != null && blueAnimator != null) {
            redAnimator.start();
            yellowAnimator.start();
            blueAnimator.start();
        } else {
            // Property names resolve to setOffsetRed, setOffsetYellow and setOffsetBlue, so those
            // setters must keep their names. Red runs 0 → range → 0 → -range and then jumps back
            // to 0; blue sweeps -range → range and jumps back.
            redAnimator = ObjectAnimator.ofInt(this, "offsetRed", 0, offsetRange, 0, -offsetRange);
            yellowAnimator = ObjectAnimator.ofInt(this, "offsetYellow", offsetRange, 0, -offsetRange, 0);
            blueAnimator = ObjectAnimator.ofInt(this, "offsetBlue", -offsetRange, offsetRange);
            redAnimator.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                }

                @Override
                public void onAnimationCancel(Animator animation) {
                }

                @Override
                public void onAnimationRepeat(Animator animation) {
                    // Resetting the flags at each cycle start lets red shrink again and makes
                    // yellow restart at minRadius.
                    yellowDone = false;
                    redActive = true;
                }
            });
            setValues(redAnimator);
            setValues(yellowAnimator);
            setValues(blueAnimator);
        }
    }

    public int getOffsetBlue() {
        return offsetBlue;
    }

    public int getOffsetRed() {
        return offsetRed;
    }

    public int getOffsetYellow() {
        return offsetYellow;
    }

    public final void cancelAnimations() {
        if (redAnimator != null) {
            redAnimator.cancel();
        }
        if (blueAnimator != null) {
            blueAnimator.cancel();
        }
        if (yellowAnimator != null) {
            yellowAnimator.cancel();
        }
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Without alwaysPlay, animations start only through setVisibility(VISIBLE).
        if (alwaysPlay) {
            startAnimations();
        }
    }

    @Override
    public void onDetachedFromWindow() {
        AppLogger.debug("LoadingView", "onDetachedFromWindow");
        ((Application) ContextUtils.appContext.getApplicationContext()).unregisterActivityLifecycleCallbacks(lifecycleCallbacks);
        super.onDetachedFromWindow();
        cancelAnimations();
        if (redAnimator != null) {
            redAnimator.removeAllListeners();
        }
        // The animators are nulled so that a later startAnimations builds fresh ones instead of
        // restarting cancelled ones.
        redAnimator = null;
        yellowAnimator = null;
        blueAnimator = null;
        context = null;
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        paint.setColor(Color.parseColor("#F86442"));
        canvas.drawCircle(centerX + offsetRed, centerY, getRedRadius(), paint);
        paint.setColor(Color.parseColor("#FFD836"));
        canvas.drawCircle(centerX + offsetYellow, centerY, getYellowRadius(), paint);
        paint.setColor(Color.parseColor("#3B68EC"));
        // Blue's radius is maxRadius at the center and falls to minRadius at either end; for
        // example, an offset of 5 with range 10 gives 5 - 1 = 4.
        canvas.drawCircle(centerX + offsetBlue, centerY, maxRadius - Math.abs((maxRadius - minRadius) * offsetBlue / offsetRange), paint);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // The center is recomputed on every measure, so the dots stay centered after the view
        // resizes.
        centerX = getMeasuredWidth() / 2;
        centerY = getMeasuredHeight() / 2;
        AppLogger.debug("LoadingView", "mWidth:" + centerX + ",mHeight:" + centerY);
    }

    public void setOffsetBlue(int offsetBlue) {
        this.offsetBlue = offsetBlue;
    }

    public void setOffsetRed(int offsetRed) {
        this.offsetRed = offsetRed;
    }

    public void setOffsetYellow(int offsetYellow) {
        this.offsetYellow = offsetYellow;
        // Invalidating here alone is enough, because all three offsets are updated on the same
        // animation frame.
        invalidate();
    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        // Any visibility other than VISIBLE, including INVISIBLE, cancels the animators.
        if (visibility == VISIBLE) {
            startAnimations();
        } else {
            cancelAnimations();
        }
    }
}
