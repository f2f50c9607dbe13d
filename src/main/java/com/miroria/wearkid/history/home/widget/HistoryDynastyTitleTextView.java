/*
 * Slides a text view down from one view height above its laid-out spot to that spot over 1000 ms,
 * starting once at the first global layout. The animated values go to an update listener built
 * with this view. onShow and onHide stop the animation and pin translationY at 0; before layout
 * they set pendingReset, so the first layout skips the slide and just pins it.
 */
package com.miroria.wearkid.history.home.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewTreeObserver;

import androidx.appcompat.widget.AppCompatTextView;

import app.history.dynasty.animation.DynastyAnimationCallback;
import app.history.dynasty.listener.TitleTranslationListener;

public class HistoryDynastyTitleTextView extends AppCompatTextView implements ViewTreeObserver.OnGlobalLayoutListener, DynastyAnimationCallback {

    public ValueAnimator animator;

    public boolean laidOut, pendingReset;

    public HistoryDynastyTitleTextView(Context context, AttributeSet attrs) {
        // Passing 0 as defStyleAttr skips the theme's textViewStyle default that the two-argument
        // AppCompatTextView constructor would apply.
        super(context, attrs, 0);
        getViewTreeObserver().addOnGlobalLayoutListener(this);
    }

    @Override
    public void onShow() {
        if (animator != null) {
            animator.cancel();
            animator.removeAllUpdateListeners();
        }
        if (laidOut) {
            setTranslationY(0);
        } else {
            pendingReset = true;
        }
    }

    @Override
    public boolean isShowing() {
        return animator != null && animator.isRunning();
    }

    @Override
    public void onHide() {
        if (animator != null) {
            animator.cancel();
            animator.removeAllUpdateListeners();
        }
        if (laidOut) {
            setTranslationY(0);
        } else {
            pendingReset = true;
        }
    }

    @Override
    public boolean isHidden() {
        return animator != null && animator.isStarted();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Also unregisters here in case detach happens before any layout pass removed the
        // listener.
        getViewTreeObserver().removeOnGlobalLayoutListener(this);
        if (animator != null ) {
            animator.cancel();
            animator.removeAllUpdateListeners();
        }
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
    }

    @Override
    public void onGlobalLayout() {
        // Removed first so the slide starts only on the first layout pass.
        getViewTreeObserver().removeOnGlobalLayoutListener(this);
        laidOut = true;
        if (pendingReset) {
            setTranslationY(0);
            return;
        }
        // A height of 48px gives translationY -48, so the text starts fully above its laid-out
        // position and the animator brings it back to 0.
        final int top = -getHeight();
        setTranslationY(top);
        animator = ValueAnimator.ofInt(top, 0);
        animator.addUpdateListener(new TitleTranslationListener(this));
        animator.setDuration(1000);
        animator.start();
    }
}
