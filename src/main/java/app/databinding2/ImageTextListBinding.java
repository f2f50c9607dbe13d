package app.databinding2;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Binds a layout with one included loading list and one empty-state stub. It observes a single
 * local field, the included loading list.
 */
public class ImageTextListBinding extends app.databinding2.ImageBindingBase {
  public static final ViewDataBinding.IncludedLayouts includedLayouts;
  public static final android.util.SparseIntArray viewIdMap;
  static {
    includedLayouts = new ViewDataBinding.IncludedLayouts(5);
    // Slot 1 here is the same index the private constructor casts to LoadingListBinding. Keep the
    // two in step.
    includedLayouts.setIncludes(0, new String[] {"list_common_layout"}, new int[] {1}, new int[] {2131493065});
    viewIdMap = new android.util.SparseIntArray();
    // Values 2 to 4 are bindings indices. Slot 0 is the root and slot 1 is the include, so neither
    // appears in this map.
    viewIdMap.put(2131296936, 2);
    viewIdMap.put(2131296879, 3);
    viewIdMap.put(2131296815, 4);
  }
  /**
   * -1L sets every bit. The constructor's call to invalidateAll() replaces it with 0x2L.
   */
  public long mDirtyFlags = -1L;
  // views
  public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

  public ImageTextListBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, includedLayouts, viewIdMap));
  }

  // Receives the views mapped once by the public constructor.
  private ImageTextListBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // A local field count of 1 matches localFieldId 0, the only case onFieldChange() handles.
    super(bindingComponent, root, 1
        , (android.widget.ImageView) bindings[4]
        , (app.binding.LoadingListBinding) bindings[1]
        , (android.widget.TextView) bindings[3]
        , new androidx.databinding.ViewStubProxy((android.view.ViewStub) bindings[2])
        );
    this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    emptyStub.setContainingBinding(this);
    root.setTag(androidx.databinding.library.R.id.dataBinding, this);
    invalidateAll();
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
    this.owner.executePendingBindings();
    // getBinding() can be null, so executePendingBindings() is called on it only when it is set.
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
    if (owner.hasPendingBindings()) {
      return true;
    }
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x2L is this binding's own bit. 0x1L is left for changes reported by the included
        // layout.
        mDirtyFlags = 0x2L;
    }
    owner.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
        case 0 :
            return onChangeLoadingListLayout((app.binding.LoadingListBinding) object, fieldId);
    }
    return false;
  }
  private boolean onChangeLoadingListLayout(app.binding.LoadingListBinding LoadingListLayout, int fieldId) {
    switch (fieldId) {
      // any field of the included layout
      case 0: {
        synchronized(this) {
            // If 0x2L is still pending, this makes 0x3L, and hasPendingBindings() then returns true.
            mDirtyFlags |= 0x1L;
        }
        return true;
      }
    }
    return false;
  }
  /* flag mapping
      flag 0 (0x1L): loadingListLayout
    flag mapping end*/
}
