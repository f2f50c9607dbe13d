package com.miroria.wearkid.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewParent;
import android.widget.HorizontalScrollView;

/**
 * Horizontal scroll view that keeps a horizontal slide for itself while it can still scroll that
 * way, so an enclosing pager does not take the gesture; at either end the parent gets it back.
 */
public class SlideInterceptHorizontalScrollView extends HorizontalScrollView {

    public float lastX;

    public SlideInterceptHorizontalScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        ViewParent parent = getParent();
        if (parent != null) {
            switch (ev.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    lastX = ev.getX();
                    parent.requestDisallowInterceptTouchEvent(true);
                    break;
                case MotionEvent.ACTION_MOVE:
                    float dx = ev.getX() - lastX;
                    lastX = ev.getX();
                    // A finger moving right scrolls toward the start (direction -1).
                    if (dx != 0) {
                        parent.requestDisallowInterceptTouchEvent(canScrollHorizontally(dx > 0 ? -1 : 1));
                    }
                    break;
                default:
                    break;
            }
        }
        return super.dispatchTouchEvent(ev);
    }
}
