/*
 * Binds a FrameLayout-rooted layout onto ProfileLayoutBinding, passing ten views found by id, two
 * of them ViewStubs wrapped as proxies. Both inherited stubs, stubOne and stubTwo, are wired to
 * this binding. executeBindings clears the flag and forwards to whichever stub bindings exist; the
 * layout has no variables of its own.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;
import androidx.recyclerview.widget.RecyclerView;

import com.miroria.wearkid.ui.widget.CircleImageView;
import com.miroria.wearkid.ui.widget.MarqueeTextView;

public class PlayerPanelBinding2 extends ProfileLayoutBinding {
  public static final SparseIntArray sViewsWithIds;

  static {
    // Nine ids fill slots 1 to 9 of ten; slot 0 is the root FrameLayout.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(2131296885, 1);
    sViewsWithIds.put(2131297049, 2);
    sViewsWithIds.put(2131296936, 3);
    sViewsWithIds.put(2131296961, 4);
    sViewsWithIds.put(2131297300, 5);
    sViewsWithIds.put(2131296834, 6);
    sViewsWithIds.put(2131297289, 7);
    sViewsWithIds.put(2131297288, 8);
    sViewsWithIds.put(2131296553, 9);
  }

  public PlayerPanelBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, null, sViewsWithIds));
  }
  private PlayerPanelBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The ViewStubs in slots 9 and 3 are wrapped before the call, and the root from slot 0 is
    // passed up rather than kept as a field here.
    super(bindingComponent, root, 0
        , new ViewStubProxy((ViewStub) bindings[9])
        , (CircleImageView) bindings[6]
        , (View) bindings[1]
        , new ViewStubProxy((ViewStub) bindings[3])
        , (ConstraintLayout) bindings[4]
        , (FrameLayout) bindings[0]
        , (RecyclerView) bindings[2]
        , (TextView) bindings[8]
        , (MarqueeTextView) bindings[7]
        , (TextView) bindings[5]
        );
    this.stubOne.setContainingBinding(this);
    this.stubTwo.setContainingBinding(this);
    ((FrameLayout) bindings[0]).setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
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
    synchronized(this) {
      mDirtyFlags = 0;
    }
    // Each stub is checked on its own: either may be inflated while the other is not.
    if (this.stubOne.getBinding() != null) {
      executeBindingsOn(this.stubOne.getBinding());
    }
    if (this.stubTwo.getBinding() != null) {
      executeBindingsOn(this.stubTwo.getBinding());
    }
  }
  // dirty flag
  public long mDirtyFlags = 0xffffffffffffffffL;
}
