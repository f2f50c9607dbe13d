/*
 * Binds the theme list layout. The tree maps into four slots (root, list, loading view and guide
 * stub), and the stub is wrapped in a ViewStubProxy. executeBindings clears this binding's flag
 * and then runs any pending bindings of the guide layout once it is inflated. The root is handed
 * to the base class, so it is reached through the base field.
 */
package app.taldaro.room.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewStub;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;
import androidx.recyclerview.widget.RecyclerView;

import app.taldaro.room.ResourceIds;

import com.miroria.wearkid.ui.widget.LoadingView;

public class ThemeListBinding extends ThemeListBaseBinding {

  public static final SparseIntArray sViewsWithIds;
  static {
      sViewsWithIds = new SparseIntArray();
      sViewsWithIds.put(ResourceIds.super_scholar_theme, 1);
      sViewsWithIds.put(ResourceIds.super_scholar_loading, 2);
      sViewsWithIds.put(ResourceIds.super_scholar_theme_guide, 3);
  }

  public long mDirtyFlags = -1L;


  public ThemeListBinding(DataBindingComponent bindingComponent, View root) {
    // Four slots: the root at 0 plus the three ids of sViewsWithIds at 1 to 3.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
  }

  private ThemeListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slot 1 is the RecyclerView, slot 2 the loading view and slot 3 the ViewStub. The proxy is
    // built here so the base can store it in a final field.
    super(bindingComponent, root, 0, (LoadingView) bindings[2],
        (RecyclerView) bindings[1], new ViewStubProxy((ViewStub) bindings[3]),
        (RelativeLayout) bindings[0]);

    // Links the proxy to this binding, so the layout the stub inflates can be bound together with
    // it.
    this.guideStub.setContainingBinding(this);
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
    // the guide stub only has a binding once it has been inflated
    ViewDataBinding guideBinding = guideStub.getBinding();
    if (guideBinding != null) {
      // Runs the guide layout's pending bindings during this binding's pass.
      ViewDataBinding.executeBindingsOn(guideBinding);
    }
  }
}
