/*
 * Shows a fixed image that spins 360 degrees every 10 seconds, at constant speed and without end,
 * starting as soon as the view is created. When the creating context is a LifecycleOwner, the view
 * follows its lifecycle: it pauses the spin on ON_PAUSE, resumes it on ON_RESUME and cancels it on
 * ON_DESTROY.
 */
package com.miroria.wearkid.ui.widget;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.LinearInterpolator;

import androidx.lifecycle.Lifecycle;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import app.databinding.DrawableRes;

/**
 * 背景图自旋动画
 */
public class BackgroundRotateImageView extends AppCompatImageView implements LifecycleEventObserver {

    public final ObjectAnimator rotationAnimator;

    public BackgroundRotateImageView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        // Registration happens before rotationAnimator is assigned. If the context is not a LifecycleOwner,
        // pause and resume never happen.
        if (context instanceof LifecycleOwner){
            ((LifecycleOwner) context).getLifecycle().addObserver(this);
        }
        setImageResource(DrawableRes.dialog_award_bg);

        // 初始化属性动画
        rotationAnimator = ObjectAnimator.ofFloat(this, "rotation", 0, 360);
        // Duration of one full turn, in milliseconds.
        rotationAnimator.setDuration(10000);
        rotationAnimator.setRepeatCount(ValueAnimator.INFINITE);
        rotationAnimator.setInterpolator(new LinearInterpolator());
        // Starts at once, whatever the current lifecycle state.
        rotationAnimator.start();
    }


    @Override
    public void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
        if (event == Lifecycle.Event.ON_RESUME) {
            // addObserver can replay events up to the owner's current state synchronously, while
            // the constructor has not yet assigned rotationAnimator; these null checks cover that
            // window.
            if (rotationAnimator != null) {
                rotationAnimator.resume();
            }
        } else if (event == Lifecycle.Event.ON_PAUSE) {
            if (rotationAnimator != null) {
                rotationAnimator.pause();
            }
        } else if (event == Lifecycle.Event.ON_DESTROY) {
            if (rotationAnimator != null) {
                // Cancel stops the animation for good; a later ON_RESUME only resumes a paused
                // animator.
                rotationAnimator.cancel();
            }
        }
    }
}
