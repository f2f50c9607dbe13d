/*
 * Binds a FrameLayout screen to CoverRecyclerBaseBinding: a FlingVelocityRecyclerView, a
 * LoadingView, a cover ImageView, a WearVerticalBar and an empty-state ViewStub. The stub is
 * wrapped in a ViewStubProxy tied to this binding, and executeBindings() forwards to the stub's
 * own binding once it is inflated. No data is observed, so the dirty flag only tracks whether a
 * rebind is pending.
 */
package app.databinding2;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public class FlingRecyclerFrameBinding extends app.databinding2.CoverRecyclerBaseBinding {
  public static final android.util.SparseIntArray viewIdMap;
  static {
    viewIdMap = new android.util.SparseIntArray();
    viewIdMap.put(2131297048, 1);
    viewIdMap.put(2131296885, 2);
    viewIdMap.put(2131296936, 3);
    viewIdMap.put(2131296842, 4);
    viewIdMap.put(2131297134, 5);
  }
  public long mDirtyFlags = -1L;
  // views
  public final android.widget.FrameLayout rootLayout;

  public FlingRecyclerFrameBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
    // Six slots: the root FrameLayout in slot 0 plus the five ids in viewIdMap.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, null, viewIdMap));
  }

  // Receives the views mapped once by the public constructor.
  private FlingRecyclerFrameBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The ViewStub in slot 3 is wrapped here, so emptyStub holds a proxy rather than the raw stub.
    // Slot 1, the recycler, goes to the base's fmListLayout parameter.
    super(bindingComponent, root, 0
        , (android.widget.ImageView) bindings[4]
        , (com.miroria.wearkid.ui.widget.LoadingView) bindings[2]
        , new androidx.databinding.ViewStubProxy((android.view.ViewStub) bindings[3])
        , (com.miroria.wearkid.ui.widget.FlingVelocityRecyclerView) bindings[1]
        , (com.miroria.wearkid.ui.widget.WearVerticalBar) bindings[5]
        );
    this.rootLayout = (android.widget.FrameLayout) bindings[0];
    this.rootLayout.setTag(null);
    // Set before invalidateAll() runs, so the stub already refers to this binding.
    emptyStub.setContainingBinding(this);
    root.setTag(androidx.databinding.library.R.id.dataBinding, this);
    invalidateAll();
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
    // getBinding() can be null, so executePendingBindings() is called only when it is set.
    if (this.emptyStub.getBinding() != null) {
      this.emptyStub.getBinding().executePendingBindings();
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
