/*
 * Binds a ConstraintLayout-rooted layout onto BaseCardBinding. Views found by id are passed up by
 * slot and the root is kept here. The layout has no variables or stubs, so executing bindings only
 * clears the pending flag.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.miroria.wearkid.ui.widget.LoadingView;

public class ItemCardBinding extends BaseCardBinding {
  /**
   * Seven ids fill slots 1 to 7 of the eight-slot array; slot 0 is the root.
   */
  public static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(2131296424, 1);
    sViewsWithIds.put(2131296430, 2);
    sViewsWithIds.put(2131296426, 3);
    sViewsWithIds.put(2131296423, 4);
    sViewsWithIds.put(2131296425, 5);
    sViewsWithIds.put(2131297027, 6);
    sViewsWithIds.put(2131296884, 7);
  }

  // views
  @NonNull
  public final ConstraintLayout rootLayout;

  public ItemCardBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, null, sViewsWithIds));
  }
  private ItemCardBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slots go by argument position: bindings[4] becomes recyclerView and bindings[7] loadingView,
    // and the text views are bindings[3], [2] and [6] in first, second, third order.
    super(bindingComponent, root, 0
        , (RecyclerView) bindings[4]
        , (View) bindings[1]
        , (ImageView) bindings[5]
        , (TextView) bindings[3]
        , (TextView) bindings[2]
        , (LoadingView) bindings[7]
        , (TextView) bindings[6]
        );
    this.rootLayout = (ConstraintLayout) bindings[0];
    // Clears the root's tag after mapBindings has read it.
    this.rootLayout.setTag(null);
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
      // Stays true from construction until executeBindings runs, because invalidateAll leaves the
      // flag at 0x1.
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
  }
  // dirty flag
  public long mDirtyFlags = 0xffffffffffffffffL;
}
