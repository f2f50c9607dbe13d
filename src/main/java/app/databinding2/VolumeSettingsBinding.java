/*
 * Binds a LinearLayout volume settings screen to VolumeSettingsBaseBinding, with no observable
 * data. The public constructor maps eleven slots, and the private one passes them to the base in
 * its parameter order. The root is tagged with this binding before invalidateAll() sets the dirty
 * bit and requests a rebind, and executeBindings() only clears that bit.
 */
package app.databinding2;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public class VolumeSettingsBinding extends app.databinding2.VolumeSettingsBaseBinding {
  public static final android.util.SparseIntArray viewIdMap;
  static {
    viewIdMap = new android.util.SparseIntArray();
    viewIdMap.put(2131297232, 1);
    viewIdMap.put(2131296853, 2);
    viewIdMap.put(2131297151, 3);
    viewIdMap.put(2131297304, 4);
    viewIdMap.put(2131297339, 5);
    viewIdMap.put(2131297340, 6);
    viewIdMap.put(2131297341, 7);
    viewIdMap.put(2131297293, 8);
    viewIdMap.put(2131296856, 9);
    viewIdMap.put(2131297109, 10);
  }
  public long mDirtyFlags = -1L;
  // views
  public final android.widget.LinearLayout rootLayout;

  public VolumeSettingsBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
    // Eleven slots: the root in 0 and the ten ids of viewIdMap in 1 to 10.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, null, viewIdMap));
  }

  // Receives the views mapped once by the public constructor.
  private VolumeSettingsBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slots map to base parameters out of order, for example slot 2 to containerLayout, slot 9 to
    // gridLayout and slot 1 to titleText. A new view therefore needs both a map entry and a
    // matching cast here.
    super(bindingComponent, root, 0
        , (android.widget.LinearLayout) bindings[2]
        , (androidx.gridlayout.widget.GridLayout) bindings[9]
        , (android.view.View) bindings[10]
        , (androidx.appcompat.widget.SwitchCompat) bindings[3]
        , (android.widget.TextView) bindings[1]
        , (android.widget.TextView) bindings[8]
        , (android.widget.TextView) bindings[4]
        , (android.widget.ImageView) bindings[5]
        , (com.miroria.wearkid.ui.widget.VolumeProgressWidget) bindings[6]
        , (android.widget.ImageView) bindings[7]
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
