/*
 * Abstract base that stores a LoadingView, a ViewStubProxy and a RecyclerView in final fields for
 * a subclass to fill. It does so after handing the binding component, root and local field count
 * to ViewDataBinding.
 */
package app.databinding2;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class LoadingListBinding3 extends ViewDataBinding  {

    public final com.miroria.wearkid.ui.widget.LoadingView loadingView;
    public final androidx.databinding.ViewStubProxy stubView;
    public final androidx.recyclerview.widget.RecyclerView recyclerView;

    public LoadingListBinding3(Object _bindingComponent, View _root, int _localFieldCount
        , com.miroria.wearkid.ui.widget.LoadingView loadingView
        , androidx.databinding.ViewStubProxy stubView
        , androidx.recyclerview.widget.RecyclerView recyclerView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.loadingView = loadingView;
        this.stubView = stubView;
        this.recyclerView = recyclerView;
    }
}
