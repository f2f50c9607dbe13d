/*
 * Binds a custom constraint-layout root that holds a RecyclerView, a plain view and two view
 * stubs, and has no observable fields. The public constructor maps five slots. The private one
 * casts them, wraps both stubs in proxies linked to this binding, clears the root's tag and marks
 * the binding dirty. executeBindings clears the flag and flushes the binding of any stub that has
 * been inflated.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewStub;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;
import androidx.databinding.library.R;
import androidx.recyclerview.widget.RecyclerView;

import com.miroria.wearkid.ui.widget.background.DrawPartConstraintLayout;

public class DrawPartListBinding extends BaseStubListBinding {
  public long dirtyFlags = -1;
  
  public static final SparseIntArray sViewIds = new SparseIntArray();
  
  public final DrawPartConstraintLayout rootLayout;
  
  public DrawPartListBinding(DataBindingComponent bindingComponent, View root) {
    // Views are mapped once and handed to the constructor below
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, sViewIds));
  }
  
  private DrawPartListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0, new ViewStubProxy((ViewStub)bindings[4]), (View)bindings[1], new ViewStubProxy((ViewStub)bindings[2]), (RecyclerView)bindings[3]);
    this.firstViewStubProxy.setContainingBinding(this);
    this.rootLayout = (DrawPartConstraintLayout)bindings[0];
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
      // Clearing the flag before flushing the stubs means an invalidateAll that arrives during the
      // flush sets the flag again instead of being wiped.
      this.dirtyFlags = 0L;
    } 
    if (this.firstViewStubProxy.getBinding() != null)
      this.firstViewStubProxy.getBinding().executePendingBindings(); 
    if (this.secondViewStubProxy.getBinding() != null)
      this.secondViewStubProxy.getBinding().executePendingBindings(); 
  }
  
  static {
    // These ids fill slots 1 to 4, and slot 0 is the root. The views in slots 2 and 4 are the ones
    // wrapped as stubs.
    sViewIds.put(2131296885, 1);
    sViewIds.put(2131296936, 2);
    sViewIds.put(2131297044, 3);
    sViewIds.put(2131296552, 4);
  }
}
