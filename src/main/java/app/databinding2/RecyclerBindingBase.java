/*
 * Holds a recycler view, an icon, a title, a loading view, a stub proxy and a subtitle as public
 * final fields for subclasses. The constructor forwards the binding component, root and field
 * count to ViewDataBinding and stores each argument in the same-named field.
 */
package app.databinding2;

import android.widget.TextView;

import androidx.databinding.ViewStubProxy;

import com.miroria.wearkid.ui.widget.LoadingView;

public abstract class RecyclerBindingBase extends androidx.databinding.ViewDataBinding {
    public RecyclerBindingBase(Object bindingComponent, android.view.View root, int localFieldCount
        , androidx.recyclerview.widget.RecyclerView recyclerView, android.widget.ImageView icon, TextView title, LoadingView loadingView, ViewStubProxy statusStub, TextView subtitle) {
        super(bindingComponent, root, localFieldCount);
        this.recyclerView = recyclerView;
        this.icon = icon;
        this.title = title;
        this.loadingView = loadingView;
        this.statusStub = statusStub;
        this.subtitle = subtitle;
    }
    @androidx.annotation.NonNull
    public final androidx.recyclerview.widget.RecyclerView recyclerView;
    @androidx.annotation.NonNull
    public final android.widget.ImageView icon;
    @androidx.annotation.NonNull
    public final TextView title;
    @androidx.annotation.NonNull
    public final LoadingView loadingView;
    /**
     * A ViewStubProxy, so its inflated binding is available only after the stub is inflated.
     */
    @androidx.annotation.NonNull
    public final ViewStubProxy statusStub;
    @androidx.annotation.NonNull
    public final TextView subtitle;
}
