/*
 * Abstract base holding a RecyclerView and a ViewStubProxy that subclasses supply from their
 * mapped views.
 */
package app.databinding2;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class ListBaseBinding extends ViewDataBinding {
    public final RecyclerView listView;
    public final androidx.databinding.ViewStubProxy stubHolder;

    public ListBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.databinding.ViewStubProxy stubHolder, RecyclerView listView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.stubHolder = stubHolder;
        this.listView = listView;
    }

}
