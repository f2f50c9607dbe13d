/*
 * Binds a FrameLayout-rooted layout onto LoadingListBinding3, passing a loading view, a stub and a
 * list found by id. The inherited stubView is wired to this binding, and executeBindings clears
 * the pending flag and forwards to the stub's binding once the stub has inflated.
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
import androidx.recyclerview.widget.RecyclerView;

import com.miroria.wearkid.ui.widget.LoadingView;

public class LoadingListBinding4 extends LoadingListBinding3 {
  public static final SparseIntArray sViewsWithIds;

  static {
    // Slot 1 is the list, 2 the loading view and 3 the stub; slot 0 is the root FrameLayout.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(2131297041, 1);
    sViewsWithIds.put(2131296885, 2);
    sViewsWithIds.put(2131296936, 3);
  }

  // views
  @NonNull
  public final FrameLayout rootLayout;

  public LoadingListBinding4(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
  }
  private LoadingListBinding4(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The superclass constructor takes the loading view first and the list last, so the slots go
    // in as 2, 3, 1.
    super(bindingComponent, root, 0
        , (LoadingView) bindings[2]
        , new ViewStubProxy((ViewStub) bindings[3])
        , (RecyclerView) bindings[1]
        );
    this.rootLayout = (FrameLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.stubView.setContainingBinding(this);
    setRootTag(root);
    // Overwrites the all-ones initial flag with 0x1 and schedules the first rebind.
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
    if (this.stubView.getBinding() != null) {
      executeBindingsOn(this.stubView.getBinding());
    }
  }
  // dirty flag
  public long mDirtyFlags = 0xffffffffffffffffL;
}
