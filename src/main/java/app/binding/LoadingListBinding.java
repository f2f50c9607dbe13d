/*
 * Abstract binding for a list layout that holds a RecyclerView, a Barrier and a LoadingView. The
 * constructor takes them in recycler, barrier, loading order, which is not the slot order the
 * concrete subclasses read them from.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Barrier;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.miroria.wearkid.ui.widget.LoadingView;

public abstract class LoadingListBinding extends ViewDataBinding {
  @NonNull
  public final Barrier barrier;

  @NonNull
  public final LoadingView loadingView;

  @NonNull
  public final RecyclerView recyclerView;

  public LoadingListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView recyclerView, Barrier barrier, LoadingView loadingView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
    this.barrier = barrier;
    this.loadingView = loadingView;
  }
}
