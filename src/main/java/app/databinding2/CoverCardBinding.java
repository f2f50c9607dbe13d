/*
 * Binds a card layout with a cover image, a divider, a title text and a view stub under a
 * ConstraintLayout root, and has no observable fields. The public constructor maps the view tree
 * into a five-slot array, and the private one casts each slot to its view type and marks
 * everything dirty. executeBindings later clears that mark and flushes the stub's binding once the
 * stub has been inflated.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewStub;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;
import androidx.databinding.library.R;

import com.miroria.wearkid.ui.widget.RoundCornerImageView;

public class CoverCardBinding extends CoverTitleBinding {
  public long dirtyFlags = -1;
  
  /**
   * Keys each view id to a slot in the bindings array. For example, the id mapped to 3 lands in
   * bindings[3], which the constructor wraps in a ViewStubProxy. Slot 0 is not keyed here and
   * holds the root layout.
   */
  public static final SparseIntArray sViewIds = new SparseIntArray();
  
  public final ConstraintLayout rootLayout;
  
  public CoverCardBinding(DataBindingComponent bindingComponent, View root) {
    // Views are mapped once and handed to the constructor below
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, sViewIds));
  }
  
  private CoverCardBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0, (RoundCornerImageView)bindings[2], (View)bindings[1], new ViewStubProxy((ViewStub)bindings[3]), (TextView)bindings[4]);
    this.rootLayout = (ConstraintLayout)bindings[0];
    this.rootLayout.setTag(null);
    this.stubView.setContainingBinding(this);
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
    if (this.stubView.getBinding() != null)
      this.stubView.getBinding().executePendingBindings(); 
  }
  
  static {
    sViewIds.put(2131296885, 1);
    sViewIds.put(2131296511, 2);
    sViewIds.put(2131297003, 3);
    sViewIds.put(2131297184, 4);
  }
}
