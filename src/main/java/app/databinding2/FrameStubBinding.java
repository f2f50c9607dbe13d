/*
 * Binds a FrameLayout-rooted layout onto BaseStubBinding, passing a content view and a stub found
 * by id. The binding holds no variables, so its flag only marks a pending rebind, and executing it
 * forwards to the stub's binding after inflation.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewStub;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;

public class FrameStubBinding extends BaseStubBinding {
  /**
   * Three slots: 0 is the root FrameLayout, the id mapped to 1 is the content view, and the one
   * mapped to 2 is the ViewStub.
   */
  public static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(2131296885, 1);
    sViewsWithIds.put(2131296936, 2);
  }

  // views
  @NonNull
  public final FrameLayout rootLayout;

  public FrameStubBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
  }
  private FrameStubBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (View) bindings[1]
        , new ViewStubProxy((ViewStub) bindings[2])
        );
    this.rootLayout = (FrameLayout) bindings[0];
    this.rootLayout.setTag(null);
    // Wired before any inflation, so the stub's binding is created under this binding.
    this.viewStubProxy.setContainingBinding(this);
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
    if (this.viewStubProxy.getBinding() != null) {
      // Runs the inflated stub binding's pending work right after clearing this one's flag.
      executeBindingsOn(this.viewStubProxy.getBinding());
    }
  }
  // dirty flag
  public long mDirtyFlags = 0xffffffffffffffffL;
}
