/*
 * Concrete binding for a layout with one image view and no variables. The public constructor maps
 * the root views into a one-slot array, and the private one casts slot 0 to the ImageView. With no
 * expressions to evaluate, the dirty flag only records whether a rebind is pending: invalidateAll
 * sets it and schedules a rebind, and executeBindings clears it.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class ItemImageBindingImpl extends ItemImageBinding {

  // dirty flag
  public long mDirtyFlags = -1L;

  public ItemImageBindingImpl(DataBindingComponent bindingComponent, @NonNull View[] roots) {
    // One slot is enough because the image view is the only mapped view; there are no include or
    // view-id tables.
    this(bindingComponent, roots, ViewDataBinding.mapBindings(bindingComponent, roots, 1, null, null));
  }
  private ItemImageBindingImpl(DataBindingComponent bindingComponent, View[] roots, Object[] bindings) {
    super(bindingComponent, roots[0], 0
        , (android.widget.ImageView) bindings[0]
        );
    // Clears the tag that the mapping step read from this view, then setRootTag links each root
    // view to this binding.
    this.imageView.setTag(null);
    setRootTag(roots);
    // Sets the flag to 1 and requests a rebind, so hasPendingBindings reports true until
    // executeBindings runs.
    invalidateAll();
  }

  @Override
  public void executeBindings() {
    synchronized (this) {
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
    // No observable fields are registered (local field count 0), so no change can mark this
    // binding dirty.
    return false;
  }

  // The layout declares no variables.
  public boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
    return variableSet;
  }
}
