/*
 * Holds a label, a grid and a number picker as public final fields. The constructor forwards the
 * binding component, root and field count to ViewDataBinding and stores those three views.
 */
package app.databinding2;

import android.widget.TextView;

import com.miroria.wearkid.ui.widget.numberpicker.NumberPicker;

public abstract class NumberPickerBindingBase extends androidx.databinding.ViewDataBinding {
    public NumberPickerBindingBase(Object bindingComponent, android.view.View root, int localFieldCount
        , android.widget.TextView label, android.widget.GridLayout grid, NumberPicker picker, TextView title) {
        super(bindingComponent, root, localFieldCount);
        this.label = label;
        this.grid = grid;
        this.picker = picker;
    }
    @androidx.annotation.NonNull
    public final android.widget.TextView label;
    /**
     * Marked non-null, yet NumberPickerBindingImpl passes null for it.
     */
    @androidx.annotation.NonNull
    public final android.widget.GridLayout grid;
    @androidx.annotation.NonNull
    public final NumberPicker picker;
}
