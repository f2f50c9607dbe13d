/*
 * Abstract binding base that keeps one included CDPlayerBinding as statusBinding and, when it is
 * non-null, registers it with setContainedBinding() so the child's rebinds are tied to this
 * binding. Subclasses pass in the views they mapped.
 */
package app.databinding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class AlbumStatusBaseBinding extends ViewDataBinding {
    /**
     * Can be null. Subclasses that call methods on it rely on it being set.
     */
    public final CDPlayerBinding statusBinding;

    public AlbumStatusBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
        , CDPlayerBinding statusBinding, ImageView coverImage, TextView headerText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.statusBinding = statusBinding;
        // A null statusBinding is left uncontained.
        if (statusBinding != null) {
            setContainedBinding(statusBinding);
        }
    }

}
