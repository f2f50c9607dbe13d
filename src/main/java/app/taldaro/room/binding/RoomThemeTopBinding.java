/*
 * Binds a themed room layout to RoomBaseBinding using twelve mapped ids plus the root, thirteen
 * slots in all. The private constructor casts each slot into the base constructor's order and
 * keeps the RelativeLayout root. The dirty flag marks pending rebinds, and no data is bound.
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

public class RoomThemeTopBinding extends RoomBaseBinding {

  /**
   * Slot numbers start at 1 because mapBindings puts the root in slot 0; item_theme_top_left at 10
   * pushes the loading views to slots 11 and 12.
   */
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
      sViewsWithIds.put(ResourceIds.item_theme_top_left, 10);
      sViewsWithIds.put(ResourceIds.super_scholar_loading, 11);
      sViewsWithIds.put(ResourceIds.loading_view, 12);
  }

  public long mDirtyFlags = -1L;
  public final RelativeLayout rootLayout;


  public RoomThemeTopBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 13, null, sViewsWithIds));
  }

  private RoomThemeTopBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slot 1 goes to ivRoomHeadBg, slot 10 to itemThemeTopLeft and slot 3 to viewBg. The base
    // receives these three but does not keep them as fields.
    super(bindingComponent, root, 0, (TextView) bindings[9],
        (TextView) bindings[8], (ImageView) bindings[10], (ImageView) bindings[1],
        (LoadingView) bindings[12], (ImageView) bindings[4],
        (TextView) bindings[6], (TextView) bindings[2],
        (GifImageView) bindings[5], (FrameLayout) bindings[11],
        (TextView) bindings[7], (View) bindings[3]);

    // The root is kept here rather than in the base; its tag is cleared before setRootTag stores
    // this binding on it.
    this.rootLayout = (RelativeLayout) bindings[0];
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

  /**
   * The check reads the flag under the same lock that invalidateAll and executeBindings use to
   * write it.
   */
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
