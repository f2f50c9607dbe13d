/*
 * Base binding that stores a GridLayout and a title text view once in its constructor, so a
 * subclass only has to cast its mapped views and forward them after the component, root and local
 * field count.
 */
package app.databinding2;

import android.view.View;
import android.widget.GridLayout;

import androidx.databinding.ViewDataBinding;

import com.miroria.wearkid.ui.widget.MarqueeTextView;

public abstract class AbstractGridBinding extends ViewDataBinding {

    public final GridLayout gridLayout;
    public final MarqueeTextView titleText;

    public AbstractGridBinding(Object bindingComponent, View root, int localFieldCount,GridLayout gridLayout, MarqueeTextView titleText) {
        super(bindingComponent,root,localFieldCount);
        this.gridLayout = gridLayout;
        this.titleText = titleText;
    }
}
