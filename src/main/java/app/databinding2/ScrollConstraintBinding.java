/*
 * Binds a layout onto BaseScrollBinding, passing six views found by id and keeping the
 * ConstraintLayout root here. The layout has no variables or stubs, so executing bindings only
 * clears the pending flag.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public class ScrollConstraintBinding extends BaseScrollBinding {
  public static final SparseIntArray sViewsWithIds;

  static {
    // Six ids fill slots 1 to 6 of seven; slot 0 is the root.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(2131296611, 1);
    sViewsWithIds.put(2131296569, 2);
    sViewsWithIds.put(2131296933, 3);
    sViewsWithIds.put(2131297015, 4);
    sViewsWithIds.put(2131296498, 5);
    sViewsWithIds.put(2131296568, 6);
  }

  // views
  @NonNull
  public final ConstraintLayout rootLayout;

  public ScrollConstraintBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, null, sViewsWithIds));
  }
  private ScrollConstraintBinding(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Traced through the base class: bindings[5] becomes titleView, bindings[6] firstView,
    // bindings[2] secondView and bindings[4] recyclerView, while bindings[1] and [3] go to the
    // tipsView and mainScroll parameters.
    super(bindingComponent, root, 0
        , (TextView) bindings[5]
        , (View) bindings[6]
        , (View) bindings[2]
        , (TextView) bindings[1]
        , (NestedScrollView) bindings[3]
        , (RecyclerView) bindings[4]
        );
    this.rootLayout = (ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
    // Replaces the all-ones initial flag with 0x1, so the first executeBindings has a flag to
    // clear.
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
    // No observable fields are registered, so no change can mark this binding dirty.
    return false;
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  public long mDirtyFlags = 0xffffffffffffffffL;
}
