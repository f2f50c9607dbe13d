/*
 * Binds a ConstraintLayout list card to RoundCornerBindingBase: a RoundCornerImageView, a plain
 * View, an ImageView, two TextViews and a placeholder ViewStub wrapped in a ViewStubProxy.
 * Construction maps the views once, links the proxy to this binding, tags the root and marks the
 * binding dirty. Because no data is observed, onFieldChange() always returns false, and
 * executeBindings() only clears the flag and runs the inflated placeholder's pending bindings.
 */
package app.databinding2;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public class RoundCornerCardListBinding extends app.databinding2.RoundCornerBindingBase {
  /**
   * Here the ViewStub lands in slot 3, and the constructor reads it from bindings[3]. Changing a
   * value means changing the matching index there.
   */
  public static final android.util.SparseIntArray viewIdMap;
  static {
    viewIdMap = new android.util.SparseIntArray();
    viewIdMap.put(2131296885, 1);
    viewIdMap.put(2131296890, 2);
    viewIdMap.put(2131297003, 3);
    viewIdMap.put(2131297189, 4);
    viewIdMap.put(2131297186, 5);
    viewIdMap.put(2131297188, 6);
  }
  public long mDirtyFlags = -1L;
  // views
  public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

  public RoundCornerCardListBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, null, viewIdMap));
  }

  // Receives the views mapped once by the public constructor.
  private RoundCornerCardListBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.view.View) bindings[1]
        , (com.miroria.wearkid.ui.widget.RoundCornerImageView) bindings[2]
        , new androidx.databinding.ViewStubProxy((android.view.ViewStub) bindings[3])
        , (android.widget.ImageView) bindings[5]
        , (android.widget.TextView) bindings[6]
        , (android.widget.TextView) bindings[4]
        );
    this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    // Set before invalidateAll() runs, so the stub refers to this binding when the first state is marked.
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
        // With the check in hasPendingBindings(), this makes the binding report pending work until
        // the next executeBindings().
        mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
}
