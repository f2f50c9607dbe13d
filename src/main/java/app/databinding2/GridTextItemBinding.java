/*
 * Binds a LinearLayout holding a TextView and a GridLayout to NumberPickerBindingBase, with no
 * observable fields. Creating it maps the views, tags the root with this binding and calls
 * invalidateAll(), which sets the dirty flag and requests a rebind. executeBindings() only clears
 * that flag.
 */
package app.databinding2;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public class GridTextItemBinding extends app.databinding2.NumberPickerBindingBase {
  public static final android.util.SparseIntArray viewIdMap;
  static {
    viewIdMap = new android.util.SparseIntArray();
    viewIdMap.put(2131296598, 1);
    viewIdMap.put(2131296408, 2);
  }
  public long mDirtyFlags = -1L;
  // views
  public final android.widget.LinearLayout rootLayout;

  public GridTextItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
    // Three slots: the root in 0, then the GridLayout in 1 and the TextView in 2, as placed by
    // viewIdMap.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, viewIdMap));
  }

  // Receives the views mapped once by the public constructor.
  private GridTextItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The base takes four views, but this layout supplies only two, so null is passed for the
    // remaining two.
    super(bindingComponent, root, 0
        , (android.widget.TextView) bindings[2]
        , (android.widget.GridLayout) bindings[1]
        , null 
        , null 
        );
    this.rootLayout = (android.widget.LinearLayout) bindings[0];
    this.rootLayout.setTag(null);
    root.setTag(androidx.databinding.library.R.id.dataBinding, this);
    invalidateAll();
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
}
