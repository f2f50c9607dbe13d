/*
 * Single-line DrawableTextView that scrolls overflowing text as a marquee unless the
 * enable_marquee attribute is false. It reports itself as always focused and ignores focus
 * changes, so the marquee keeps running without the view ever taking real focus.
 */
package com.miroria.wearkid.ui.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.text.TextUtils;
import android.util.AttributeSet;

import app.databinding.Styleable;

public class DrawableMarqueeTextView extends DrawableTextView {

    public DrawableMarqueeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // A marquee only scrolls on a single line, so this is set whether or not the marquee is
        // enabled.
        setSingleLine(true);
        boolean enableMarquee = true;
        // When attrs is null, the marquee stays enabled.
        if (attrs != null) {
            TypedArray typedArray = context.obtainStyledAttributes(attrs, Styleable.MarqueeTextView);
            enableMarquee = typedArray.getBoolean(Styleable.MarqueeTextView_enable_marquee, true);
            typedArray.recycle();
        }

        if (enableMarquee) {
            setEllipsize(TextUtils.TruncateAt.MARQUEE);
        }
    }

    @Override
    public boolean isFocused() {
        return true; // 始终视为获得焦点, 使跑马灯持续滚动
    }

    /**
     * The empty body never passes focus changes to the superclass, so losing focus cannot stop the
     * marquee.
     */
    @SuppressLint("MissingSuperCall")
    @Override
    public void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
    }

}
