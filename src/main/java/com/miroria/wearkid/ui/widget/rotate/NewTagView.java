/*
 * An image view that builds a SpinnerAnimator around itself when constructed, exposes it as a
 * public field, and calls its stop method once the view is detached from its window.
 */
package com.miroria.wearkid.ui.widget.rotate;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import app.ui.spinner.SpinnerAnimator;

public class NewTagView extends AppCompatImageView {
    public final SpinnerAnimator rotateHelper;

    public NewTagView(Context context, AttributeSet attrs) {
        // Passing 0 as the style attribute applies no default style.
        super(context, attrs, 0);
        SpinnerAnimator.SpinnerAnimatorBuilder builder = new SpinnerAnimator.SpinnerAnimatorBuilder(this);
        rotateHelper = new SpinnerAnimator(builder);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        rotateHelper.stop();
    }
}
