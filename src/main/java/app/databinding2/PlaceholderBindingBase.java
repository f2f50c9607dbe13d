/*
 * Base for a layout with two image views and a text view. The constructor forwards the binding
 * component, root and field count to ViewDataBinding and keeps no view fields.
 */
package app.databinding2;

import android.widget.TextView;

public abstract class PlaceholderBindingBase extends androidx.databinding.ViewDataBinding {
    public PlaceholderBindingBase(Object bindingComponent, android.view.View root, int localFieldCount
        , android.widget.ImageView initViewAnim, android.widget.ImageView reset, TextView skip) {
        super(bindingComponent, root, localFieldCount);
    }
}
