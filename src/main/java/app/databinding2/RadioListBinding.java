/*
 * Binds a LinearLayout-rooted layout onto RadioGroupBinding. It matches RadioGroupBinding2 but has
 * no title view, so each slot sits one lower. No variables exist, so executing bindings only
 * clears the pending flag.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class RadioListBinding extends RadioGroupBinding {
  public static final SparseIntArray sViewsWithIds;

  static {
    // Four ids fill slots 1 to 4 of five; slot 0 is the root LinearLayout.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(2131297021, 1);
    sViewsWithIds.put(2131296377, 2);
    sViewsWithIds.put(2131296388, 3);
    sViewsWithIds.put(2131296408, 4);
  }

  // views
  @NonNull
  public final LinearLayout rootLayout;

  public RadioListBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
  }
  private RadioListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Example of the shift: the RadioGroup is bindings[1] here but bindings[2] in
    // RadioGroupBinding2, and the last view argument is null where RadioGroupBinding2 passes its
    // title TextView.
    super(bindingComponent, root, 0
        , (RadioButton) bindings[2]
        , (RadioButton) bindings[3]
        , (TextView) bindings[4]
        , (RadioGroup) bindings[1]
        , null
        );
    this.rootLayout = (LinearLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x1L;
    }
    requestRebind();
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
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  public long mDirtyFlags = 0xffffffffffffffffL;
}
