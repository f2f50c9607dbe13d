/*
 * Binds a ConstraintLayout holding two DrawableTextViews and a TextView, with no observable fields
 * and no stubs, so a rebind pass has nothing to push into the views. The public constructor maps
 * four slots, the private one casts them and marks the binding dirty, and executeBindings only
 * clears that mark.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.library.R;

import com.miroria.wearkid.ui.widget.DrawableTextView;

public class DrawableTextBinding extends BaseDrawableBinding {
  public long dirtyFlags = -1;
  
  public static final SparseIntArray sViewIds = new SparseIntArray();
  
  public final ConstraintLayout rootLayout;
  
  public DrawableTextBinding(DataBindingComponent bindingComponent, View root) {
    // Views are mapped once and handed to the constructor below
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, sViewIds));
  }
  
  /**
   * Slot 0 is the root, and slots 1 to 3 come from sViewIds. They reach the base in the order 3,
   * 2, 1.
   */
  private DrawableTextBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0, (DrawableTextView)bindings[3], (DrawableTextView)bindings[2], (TextView)bindings[1]);
    this.rootLayout = (ConstraintLayout)bindings[0];
    this.rootLayout.setTag(null);
    // Tagging the root with this binding lets a later lookup on the root view return this object
    // instead of binding the view again.
    root.setTag(R.id.dataBinding, this);
    invalidateAll();
  }
  
  @Override
  public void invalidateAll() {
    synchronized (this) {
      this.dirtyFlags = 1L;
    } 
    requestRebind();
  }
  
  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (this.dirtyFlags != 0L)
        return true; 
      return false;
    } 
  }
  
  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
  
  @Override
  public void executeBindings() {
    synchronized (this) {
      this.dirtyFlags = 0L;
    } 
  }
  
  static {
    sViewIds.put(2131297290, 1);
    sViewIds.put(2131296644, 2);
    sViewIds.put(2131296643, 3);
  }
}
