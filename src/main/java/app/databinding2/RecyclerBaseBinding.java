/*
 * Abstract base keeping a RecyclerView and a TextView as final fields. The labelText argument is
 * stored as emptyText.
 */
package app.databinding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class RecyclerBaseBinding extends ViewDataBinding {
    public final TextView emptyText;
    public final RecyclerView recyclerView;

    public RecyclerBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
        , RecyclerView recyclerView, View divider, ImageView iconImage, TextView labelText, ImageView nextImage) {
        super(_bindingComponent, _root, _localFieldCount);
        // Subclasses must pass the views in parameter order, because the TextView comes fourth,
        // after two other views.
        this.recyclerView = recyclerView;
        this.emptyText = labelText;
    }

}
