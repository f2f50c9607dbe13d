/*
 * Binds a ConstraintLayout that holds a RecyclerView, a plain view and two view stubs, and has no
 * observable fields. The public constructor maps the inflated tree into five slots. The private
 * one wraps both stubs in proxies, links them to this binding and marks it dirty. executeBindings
 * then clears the flag and flushes the binding of each stub that has been inflated.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewStub;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;
import androidx.databinding.library.R;
import androidx.recyclerview.widget.RecyclerView;

public class DrawPartBinding extends BaseStubListBinding {
  public long dirtyFlags = -1;
  
  public static final SparseIntArray sViewIds = new SparseIntArray();
  
  public final ConstraintLayout rootLayout;
  
  public DrawPartBinding(DataBindingComponent bindingComponent, View root) {
    // Views are mapped once and handed to the constructor below
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, sViewIds));
  }
  
  private DrawPartBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0, new ViewStubProxy((ViewStub)bindings[4]), (View)bindings[1], new ViewStubProxy((ViewStub)bindings[2]), (RecyclerView)bindings[3]);
    // Registers this binding as the container of the stub proxy, so the binding made when the stub
    // inflates can be tied back to this one.
    this.firstViewStubProxy.setContainingBinding(this);
    this.rootLayout = (ConstraintLayout)bindings[0];
    this.rootLayout.setTag(null);
    this.secondViewStubProxy.setContainingBinding(this);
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
    // Each stub is checked on its own because either may still be uninflated. In that case its
    // getBinding is null and the stub is skipped.
    if (this.firstViewStubProxy.getBinding() != null)
      this.firstViewStubProxy.getBinding().executePendingBindings(); 
    if (this.secondViewStubProxy.getBinding() != null)
      this.secondViewStubProxy.getBinding().executePendingBindings(); 
  }
  
  static {
    sViewIds.put(2131296885, 1);
    sViewIds.put(2131296936, 2);
    sViewIds.put(2131297044, 3);
    sViewIds.put(2131296552, 4);
  }
}
