/*
 * Keeps four text views as public final fields; the constructor forwards the binding component,
 * root and field count to ViewDataBinding and stores the views in the same order as its
 * parameters.
 */
package app.databinding2;

import android.widget.TextView;

/**
 * Subclasses decide which mapped view becomes which field. For example, ScrollTextBindingImpl
 * passes slot 3 as firstText.
 */
public abstract class FourTextBindingBase extends androidx.databinding.ViewDataBinding {
    public FourTextBindingBase(Object bindingComponent, android.view.View root, int localFieldCount
        , TextView firstText, TextView secondText, TextView thirdText, TextView fourthText) {
        super(bindingComponent, root, localFieldCount);
        this.firstText = firstText;
        this.secondText = secondText;
        this.thirdText = thirdText;
        this.fourthText = fourthText;
    }
    @androidx.annotation.NonNull
    public final android.widget.TextView firstText;
    @androidx.annotation.NonNull
    public final android.widget.TextView secondText;
    @androidx.annotation.NonNull
    public final android.widget.TextView thirdText;
    @androidx.annotation.NonNull
    public final android.widget.TextView fourthText;
}
