package com.miroria.wearkid.ui.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * Image view that gives touch feedback: its image is darkened while it is pressed.
 */
@SuppressLint("AppCompatCustomView")
public class ClickEffectImageView extends ImageView {

    /**
     * 30% black laid over the image while pressed.
     */
    public static final int PRESSED_COLOR = Color.argb(77, 0, 0, 0);

    public ClickEffectImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ClickEffectImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void drawableStateChanged() {
        super.drawableStateChanged();
        if (isPressed()) {
            setColorFilter(PRESSED_COLOR, PorterDuff.Mode.SRC_ATOP);
        } else {
            clearColorFilter();
        }
    }
}
