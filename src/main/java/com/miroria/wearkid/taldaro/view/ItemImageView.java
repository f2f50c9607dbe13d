/*
 * Image view that reports taps through its own listener. It claims ACTION_DOWN so the rest of the
 * gesture reaches it. On ACTION_UP it calls the listener set by setItemClickListener, wherever the
 * finger is lifted, and then hands the event to ImageView.
 */
package com.miroria.wearkid.taldaro.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;

public class ItemImageView extends ImageView {

    public OnClickListener clickListener;

    public ItemImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                return true;
            case MotionEvent.ACTION_UP:
                if (clickListener != null) {
                    clickListener.onClick(this);
                }
                break;
            default:
                break;
        }
        return super.onTouchEvent(event);
    }

    public void setItemClickListener(OnClickListener listener) {
        this.clickListener = listener;
    }
}
