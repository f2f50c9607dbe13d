/*
 * Second concrete binding for the recommendation list layout, with the same slot tables and rebind
 * flow. Slot 1 holds the included list binding, and slots 2 to 6 hold the stub and views named in
 * the id table. The dirty flag uses bit 0x2 for invalidateAll and bit 0x1 for a change in the
 * included binding. executeBindings clears it and runs the child and stub bindings.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;

import app.BR;
import app.R;

public class RecommendListBindingImpl2 extends RecommendListBinding {

  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  public static final SparseIntArray sViewsWithIds;

  static {
    // Seven slots: the root, the include and five id-mapped views.
    sIncludes = new ViewDataBinding.IncludedLayouts(7);
    // The include is nested under slot 0 and is placed in slot 1 as the list_common_layout
    // binding.
    sIncludes.setIncludes(
        0,
        new String[] {"list_common_layout"},
        new int[] {1},
        new int[] {R.layout.list_common_layout});
    // Each view id is mapped to a fixed slot; network_error_view_stub is slot 2 and is wrapped in
    // a ViewStubProxy.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.network_error_view_stub, 2);
    sViewsWithIds.put(R.id.list_title, 3);
    sViewsWithIds.put(R.id.list_recommend_title, 4);
    sViewsWithIds.put(R.id.list_recommend_hint_title, 5);
    sViewsWithIds.put(R.id.common_recommend_list, 6);
  }

  // views
  @NonNull
  public final ConstraintLayout mboundView0;

  // dirty flag
  public long mDirtyFlags = -1L;

  public RecommendListBindingImpl2(DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }
  private RecommendListBindingImpl2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // A local field count of 1 covers the included binding, observed as field 0.
    super(bindingComponent, root, 1
        , (androidx.recyclerview.widget.RecyclerView) bindings[6]
        , (app.binding.LoadingListBinding) bindings[1]
        , (android.widget.TextView) bindings[5]
        , (android.widget.TextView) bindings[4]
        , (android.widget.TextView) bindings[3]
        , new ViewStubProxy((android.view.ViewStub) bindings[2])
        );
    this.mboundView0 = (ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    // Makes this binding the parent of whatever layout the stub later inflates.
    this.networkErrorStub.setContainingBinding(this);
    // Lets code find this binding from the root view's tag.
    root.setTag(androidx.databinding.library.R.id.dataBinding, this);
    invalidateAll();
  }

  @Override
  public void executeBindings() {
    synchronized (this) {
        mDirtyFlags = 0;
    }
    // The child binding runs on every pass; the stub's binding runs only once the stub has been
    // inflated.
    executeBindingsOn(commonListLayout);
    final ViewDataBinding networkErrorStubBinding = networkErrorStub.getBinding();
    if (networkErrorStubBinding != null) {
      executeBindingsOn(networkErrorStubBinding);
    }
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    // A dirty included binding makes this one report pending work too.
    if (commonListLayout.hasPendingBindings()) {
        return true;
    }
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // Marks bit 0x2 and cascades the invalidation to the included binding before scheduling a
      // rebind.
      mDirtyFlags = 2;
    }
    commonListLayout.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        // Field 0 is the included binding; other ids fall through and return false.
        return onChangeCommonListLayout((app.binding.LoadingListBinding) object, fieldId);
    }
    return false;
  }
  private boolean onChangeCommonListLayout(app.binding.LoadingListBinding CommonListLayout, int fieldId) {
    // Only BR._all sets bit 0x1; a change to a specific property of the child is not handled here.
    if (fieldId == BR._all) {
      synchronized(this) {
          mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  // The layout declares no variables.
  public boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
    return variableSet;
  }
}
