/*
 * Abstract base that keeps two RadioButtons, a label TextView and their RadioGroup as final fields
 * for a subclass to supply. It sets them after passing the binding component, root and local field
 * count to ViewDataBinding.
 */
package app.databinding2;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class RadioGroupBinding extends ViewDataBinding  {

    public final android.widget.RadioButton firstRadio;
    public final android.widget.RadioButton secondRadio;
    public final android.widget.TextView labelText;
    public final android.widget.RadioGroup radioGroup;

    public RadioGroupBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.RadioButton firstRadio
        , android.widget.RadioButton secondRadio
        , android.widget.TextView labelText
        , android.widget.RadioGroup radioGroup
        , android.widget.TextView hintText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.firstRadio = firstRadio;
        this.secondRadio = secondRadio;
        this.labelText = labelText;
        this.radioGroup = radioGroup;
    }
}
