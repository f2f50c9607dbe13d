/*
 * Holds an anchor view, a rounded cover image, a placeholder stub proxy, a badge image and two
 * text views as public final fields. The constructor forwards the binding component, root and
 * field count to ViewDataBinding and stores each argument. Some fields are named differently from
 * their parameters: emptyStub is stored as placeholderStub and iconView as badge.
 */
package app.databinding2;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewStubProxy;

import com.miroria.wearkid.ui.widget.RoundCornerImageView;

public abstract class RoundCornerBindingBase extends androidx.databinding.ViewDataBinding {
    public RoundCornerBindingBase(Object bindingComponent, android.view.View root, int localFieldCount
        , android.view.View anchorView, RoundCornerImageView coverImage, ViewStubProxy emptyStub, ImageView iconView, TextView subtitleText, TextView titleText) {
        super(bindingComponent, root, localFieldCount);
        this.anchorView = anchorView;
        this.coverImage = coverImage;
        this.placeholderStub = emptyStub;
        this.badge = iconView;
        this.titleText = subtitleText;
        this.subtitleText = titleText;
    }
    @androidx.annotation.NonNull
    public final android.view.View anchorView;
    @androidx.annotation.NonNull
    public final RoundCornerImageView coverImage;
    /**
     * A ViewStubProxy, so the placeholder's own binding exists only after inflation.
     */
    @androidx.annotation.NonNull
    public final ViewStubProxy placeholderStub;
    @androidx.annotation.NonNull
    public final android.widget.ImageView badge;
    @androidx.annotation.NonNull
    public final android.widget.TextView titleText;
    @androidx.annotation.NonNull
    public final android.widget.TextView subtitleText;
}
