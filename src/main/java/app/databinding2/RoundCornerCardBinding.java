/*
 * Binds a ConstraintLayout card to RoundCornerBindingBase: a RoundCornerImageView, a plain View,
 * an ImageView, two TextViews and a placeholder ViewStub. The stub is wrapped in a ViewStubProxy
 * whose containing binding is this one, so once the stub is inflated its binding can be run from
 * executeBindings(). Nothing is observed, so the dirty flag only tracks whether that pass is
 * pending.
 */
package app.databinding2;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public class RoundCornerCardBinding extends app.databinding2.RoundCornerBindingBase {
  public static final android.util.SparseIntArray viewIdMap;
  static {
    viewIdMap = new android.util.SparseIntArray();
    viewIdMap.put(2131296885, 1);
    viewIdMap.put(2131296890, 2);
    viewIdMap.put(2131297189, 3);
    viewIdMap.put(2131297186, 4);
    viewIdMap.put(2131297188, 5);
    viewIdMap.put(2131297003, 6);
  }
  public long mDirtyFlags = -1L;
  // views
  public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

  public RoundCornerCardBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
    // Seven slots: the root in 0 and the six mapped ids in 1 to 6.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, null, viewIdMap));
  }

  // Receives the views mapped once by the public constructor.
  private RoundCornerCardBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slot 6 holds the ViewStub, which is wrapped in a proxy here. The other slots are passed in
    // the base's parameter order, not slot order.
    super(bindingComponent, root, 0
        , (android.view.View) bindings[1]
        , (com.miroria.wearkid.ui.widget.RoundCornerImageView) bindings[2]
        , new androidx.databinding.ViewStubProxy((android.view.ViewStub) bindings[6])
        , (android.widget.ImageView) bindings[4]
        , (android.widget.TextView) bindings[5]
        , (android.widget.TextView) bindings[3]
        );
    this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    // Links the proxy to this binding before the root is tagged and invalidateAll() runs.
    placeholderStub.setContainingBinding(this);
    root.setTag(androidx.databinding.library.R.id.dataBinding, this);
    invalidateAll();
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
    // getBinding() can be null, so executePendingBindings() is called only when it is set.
    if (this.placeholderStub.getBinding() != null) {
      this.placeholderStub.getBinding().executePendingBindings();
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
        // 0x1L is the only bit, so hasPendingBindings() is true until executeBindings() clears it.
        mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
}
