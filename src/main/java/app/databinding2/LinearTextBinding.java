/*
 * Binds a LinearLayout root holding one TextView, with no observable fields, so its only state is
 * a dirty flag that invalidateAll sets to 1 and executeBindings clears. The public constructor
 * maps two slots. The private one casts them, clears the root's tag, tags the root with this
 * binding and requests the first rebind.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.library.R;

public class LinearTextBinding extends TextOnlyBinding {
  public long dirtyFlags = -1;
  
  public static final SparseIntArray sViewIds = new SparseIntArray();
  
  public final LinearLayout rootLayout;
  
  public LinearTextBinding(DataBindingComponent bindingComponent, View root) {
    // Views are mapped once and handed to the constructor below
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, null, sViewIds));
  }
  
  private LinearTextBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0, (TextView)bindings[1]);
    this.rootLayout = (LinearLayout)bindings[0];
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
    // The single keyed id fills slot 1, the title text; slot 0 is the root layout.
    sViewIds.put(2131297344, 1);
  }
}
