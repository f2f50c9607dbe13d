/*
 * Abstract base for a list screen that keeps four views as final fields: a RelativeLayout
 * container, a LoadingView, a ViewStubProxy and a RecyclerView. Subclasses supply these from their
 * mapped bindings array and manage their own dirty flags.
 */
package app.databinding2;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.miroria.wearkid.ui.widget.LoadingView;

public abstract class RecyclerLoadingBinding2 extends ViewDataBinding {
    public final RelativeLayout listLayout;
    public final LoadingView loadingView;
    public final androidx.databinding.ViewStubProxy stubHolder;
    public final RecyclerView recyclerView;

    public RecyclerLoadingBinding2(Object _bindingComponent, View _root, int _localFieldCount
        , RelativeLayout listLayout, TextView emptyText, LoadingView loadingView, androidx.databinding.ViewStubProxy stubHolder
        , RecyclerView recyclerView) {
        super(_bindingComponent, _root, _localFieldCount);
        // The emptyText argument is not kept; only these four are assigned.
        this.listLayout = listLayout;
        this.loadingView = loadingView;
        this.stubHolder = stubHolder;
        this.recyclerView = recyclerView;
    }

}
