/*
 * Binds a card wrapped in a NestedScrollView. The scroll view is slot 0 and the root, and a
 * ConstraintLayout in slot 1 holds a cover image, a divider, a title text and a view stub. Six
 * slots are mapped, the views are cast and handed to the shared cover-title base, both layouts
 * have their tags cleared, and the binding marks itself dirty. executeBindings clears the flag and
 * flushes the stub's binding once the stub is inflated.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewStub;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;
import androidx.databinding.library.R;

import com.miroria.wearkid.ui.widget.RoundCornerImageView;

public class NestedScrollCardBinding extends CoverTitleBinding {
  public long dirtyFlags = -1;
  
  public static final SparseIntArray sViewIds = new SparseIntArray();
  
  public final NestedScrollView scrollRoot;
  
  public final ConstraintLayout rootLayout;
  
  public NestedScrollCardBinding(DataBindingComponent bindingComponent, View root) {
    // Views are mapped once and handed to the constructor below
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, null, sViewIds));
  }
  
  private NestedScrollCardBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0, (RoundCornerImageView)bindings[3], (View)bindings[2], new ViewStubProxy((ViewStub)bindings[4]), (TextView)bindings[5]);
    this.scrollRoot = (NestedScrollView)bindings[0];
    this.scrollRoot.setTag(null);
    this.rootLayout = (ConstraintLayout)bindings[1];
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
    // Keys start at slot 2 because slots 0 and 1 are the scroll view and the inner layout, which
    // are not looked up by id here. Each card view therefore sits one slot later than in
    // CoverCardBinding.
    sViewIds.put(2131296885, 2);
    sViewIds.put(2131296511, 3);
    sViewIds.put(2131297003, 4);
    sViewIds.put(2131297184, 5);
  }
}
