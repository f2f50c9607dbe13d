/*
 * Abstract base keeping a positive and a negative Button as final fields, supplied by a subclass's
 * mapped views.
 */
package app.databinding2;

import android.view.View;
import android.widget.Button;

import androidx.databinding.ViewDataBinding;

public abstract class TwoButtonBinding extends ViewDataBinding {
    public final Button negativeButton;
    public final Button positiveButton;

    public TwoButtonBinding(Object _bindingComponent, View _root, int _localFieldCount
        , Button positiveButton, Button negativeButton) {
        super(_bindingComponent, _root, _localFieldCount);
        // Positive comes first in the argument list, so subclasses must pass the buttons in that
        // order.
        this.positiveButton = positiveButton;
        this.negativeButton = negativeButton;
    }

}
