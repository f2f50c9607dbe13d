/*
 * Binds a ConstraintLayout item with two ImageViews and a TextView to PlaceholderBindingBase, and
 * observes nothing. The constructor maps the views into a four-slot array, clears the root's tag,
 * registers this binding on the root and calls invalidateAll(), which sets bit 0x1L and requests a
 * rebind. executeBindings() resets the flag to 0, so hasPendingBindings() goes from true to false
 * after the scheduled binding pass runs.
 */
package app.databinding2;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public class ItemIconTextBinding extends app.databinding2.PlaceholderBindingBase {
  public static final android.util.SparseIntArray viewIdMap;
  static {
    viewIdMap = new android.util.SparseIntArray();
    viewIdMap.put(2131296454, 1);
    viewIdMap.put(2131296453, 2);
    viewIdMap.put(2131296465, 3);
  }
  public long mDirtyFlags = -1L;
  // views
  public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

  public ItemIconTextBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, viewIdMap));
  }

  // Receives the views mapped once by the public constructor.
  private ItemIconTextBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slot 2 is passed before slot 1, so the base receives the views in its own parameter order,
    // not the map's.
    super(bindingComponent, root, 0
        , (android.widget.ImageView) bindings[2]
        , (android.widget.ImageView) bindings[1]
        , (android.widget.TextView) bindings[3]
        );
    this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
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
