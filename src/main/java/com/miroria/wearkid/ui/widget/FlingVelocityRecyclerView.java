package com.miroria.wearkid.ui.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

/**
 * RecyclerView whose flings are scaled by FLING_SCALE, so a flick on the small watch screen does
 * not throw the list far past the item in view.
 */
public class FlingVelocityRecyclerView extends RecyclerView {

    public static final float FLING_SCALE = 0.5f;

    public FlingVelocityRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean fling(int velocityX, int velocityY) {
        return super.fling((int) (velocityX * FLING_SCALE), (int) (velocityY * FLING_SCALE));
    }
}
