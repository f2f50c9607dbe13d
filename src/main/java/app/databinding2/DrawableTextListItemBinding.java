/*
 * Binds a LinearLayout list row of two TextViews and two DrawableTextViews that has no observable
 * fields, so onFieldChange() always returns false and binding work is limited to the dirty flag.
 * The constructor ends with invalidateAll(), so a new binding starts pending and a rebind is
 * requested. Once executeBindings() resets the flag to 0, hasPendingBindings() returns false until
 * the next invalidateAll().
 */
package app.databinding2;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public class DrawableTextListItemBinding extends app.databinding2.DrawableTextBindingBase {
  public static final android.util.SparseIntArray viewIdMap;
  static {
    viewIdMap = new android.util.SparseIntArray();
    viewIdMap.put(2131297267, 1);
    viewIdMap.put(2131297246, 2);
    viewIdMap.put(2131296394, 3);
    viewIdMap.put(2131297266, 4);
  }
  /**
   * Starts with every bit set, before the constructor narrows it.
   */
  public long mDirtyFlags = -1L;

  public DrawableTextListItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, viewIdMap));
  }

  // Receives the views mapped once by the public constructor.
  private DrawableTextListItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.TextView) bindings[3]
        , (android.widget.LinearLayout) bindings[0]
        , (android.widget.TextView) bindings[2]
        , (com.miroria.wearkid.ui.widget.DrawableTextView) bindings[4]
        , (com.miroria.wearkid.ui.widget.DrawableTextView) bindings[1]
        );
    this.container.setTag(null);
    // Stores this binding on the root under the dataBinding id, where DataBindingUtil.getBinding()
    // looks it up.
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
