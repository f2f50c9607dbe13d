/*
 * Binds a layout onto BaseLyricBinding. Its FrameLayout root holds the LinearLayout that the base
 * class calls rootLayout, so this class keeps the outer frame as rootLayout3. There are no
 * variables or stubs, so executing bindings only clears the pending flag.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.miroria.wearkid.ui.widget.DrawableTextView;
import com.miroria.wearkid.ui.widget.LoadingView;
import com.miroria.wearkid.ui.widget.lyricview.LrcView;

public class LyricPanelBinding extends BaseLyricBinding {
  public static final SparseIntArray sViewsWithIds;

  static {
    // Four ids fill slots 1 to 4; slot 0 is the outer FrameLayout.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(2131296892, 1);
    sViewsWithIds.put(2131296857, 2);
    sViewsWithIds.put(2131296858, 3);
    sViewsWithIds.put(2131296885, 4);
  }

  // views
  @NonNull
  public final FrameLayout rootLayout3;

  public LyricPanelBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
  }
  private LyricPanelBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // By slot: bindings[2] is the inner LinearLayout, [3] the DrawableTextView, [4] the
    // LoadingView and [1] the LrcView, matching the base constructor's parameter order.
    super(bindingComponent, root, 0
        , (LinearLayout) bindings[2]
        , (DrawableTextView) bindings[3]
        , (LoadingView) bindings[4]
        , (LrcView) bindings[1]
        );
    this.rootLayout3 = (FrameLayout) bindings[0];
    this.rootLayout3.setTag(null);
    setRootTag(root);
    // Leaves the flag at 0x1, so hasPendingBindings reports true until the first executeBindings.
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
  }
  // dirty flag
  public long mDirtyFlags = 0xffffffffffffffffL;
}
