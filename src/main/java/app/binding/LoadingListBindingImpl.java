/*
 * Concrete binding for the list layout with a recycler, a barrier and a loading view and no
 * variables. The public constructor maps the roots into three slots, and the private one casts
 * each slot to its view type and hands them to the parent. invalidateAll and executeBindings only
 * set and clear the pending flag.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class LoadingListBindingImpl extends LoadingListBinding {

  // dirty flag
  public long mDirtyFlags = -1L;

  public LoadingListBindingImpl(DataBindingComponent bindingComponent, @NonNull View[] roots) {
    // Three slots, one for each view the parent class exposes.
    this(bindingComponent, roots, ViewDataBinding.mapBindings(bindingComponent, roots, 3, null, null));
  }
  private LoadingListBindingImpl(DataBindingComponent bindingComponent, View[] roots, Object[] bindings) {
    // Slot 1 is the recycler, slot 0 the barrier and slot 2 the loading view; these casts must
    // match the parent constructor's parameter order, not the slot order.
    super(bindingComponent, roots[0], 0
        , (androidx.recyclerview.widget.RecyclerView) bindings[1]
        , (androidx.constraintlayout.widget.Barrier) bindings[0]
        , (com.miroria.wearkid.ui.widget.LoadingView) bindings[2]
        );
    this.recyclerView.setTag(null);
    this.barrier.setTag(null);
    this.loadingView.setTag(null);
    setRootTag(roots);
    // Leaves the flag at 1 and schedules the first rebind.
    invalidateAll();
  }

  @Override
  public void executeBindings() {
    synchronized (this) {
        // Nothing is bound here, so clearing the flag is the whole rebind.
        mDirtyFlags = 0;
    }
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      mDirtyFlags = 1;
    }
    requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  // The layout declares no variables.
  public boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
    return variableSet;
  }
}
