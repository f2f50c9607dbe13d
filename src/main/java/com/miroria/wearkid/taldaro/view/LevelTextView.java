/*
 * Adds nothing to DrawableTextView beyond a constructor taking the context and XML attributes.
 */
package com.miroria.wearkid.taldaro.view;

import android.content.Context;
import android.util.AttributeSet;

import com.miroria.wearkid.ui.widget.DrawableTextView;

public class LevelTextView extends DrawableTextView {

    public LevelTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
