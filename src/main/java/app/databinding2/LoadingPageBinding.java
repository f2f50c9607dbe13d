/*
 * Binds a FrameLayout page holding a RecyclerView, a LoadingView, two ImageViews and two view
 * stubs, with no observable fields. The public constructor maps seven slots. The private one casts
 * them into the base in slot order 6, 5, 4, 2, 3, 1, 0, turns slots 6 and 3 into stub proxies
 * linked to this binding, clears the root's tag and marks the binding dirty. executeBindings
 * resets the flag and flushes the binding of each stub that has already been inflated.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;
import androidx.databinding.library.R;
import androidx.recyclerview.widget.RecyclerView;

import com.miroria.wearkid.ui.widget.LoadingView;

public class LoadingPageBinding extends BaseFrameBinding {
  public long dirtyFlags = -1;
  
  public static final SparseIntArray sViewIds = new SparseIntArray();
  
  public LoadingPageBinding(DataBindingComponent bindingComponent, View root) {
    // Views are mapped once and handed to the constructor below
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, null, sViewIds));
  }
  
  private LoadingPageBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0, new ViewStubProxy((ViewStub)bindings[6]), (ImageView)bindings[5], (ImageView)bindings[4], (LoadingView)bindings[2], new ViewStubProxy((ViewStub)bindings[3]), (RecyclerView)bindings[1], (FrameLayout)bindings[0]);
    this.firstViewStubProxy.setContainingBinding(this);
    this.secondViewStubProxy.setContainingBinding(this);
    this.rootLayout.setTag(null);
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
      // The flag is cleared before the stubs are flushed, so an invalidateAll that lands during
      // the flush marks the binding dirty again instead of being lost.
      this.dirtyFlags = 0L;
    } 
    if (this.firstViewStubProxy.getBinding() != null)
      this.firstViewStubProxy.getBinding().executePendingBindings(); 
    if (this.secondViewStubProxy.getBinding() != null)
      this.secondViewStubProxy.getBinding().executePendingBindings(); 
  }
  
  static {
    // These are the same six id keys as LoadingListBinding uses. Slot 0, the root, is not keyed.
    sViewIds.put(2131297048, 1);
    sViewIds.put(2131296885, 2);
    sViewIds.put(2131296936, 3);
    sViewIds.put(2131296842, 4);
    sViewIds.put(2131296803, 5);
    sViewIds.put(2131296453, 6);
  }
}
