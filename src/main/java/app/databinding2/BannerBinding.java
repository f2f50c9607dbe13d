/*
 * Abstract binding that keeps the included CDPlayerBinding and, when one is given, registers it
 * with setContainedBinding as a binding contained in this one.
 */
package app.databinding2;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.miroria.wearkid.ui.widget.RoundCornerImageView;

public abstract class BannerBinding extends ViewDataBinding {
    /**
     * Set once in the constructor; it may be null, and then no containment is recorded.
     */
    public final CDPlayerBinding includedLayout;

    public BannerBinding(Object component, View root, int bindingCount,
                            CDPlayerBinding includedLayout, View view1, View view2,
                            BGABanner icBannerView, RoundCornerImageView roundImageView,
                            ImageView sync3View, ImageView menuButton,
                            ImageView buttonPlay, ImageView sync2View,
                            ImageView buttonPlaying, View view9) {
        super(component, root, bindingCount);
        this.includedLayout = includedLayout;
        // the included binding is contained in this one
        if (includedLayout != null) {
            setContainedBinding(includedLayout);
        }
    }
}
