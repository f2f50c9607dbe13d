/*
 * Single-line TextView whose overflowing text scrolls as a marquee by default, controlled by the
 * enable_marquee attribute and later by setMarqueeEnabled. It always reports itself as focused and
 * swallows focus changes, so the marquee keeps running without real focus.
 */
package com.miroria.wearkid.ui.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import app.databinding.Styleable;

public class MarqueeTextView extends AppCompatTextView {

    public int marqueeCount;

    public MarqueeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setSingleLine(true);
        boolean enableMarquee = true;
        // With no attrs, the marquee stays on.
        if (attrs != null) {
            TypedArray typedArray = context.obtainStyledAttributes(attrs, Styleable.MarqueeTextView);
            enableMarquee = typedArray.getBoolean(Styleable.MarqueeTextView_enable_marquee, true);
            typedArray.recycle();
        }

        if (enableMarquee) {
            setEllipsize(TextUtils.TruncateAt.MARQUEE);
        }
    }

    /**
     * Turning the marquee off switches to an END ellipsis, so overflowing text ends in an ellipsis
     * instead of scrolling.
     */
    public void setMarqueeEnabled(boolean enabled) {
        if (enabled) {
            setEllipsize(TextUtils.TruncateAt.MARQUEE);
        }else {
            setEllipsize(TextUtils.TruncateAt.END);
        }
    }

    @Override
    public boolean isFocused() {
        return true; // 始终视为获得焦点, 使跑马灯持续滚动
    }

    /**
     * Focus changes never reach the superclass, so the marquee cannot be stopped by losing focus.
     */
    @SuppressLint("MissingSuperCall")
    @Override
    public void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
    }

}
