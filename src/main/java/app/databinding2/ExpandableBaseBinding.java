/*
 * Abstract base for a layout with fourteen view references, among them an included
 * DrawableTextBindingBase and a ViewStubProxy. The constructor stores every argument in a final
 * field. It registers experienceBinding as a contained binding only when it is non-null.
 * Subclasses such as ExchangeExperienceBinding supply these views from their mapped bindings array
 * and keep their own dirty flags.
 */
package app.databinding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;

public abstract class ExpandableBaseBinding extends ViewDataBinding {
    public final TextView actionText;
    public final View divider;
    /**
     * Included child binding. Subclasses forward invalidateAll(), hasPendingBindings() and
     * executeBindings() to it.
     */
    public final DrawableTextBindingBase experienceBinding;
    public final LinearLayout headerLayout;
    public final ImageView iconImage;
    public final TextView labelText;
    public final TextView nameText;
    public final NestedScrollView scrollRoot;
    /**
     * getBinding() stays null until the stub is inflated, so callers check it before forwarding
     * work.
     */
    public final androidx.databinding.ViewStubProxy stubHolder;
    public final TextView footerText;
    public final TextView noteText;
    public final LinearLayout bodyLayout;
    public final TextView hintText;
    public final TextView valueText;

    public ExpandableBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView actionText, TextView footerText, LinearLayout headerLayout, ImageView iconImage
        , View divider, androidx.databinding.ViewStubProxy stubHolder, DrawableTextBindingBase experienceBinding
        , LinearLayout bodyLayout, NestedScrollView scrollRoot, TextView labelText
        , TextView hintText, TextView noteText, TextView nameText, TextView valueText) {
        // Must run first: the superclass needs the root and the local field count before any
        // children are registered.
        super(_bindingComponent, _root, _localFieldCount);
        this.actionText = actionText;
        this.footerText = footerText;
        this.headerLayout = headerLayout;
        this.iconImage = iconImage;
        this.divider = divider;
        this.stubHolder = stubHolder;
        this.experienceBinding = experienceBinding;
        // A null experienceBinding is accepted and left uncontained. Subclasses that later call
        // methods on it must not pass null.
        if (experienceBinding != null) {
            // Once registered, the child's rebind requests go through this binding.
            setContainedBinding(experienceBinding);
        }
        this.bodyLayout = bodyLayout;
        this.scrollRoot = scrollRoot;
        this.labelText = labelText;
        this.hintText = hintText;
        this.noteText = noteText;
        this.nameText = nameText;
        this.valueText = valueText;
    }

}
