/*
 * Binds a ConstraintLayout screen that includes a list layout as a child binding, plus a stub and
 * a text view. Because the included layout is declared in sIncludes, mapping puts a child binding
 * rather than a plain view in slot 1, and the screen watches that child as its one local field.
 * invalidateAll, hasPendingBindings and executeBindings all cascade to the child. dirtyFlags holds
 * two bits: 0x1 for a change reported by the child and 0x2 for a full invalidation.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewStub;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;
import androidx.databinding.library.R;

import app.binding.LoadingListBinding;

public class IncludeScreenBinding extends IncludeBinding {
  public long dirtyFlags = -1;
  
  /**
   * The size 4 matches the bindings array. The included layout sits inside slot 0 and goes to slot
   * 1.
   */
  public static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(4);
  
  public static final SparseIntArray sViews;
  
  public final ConstraintLayout rootLayout;
  
  public IncludeScreenBinding(DataBindingComponent bindingComponent, View root) {
    // Views are mapped once and handed to the constructor below
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViews));
  }
  
  private IncludeScreenBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 1, (LoadingListBinding)bindings[1], (TextView)bindings[3], new ViewStubProxy((ViewStub)bindings[2]));
    this.rootLayout = (ConstraintLayout)bindings[0];
    this.rootLayout.setTag(null);
    this.stubView.setContainingBinding(this);
    root.setTag(R.id.dataBinding, this);
    invalidateAll();
  }
  
  @Override
  public void invalidateAll() {
    synchronized (this) {
      // Only the 0x2 bit is set here; 0x1 is left for changes reported by the child.
      this.dirtyFlags = 2L;
    } 
    this.listCommon.invalidateAll();
    requestRebind();
  }
  
  @Override
  public boolean hasPendingBindings() {
    // The binding's own flags are read under the lock, and the lock is released before asking the
    // child, so a child with pending work also counts.
    synchronized (this) {
      if (this.dirtyFlags != 0L)
        return true; 
    } 
    if (this.listCommon.hasPendingBindings())
      return true; 
    return false;
  }
  
  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0:
        return onChangeListCommon((LoadingListBinding)object, fieldId);
    } 
    return false;
  }
  
  private boolean onChangeListCommon(LoadingListBinding listCommon, int fieldId) {
    if (fieldId == 0) {
      synchronized (this) {
        this.dirtyFlags |= 0x1L;
      } 
      return true;
    } 
    return false;
  }
  
  @Override
  public void executeBindings() {
    synchronized (this) {
      this.dirtyFlags = 0L;
    } 
    this.listCommon.executePendingBindings();
    if (this.stubView.getBinding() != null)
      this.stubView.getBinding().executePendingBindings(); 
  }
  
  static {
    sIncludes.setIncludes(0, new String[] { "list_common_layout" }, new int[] { 1 }, new int[] { 2131493065 });
    sViews = new SparseIntArray();
    sViews.put(2131296936, 2);
    sViews.put(2131296879, 3);
  }
}
