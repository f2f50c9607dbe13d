/*
 * Forces every compound drawable of a TextView to one fixed width and height read from XML,
 * applying the size once, after the first global layout pass. The constructor registers the view
 * as its own layout listener, and onGlobalLayout unregisters before doing anything so the resize
 * happens only once. Detaching also unregisters the listener, which covers the case where layout
 * never ran.
 */
package com.miroria.wearkid.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.ViewTreeObserver;

import androidx.appcompat.widget.AppCompatTextView;

import com.miroria.wearkid.R;

public class CustomDrawableSizeTextView extends AppCompatTextView implements ViewTreeObserver.OnGlobalLayoutListener {

    public final int drawableWidth;

    public final int drawableHeight;

    public CustomDrawableSizeTextView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.CustomDrawableSizeTextView);
        // Both sizes default to 0 when the attribute is absent, and a zero size turns the resize
        // off.
        drawableWidth = typedArray.getDimensionPixelSize(1, 0);
        drawableHeight = typedArray.getDimensionPixelSize(0, 0);
        typedArray.recycle();

        getViewTreeObserver().addOnGlobalLayoutListener(this);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        getViewTreeObserver().removeOnGlobalLayoutListener(this);
    }

    @Override
    public void onGlobalLayout() {
        // The listener is removed first, so drawables set later are not resized by this view.
        getViewTreeObserver().removeOnGlobalLayoutListener(this);
        // If either dimension is zero or negative, the drawables keep their own bounds.
        if (drawableWidth <= 0 || drawableHeight <= 0) {
            return;
        }

        Drawable[] compoundDrawables = getCompoundDrawables();
        for (Drawable drawable : compoundDrawables) {
            if (drawable != null) {
                // setCompoundDrawables takes each drawable's existing bounds, so bounds must be
                // set before re-applying the array; without the re-apply, the TextView would keep
                // its old layout.
                drawable.setBounds(0, 0, drawableWidth, drawableHeight);
                // 重新为 TextView 设置修改过后的图片
                setCompoundDrawables(compoundDrawables[0], compoundDrawables[1], compoundDrawables[2], compoundDrawables[3]);
            }
        }
    }
}
