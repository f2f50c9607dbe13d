/*
 * Base binding for an icon-and-title layout; its constructor forwards only the component, root and
 * local field count to ViewDataBinding.
 */
package app.databinding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class AbstractIconBinding extends ViewDataBinding {

    public AbstractIconBinding(Object bindingComponent, View root, int localFieldCount,ImageView trackInfoIcon, TextView trackInfoTitle) {
        super(bindingComponent,root,localFieldCount);
    }
}
