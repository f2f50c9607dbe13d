/*
 * Binds a ConstraintLayout holding two TextViews, two plain views, a NestedScrollView and a
 * RecyclerView, with no observable fields or stubs. The public constructor maps seven slots, and
 * the private one casts them and passes them to the base in slot order 5, 2, 6, 1, 3, 4.
 * executeBindings only resets the dirty flag that invalidateAll sets to 1.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.library.R;
import androidx.recyclerview.widget.RecyclerView;

public class ScrollListBinding extends BaseScrollBinding {
  public long dirtyFlags = -1;
  
  public static final SparseIntArray sViewIds = new SparseIntArray();
  
  public final ConstraintLayout rootLayout;
  
  public ScrollListBinding(DataBindingComponent bindingComponent, View root) {
    // Views are mapped once and handed to the constructor below
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, null, sViewIds));
  }
  
  private ScrollListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The casts must match the layout. If the view keyed to slot 3 were not a NestedScrollView,
    // construction would throw ClassCastException.
    super(bindingComponent, root, 0, (TextView)bindings[5], (View)bindings[2], (View)bindings[6], (TextView)bindings[1], (NestedScrollView)bindings[3], (RecyclerView)bindings[4]);
    this.rootLayout = (ConstraintLayout)bindings[0];
    this.rootLayout.setTag(null);
    root.setTag(R.id.dataBinding, this);
    invalidateAll();
  }
  
  @Override
  public void invalidateAll() {
    synchronized (this) {
      this.dirtyFlags = 1L;
    } 
    requestRebind();
  }
  
  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (this.dirtyFlags != 0L)
        return true; 
      return false;
    } 
  }
  
  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
  
  @Override
  public void executeBindings() {
    synchronized (this) {
      this.dirtyFlags = 0L;
    } 
  }
  
  static {
    // Six ids fill slots 1 to 6; slot 0 is the root layout.
    sViewIds.put(2131296611, 1);
    sViewIds.put(2131296568, 2);
    sViewIds.put(2131296933, 3);
    sViewIds.put(2131297015, 4);
    sViewIds.put(2131296498, 5);
    sViewIds.put(2131296569, 6);
  }
}
