/*
 * Binds a themed room layout to RoomBaseBinding. Its id map adds item_theme_top_left to the eleven
 * ids RoomFragmentBinding uses, so the tree maps into thirteen slots: the root at 0 and twelve ids
 * at 1 to 12. The private constructor casts the slots into the base constructor's order and keeps
 * the root. The dirty-flag methods only record whether a rebind is pending.
 */
package app.taldaro.room.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import app.taldaro.room.ResourceIds;

import com.miroria.wearkid.ui.widget.LoadingView;

import pl.droidsonroids.gif.GifImageView;

public class RoomThemeAltBinding extends RoomBaseBinding {

  public static final SparseIntArray sViewsWithIds;
  static {
      sViewsWithIds = new SparseIntArray();
      sViewsWithIds.put(ResourceIds.iv_room_head_bg, 1);
      sViewsWithIds.put(ResourceIds.room_title, 2);
      sViewsWithIds.put(ResourceIds.view_bg, 3);
      sViewsWithIds.put(ResourceIds.room_play, 4);
      sViewsWithIds.put(ResourceIds.room_tts_play, 5);
      sViewsWithIds.put(ResourceIds.room_question, 6);
      sViewsWithIds.put(ResourceIds.tv_option_content, 7);
      sViewsWithIds.put(ResourceIds.btn_option_hint, 8);
      sViewsWithIds.put(ResourceIds.btn_option_confirm, 9);
      // Slot 10 here pushes the loading container and the loading view to slots 11 and 12, one
      // higher than in RoomFragmentBinding.
      sViewsWithIds.put(ResourceIds.item_theme_top_left, 10);
      sViewsWithIds.put(ResourceIds.super_scholar_loading, 11);
      sViewsWithIds.put(ResourceIds.loading_view, 12);
  }

  public long mDirtyFlags = -1L;
  public final RelativeLayout rootLayout;


  public RoomThemeAltBinding(DataBindingComponent bindingComponent, View root) {
    // Thirteen is one root slot plus the twelve mapped ids.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 13, null, sViewsWithIds));
  }

  private RoomThemeAltBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Arguments go in base-constructor order, so slot 10 becomes itemThemeTopLeft and slot 11
    // loadingContainer. A mismatched cast throws ClassCastException.
    super(bindingComponent, root, 0, (TextView) bindings[9],
        (TextView) bindings[8], (ImageView) bindings[10], (ImageView) bindings[1],
        (LoadingView) bindings[12], (ImageView) bindings[4],
        (TextView) bindings[6], (TextView) bindings[2],
        (GifImageView) bindings[5], (FrameLayout) bindings[11],
        (TextView) bindings[7], (View) bindings[3]);

    // The root's tag is cleared, this binding is stored as the root tag, and invalidateAll
    // schedules the first rebind.
    this.rootLayout = (RelativeLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  /**
   * A plain assignment of 1 rather than a bit OR, since only one flag exists; requestRebind then
   * schedules executeBindings.
   */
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
