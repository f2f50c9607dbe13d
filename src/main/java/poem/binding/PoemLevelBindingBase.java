/*
 * Abstract data-binding base for the level screen layout. It exposes the loading view, the
 * network-error stub proxy and the level list. The title TextView is accepted by the constructor
 * but not kept as a field.
 */
package poem.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import androidx.databinding.ViewStubProxy;

import com.miroria.wearkid.ui.widget.LoadingView;

public abstract class PoemLevelBindingBase extends ViewDataBinding {

    public final LoadingView loadingView;

    /**
     * PoemLevelLoadCallback builds its error view from this stub.
     */
    public final ViewStubProxy networkErrorView;

    public final RecyclerView recyclerView;

    public PoemLevelBindingBase(Object obj, View view, int localFieldCount, LoadingView loadingView, ViewStubProxy networkErrorView, RecyclerView recyclerView, TextView titleView) {
        super(obj, view, localFieldCount);
        this.loadingView = loadingView;
        this.networkErrorView = networkErrorView;
        this.recyclerView = recyclerView;
    }
}
