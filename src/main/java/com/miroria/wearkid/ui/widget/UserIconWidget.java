/*
 * Hosts an inflated layout holding a circular user image and a mark image, and switches them
 * between a selected look and a VIP look. Both setIconSelected and showVipMark act on the same
 * mark view, so the later call decides its visibility.
 */
package com.miroria.wearkid.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import com.miroria.wearkid.R;

public class UserIconWidget extends FrameLayout {

    public UserIconWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflate(context, R.layout.view_user_icon_widget, this);


    }

    /**
     * Selection recolors the image border to the highlight color or white. It hides the mark as
     * INVISIBLE, keeping its layout space, whereas showVipMark hides it as GONE.
     */
    public void setIconSelected(boolean selected) {

        CircleImageView img = findViewById(R.id.user_icon);
        img.setBorderColor(ContextCompat.getColor(getContext(),
                selected ? R.color.common_highlight_color : android.R.color.white));

        ImageView markTag = findViewById(R.id.mark);
        markTag.setVisibility(selected ? VISIBLE : INVISIBLE);
    }

    /**
     * Shows or hides the VIP mark on the icon.
     */
    public void showVipMark(boolean show) {
        findViewById(R.id.mark).setVisibility(show ? VISIBLE : GONE);
    }

    public void setVipState(boolean vip) {
        showVipMark(vip);
    }

    /**
     * Returns the circular user image view from the inflated layout.
     */
    public ImageView getUserIconWidget() {
        return (ImageView) findViewById(R.id.user_icon);
    }

}
