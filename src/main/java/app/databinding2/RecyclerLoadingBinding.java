/*
 * Binds a ConstraintLayout list screen to RecyclerFooterBaseBinding: a RecyclerView, title and
 * footer TextViews, a LoadingView and an empty-state ViewStub. The stub is wrapped in a
 * ViewStubProxy that points back to this binding, and executeBindings() runs the inflated stub's
 * binding when there is one. No data is observed, so invalidateAll(), executeBindings() and
 * hasPendingBindings() only set, clear and read one dirty bit.
 */
package app.databinding2;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public class RecyclerLoadingBinding extends app.databinding2.RecyclerFooterBaseBinding {
  public static final android.util.SparseIntArray viewIdMap;
  static {
    viewIdMap = new android.util.SparseIntArray();
    viewIdMap.put(2131296936, 1);
    viewIdMap.put(2131296879, 2);
    viewIdMap.put(2131297298, 3);
    viewIdMap.put(2131296451, 4);
    viewIdMap.put(2131296885, 5);
  }
  public long mDirtyFlags = -1L;
  // views
  public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

  public RecyclerLoadingBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
    // Six slots: 0 is the root ConstraintLayout and 1 to 5 come from viewIdMap.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, null, viewIdMap));
  }

  // Receives the views mapped once by the public constructor.
  private RecyclerLoadingBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The map's slot order differs from the base's parameter order. For example, slot 4 goes to
    // recyclerView, and slot 1, the ViewStub, becomes emptyStub through the proxy.
    super(bindingComponent, root, 0
        , (androidx.recyclerview.widget.RecyclerView) bindings[4]
        , (android.widget.TextView) bindings[2]
        , (com.miroria.wearkid.ui.widget.LoadingView) bindings[5]
        , new androidx.databinding.ViewStubProxy((android.view.ViewStub) bindings[1])
        , (android.widget.TextView) bindings[3]
        );
    this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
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
    // Schedules executePendingBindings() rather than binding at once.
    requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
}
