/*
 * Binds the room fragment layout to RoomBaseBinding. The public constructor maps the tree into
 * twelve slots, the root at 0 and the eleven ids of sViewsWithIds at 1 to 11. The private
 * constructor then casts each slot into the base constructor's parameter order and keeps the root.
 * No data is bound, so the dirty flag only records whether a rebind is pending.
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

public class RoomFragmentBinding extends RoomBaseBinding {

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
      sViewsWithIds.put(ResourceIds.super_scholar_loading, 10);
      sViewsWithIds.put(ResourceIds.loading_view, 11);
  }

  public long mDirtyFlags = -1L;
  public final RelativeLayout rootLayout;


  public RoomFragmentBinding(DataBindingComponent bindingComponent, View root) {
    // Twelve is one root slot plus the eleven mapped ids.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 12, null, sViewsWithIds));
  }

  private RoomFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // This layout maps no item_theme_top_left id, so null fills that parameter; slot 10 becomes
    // loadingContainer and slot 11 loadingView.
    super(bindingComponent, root, 0, (TextView) bindings[9],
        (TextView) bindings[8], null, (ImageView) bindings[1],
        (LoadingView) bindings[11], (ImageView) bindings[4],
        (TextView) bindings[6], (TextView) bindings[2],
        (GifImageView) bindings[5], (FrameLayout) bindings[10],
        (TextView) bindings[7], (View) bindings[3]);

    // Slot 0 is the root, cast to RelativeLayout. Its tag is cleared, setRootTag stores this
    // binding on it, and invalidateAll sets the flag to 1 and requests the first rebind.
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
