/*
 * Binds the guide layout. The public constructor maps the inflated tree into a six-slot array, and
 * the private one passes those slots to GuideBaseBinding and keeps the root. The dirty-flag
 * methods only track whether a rebind is pending, since no variables or observable fields are
 * bound.
 */
package app.taldaro.room.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import app.taldaro.room.ResourceIds;

public class GuideBinding extends GuideBaseBinding {

  /**
   * Gives each view id its slot in the bindings array; slot 0 is taken by the root, so the five
   * ids fill slots 1 to 5, and mapBindings is sized 6.
   */
  public static final SparseIntArray sViewsWithIds;
  static {
      sViewsWithIds = new SparseIntArray();
      sViewsWithIds.put(ResourceIds.super_scholar_guide_top, 1);
      sViewsWithIds.put(ResourceIds.super_scholar_tv_top, 2);
      sViewsWithIds.put(ResourceIds.super_scholar_tv_left, 3);
      sViewsWithIds.put(ResourceIds.super_scholar_iv_level, 4);
      sViewsWithIds.put(ResourceIds.super_scholar_tv_right, 5);
  }

  /**
   * Starts at -1 and is set to 1 by invalidateAll in the constructor; any non-zero value makes
   * hasPendingBindings true until executeBindings writes 0.
   */
  public long mDirtyFlags = -1L;
  public final ConstraintLayout rootLayout;


  public GuideBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
  }

  private GuideBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0, (ImageView) bindings[1],
        (ImageView) bindings[4], (TextView) bindings[3],
        (TextView) bindings[5], (TextView) bindings[2]);

    this.rootLayout = (ConstraintLayout) bindings[0];
    // The root's layout tag has already been read by mapBindings, so it is cleared before
    // setRootTag stores this binding on the root.
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
        mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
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
    synchronized (this) {
        mDirtyFlags = 0;
    }
  }
}
