/*
 * Binds a ConstraintLayout-rooted layout onto BaseTextBinding. The public constructor finds views
 * by id, and the private one hands them to the base class and wires the stub. With no layout
 * variables, mDirtyFlags only marks a rebind as owed.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewStub;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;

public class ConstraintTextBinding extends BaseTextBinding {
  /**
   * Maps each view id to its slot in the array mapBindings returns; slot 0 is the root, so five
   * ids fill slots 1 to 5 of six.
   */
  public static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(2131296885, 1);
    sViewsWithIds.put(2131296424, 2);
    sViewsWithIds.put(2131297256, 3);
    sViewsWithIds.put(2131296936, 4);
    sViewsWithIds.put(2131297255, 5);
  }

  // views
  @NonNull
  public final ConstraintLayout rootLayout;

  public ConstraintTextBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
  }
  private ConstraintTextBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Arguments are chosen by slot, not order: bindings[1] becomes contentView, bindings[5]
    // textView, and bindings[4], the ViewStub, is wrapped in a ViewStubProxy.
    super(bindingComponent, root, 0
        , (View) bindings[2]
        , (View) bindings[1]
        , new ViewStubProxy((ViewStub) bindings[4])
        , (TextView) bindings[5]
        , (TextView) bindings[3]
        );
    this.rootLayout = (ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    // Lets the stub, once inflated, create its binding with this binding's component.
    this.viewStubProxy.setContainingBinding(this);
    setRootTag(root);
    // The mDirtyFlags initializer runs right after super() returns, so this call replaces its
    // all-ones value with 0x1 and schedules the first rebind.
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
    // getBinding stays null until the stub inflates, so nothing is forwarded before then.
    if (this.viewStubProxy.getBinding() != null) {
      executeBindingsOn(this.viewStubProxy.getBinding());
    }
  }
  // dirty flag
  public long mDirtyFlags = 0xffffffffffffffffL;
}
