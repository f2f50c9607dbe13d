/*
 * Binds a level layout that has several root views, filling a two-slot array from the views'
 * binding tags; no id map is passed to mapBindings.
 */
package app.taldaro.room.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

public class LevelBinding extends LevelBaseBinding {

  public long mDirtyFlags = -1L;


  /**
   * Size 2 matches the two tagged views: slot 0 becomes the image view and slot 1 the text view,
   * cast in that order below.
   */
  public LevelBinding(DataBindingComponent bindingComponent, View[] roots) {
    this(bindingComponent, roots, mapBindings(bindingComponent, roots, 2, null, null));
  }

  private LevelBinding(DataBindingComponent bindingComponent, View[] roots, Object[] bindings) {
    super(bindingComponent, roots[0], 0, (ImageView) bindings[0],
        (TextView) bindings[1]);

    // Both views were placed by their tags, so the tags are cleared; setRootTag then records this
    // binding on every view in roots, not only roots[0].
    this.levelImage.setTag(null);
    this.levelText.setTag(null);
    setRootTag(roots);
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
