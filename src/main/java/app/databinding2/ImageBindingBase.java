/*
 * Holds an avatar image, an optional nested LoadingListBinding, an optional caption and a stub
 * proxy for subclasses. The constructor forwards the binding component, root and field count to
 * ViewDataBinding, stores the views and registers a non-null nested binding as a child of this
 * one.
 */
package app.databinding2;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewStubProxy;

public abstract class ImageBindingBase extends androidx.databinding.ViewDataBinding {
    public ImageBindingBase(Object bindingComponent, android.view.View root, int localFieldCount
        , ImageView avatar, app.binding.LoadingListBinding owner, TextView caption, ViewStubProxy emptyStub) {
        super(bindingComponent, root, localFieldCount);
        this.avatar = avatar;
        this.owner = owner;
        // The nested binding is nullable, so it is registered only when present.
        if (this.owner != null) {
            setContainedBinding(this.owner);
        }
        this.caption = caption;
        this.emptyStub = emptyStub;
    }
    // items
    @androidx.annotation.NonNull
    public final android.widget.ImageView avatar;
    /**
     * Null when the layout has no nested loading list; callers must check.
     */
    @androidx.annotation.Nullable
    public final app.binding.LoadingListBinding owner;
    /**
     * Also nullable, so a layout may omit the caption.
     */
    @androidx.annotation.Nullable
    public final android.widget.TextView caption;
    @androidx.annotation.NonNull
    public final ViewStubProxy emptyStub;
}
