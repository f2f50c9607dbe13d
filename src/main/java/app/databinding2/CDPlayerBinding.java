/*
 * Abstract base for the player layout's binding; it keeps five views in final fields that are set
 * once from the constructor. The constructor takes them in the order root, time, gif, cover,
 * title, which differs from the field order, so callers must pass arguments in the parameter
 * order.
 */
package app.databinding2;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.miroria.wearkid.ui.widget.CDPlayerImageView;

import pl.droidsonroids.gif.GifImageView;

/**
 * BannerBinding stores one of these as its included layout and contains it.
 */
public abstract class CDPlayerBinding extends ViewDataBinding {
    public final ConstraintLayout rootLayout;
    public final GifImageView gifView;
    public final CDPlayerImageView coverView;
    public final TextView timeView;
    public final TextView titleView;

    public CDPlayerBinding(Object component, View root, int bindingCount,
                              ConstraintLayout rootLayout, TextView timeView, GifImageView gifView, CDPlayerImageView coverView, TextView titleView) {
        super(component, root, bindingCount);
        this.rootLayout = rootLayout;
        this.gifView = gifView;
        this.coverView = coverView;
        this.timeView = timeView;
        this.titleView = titleView;
    }
}
