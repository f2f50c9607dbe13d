/*
 * Holds the views of a cover card as public final fields set once by the constructor, so a
 * subclass only casts its mapped views and passes them in order; ViewDataBinding receives the
 * component, root and local field count first.
 */
package app.databinding2;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.miroria.wearkid.ui.widget.RoundCornerImageView;

/**
 * Base for cover-card bindings. It exposes placeholderStub, which subclasses link back to themselves.
 */
public abstract class AbstractCoverBinding extends ViewDataBinding {
    public final View anchorView;
    public final RoundCornerImageView coverImage;
    public final androidx.databinding.ViewStubProxy placeholderStub;
    public final TextView subtitleText;
    public final TextView titleText;

    public AbstractCoverBinding(Object bindingComponent, View root, int localFieldCount,View contentLayout, LinearLayout infoLayout, View coverWrapper, RoundCornerImageView holder, androidx.databinding.ViewStubProxy coverStub, TextView artist, TextView album) {
        super(bindingComponent,root,localFieldCount);

        // Storage is by position, not by name: coverWrapper becomes anchorView, artist becomes
        // subtitleText and album becomes titleText.
        this.anchorView = coverWrapper;
        this.coverImage = holder;
        this.placeholderStub = coverStub;
        this.subtitleText = artist;
        this.titleText = album;
    }
}
