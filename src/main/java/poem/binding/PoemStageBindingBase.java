/*
 * Abstract data-binding base for the stage screen, exposing the loading view, the error stub proxy
 * and the stage list. Its title, an ImageView here, is passed to the constructor but not stored.
 */
package poem.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import androidx.databinding.ViewStubProxy;

import com.miroria.wearkid.ui.widget.LoadingView;

public abstract class PoemStageBindingBase extends ViewDataBinding {

    public final LoadingView loadingView;

    /**
     * The proxy wraps a ViewStub, so its layout exists only after inflation.
     */
    public final ViewStubProxy networkErrorView;

    public final RecyclerView recyclerView;

    public PoemStageBindingBase(Object obj, View view, int localFieldCount, LoadingView loadingView, ViewStubProxy networkErrorView, RecyclerView recyclerView, ImageView titleView) {
        super(obj, view, localFieldCount);
        this.loadingView = loadingView;
        this.networkErrorView = networkErrorView;
        this.recyclerView = recyclerView;
    }
}
