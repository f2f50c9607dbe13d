package com.miroria.wearkid.competition.view;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;

/**
 * Dark mask over the match screen while it looks for an opponent. The screen starts animator,
 * which fades the mask in over 500 ms, and cancels it when the search ends.
 */
public class CompetitionBackgroundView extends View {

    public static final int MASK_COLOR = 0x99000000;

    public final ObjectAnimator animator;

    public CompetitionBackgroundView(Context context, AttributeSet attrs) {
        super(context, attrs);
        animator = ObjectAnimator.ofFloat(this, "alpha", 0f, 1f);
        animator.setDuration(500);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawColor(MASK_COLOR);
    }
}
