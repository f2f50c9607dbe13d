package com.miroria.wearkid.ui.widget;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.LinearInterpolator;

/**
 * Round cover that turns like a record while playing: setPlaying(true) starts or resumes one turn
 * every 10 s, setPlaying(false) holds it at its current angle.
 */
public class CDPlayerImageView extends CircleImageView {

    public ObjectAnimator rotationAnimator;

    public CDPlayerImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setPlaying(boolean playing) {
        if (playing) {
            if (rotationAnimator == null) {
                rotationAnimator = ObjectAnimator.ofFloat(this, "rotation", 0, 360);
                rotationAnimator.setDuration(10000);
                rotationAnimator.setRepeatCount(ValueAnimator.INFINITE);
                rotationAnimator.setInterpolator(new LinearInterpolator());
                rotationAnimator.start();
            } else if (rotationAnimator.isPaused()) {
                rotationAnimator.resume();
            } else if (!rotationAnimator.isStarted()) {
                rotationAnimator.start();
            }
        } else if (rotationAnimator != null) {
            rotationAnimator.pause();
        }
    }

    @Override
    public void onDetachedFromWindow() {
        // A recycled card starts again from 0 degrees when it plays next.
        if (rotationAnimator != null) {
            rotationAnimator.cancel();
            rotationAnimator = null;
        }
        super.onDetachedFromWindow();
    }
}
