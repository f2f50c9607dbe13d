/*
 * Binds a ConstraintLayout-rooted layout onto BaseRecyclerLoadingBinding. A stub, a text view, a
 * list and a loading view are found by id and passed up, and the stub is wired to this binding.
 * executeBindings clears the pending flag and forwards to the stub's binding once it has inflated.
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
import androidx.recyclerview.widget.RecyclerView;

import com.miroria.wearkid.ui.widget.LoadingView;

public class RecyclerLoadingBinding3 extends BaseRecyclerLoadingBinding {
  public static final SparseIntArray sViewsWithIds;

  static {
    // Slots: 1 is the ViewStub, 2 the text view, 3 the list and 4 the loading view; 0 is the root.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(2131296936, 1);
    sViewsWithIds.put(2131296879, 2);
    sViewsWithIds.put(2131296451, 3);
    sViewsWithIds.put(2131296885, 4);
  }

  // views
  @NonNull
  public final ConstraintLayout rootLayout;

  public RecyclerLoadingBinding3(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
  }
  private RecyclerLoadingBinding3(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The base constructor takes the list first and the stub last, so slots go in as 3, 2, 4 and
    // then 1 wrapped in a proxy.
    super(bindingComponent, root, 0
        , (RecyclerView) bindings[3]
        , (TextView) bindings[2]
        , (LoadingView) bindings[4]
        , new ViewStubProxy((ViewStub) bindings[1])
        );
    this.rootLayout = (ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    // Done after super() because viewStubProxy is only assigned there.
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
      executeBindingsOn(this.viewStubProxy.getBinding());
    }
  }
  // dirty flag
  public long mDirtyFlags = 0xffffffffffffffffL;
}
