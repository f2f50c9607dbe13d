/*
 * Holds the five views of a text layout with two drawable action views as public final fields that
 * subclasses fill through the constructor. The constructor forwards the binding component, root
 * and local field count to ViewDataBinding and stores each view. Several parameter names differ
 * from the field names: body is stored as label, footer as subtitle, and leftAction and
 * rightAction as actionLeft and actionRight.
 */
package app.databinding2;

import android.widget.TextView;

import com.miroria.wearkid.ui.widget.DrawableTextView;

public abstract class DrawableTextBindingBase extends androidx.databinding.ViewDataBinding {
    public DrawableTextBindingBase(Object bindingComponent, android.view.View root, int localFieldCount
        , android.widget.TextView body, android.widget.LinearLayout container, TextView footer, DrawableTextView leftAction, DrawableTextView rightAction) {
        super(bindingComponent, root, localFieldCount);
        this.label = body;
        this.container = container;
        this.subtitle = footer;
        this.actionLeft = leftAction;
        this.actionRight = rightAction;
    }
    @androidx.annotation.NonNull
    public final android.widget.TextView label;
    @androidx.annotation.NonNull
    public final android.widget.LinearLayout container;
    @androidx.annotation.NonNull
    public final android.widget.TextView subtitle;
    @androidx.annotation.NonNull
    public final DrawableTextView actionLeft;
    @androidx.annotation.NonNull
    public final DrawableTextView actionRight;
}
