/*
 * Binds a ScrollView-rooted layout onto BaseIncludeBinding, including a second layout whose
 * binding is observed as local field 0. Invalidation, pending checks and execution all pass
 * through to that included binding. The stub's binding is driven only after the stub inflates.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewStub;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;

public class ScrollIncludeBinding extends BaseIncludeBinding {
  public static final ViewDataBinding.IncludedLayouts sIncludes;

  public static final SparseIntArray sViewsWithIds;

  static {
    // Sized to the five binding slots; slot 3 will hold the included binding rather than a view.
    sIncludes = new ViewDataBinding.IncludedLayouts(5);
    // The include sits inside the view in slot 1, the ConstraintLayout, and its binding goes to
    // slot 3.
    sIncludes.setIncludes(1, 
        new String[] {"note_exchange_experience_layout"},
        new int[] {3},
        new int[] {2131493100});
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(2131296885, 2);
    sViewsWithIds.put(2131296936, 4);
  }

  // views
  @NonNull
  public final ConstraintLayout rootLayout;
  @NonNull
  public final ScrollView rootScrollView;

  public ScrollIncludeBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }
  private ScrollIncludeBinding(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // localFieldCount is 1 because the included binding is the one observed field, handled in
    // onFieldChange as id 0.
    super(bindingComponent, root, 1
        , (View) bindings[2]
        , new ViewStubProxy((ViewStub) bindings[4])
        , (DrawableTextBindingBase) bindings[3]
        );
    this.rootScrollView = (ScrollView) bindings[0];
    this.rootScrollView.setTag(null);
    this.rootLayout = (ConstraintLayout) bindings[1];
    this.rootLayout.setTag(null);
    this.viewStubProxy.setContainingBinding(this);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x2L;
    }
    // Invalidates the included binding too, so its views are rebound on the next pass as well.
    exchangeBinding.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    // Pending work in the included binding counts as pending here.
    if (exchangeBinding.hasPendingBindings()) {
      return true;
    }
    return false;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
        case 0 :
            return onChangeExchangeBinding((DrawableTextBindingBase) object, fieldId);
    }
    return false;
  }
  private boolean onChangeExchangeBinding(DrawableTextBindingBase ExchangeBinding, int fieldId) {
    switch (fieldId) {
      // BR._all
      case 0: {
        synchronized(this) {
          // Any change to the included binding sets the first bit; returning true makes the base
          // class schedule a rebind.
          mDirtyFlags |= 0x1L;
        }
        return true;
      }
    }
    return false;
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
    // Runs unconditionally because the include always exists, unlike the stub's binding below.
    executeBindingsOn(exchangeBinding);
    if (this.viewStubProxy.getBinding() != null) {
      executeBindingsOn(this.viewStubProxy.getBinding());
    }
  }
  // dirty flag: 0x1L exchangeBinding changed, 0x2L invalidate all
  public long mDirtyFlags = 0xffffffffffffffffL;
}
