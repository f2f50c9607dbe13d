/*
 * A static table maps three view ids to slots, and mapBindings fills a slot array from the
 * inflated root. The private constructor then casts the slots into fields and tags the root with
 * this binding. It has no variables, so invalidation, the pending check and executeBindings do
 * nothing.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewStub;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;
import androidx.recyclerview.widget.RecyclerView;

import com.miroria.wearkid.R;
import com.miroria.wearkid.ui.widget.LoadingView;

/**
 * Binding of activity_temp_user_info_age: the age group list, its loading view and the stub of the
 * retry view. Root in slot 0, the three ids in slots 1 to 3.
 */
public class TempUserInfoAgeBinding extends ViewDataBinding {
  public static final SparseIntArray sViewIds = new SparseIntArray();

  static {
    // These slot numbers must match the indexes cast in the private constructor.
    sViewIds.put(R.id.recycler_view, 1);
    sViewIds.put(R.id.loading_view, 2);
    sViewIds.put(R.id.network_error_view_stub, 3);
  }

  public final RecyclerView recyclerView;
  public final LoadingView loadingView;
  public final ViewStubProxy errorStub;

  public TempUserInfoAgeBinding(DataBindingComponent bindingComponent, View root) {
    // 4 is the slot count, the root plus three ids; the null means there are no included layouts.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, sViewIds));
  }

  private TempUserInfoAgeBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // 0 local fields, so nothing observable is tracked.
    super(bindingComponent, root, 0);
    this.recyclerView = (RecyclerView) bindings[1];
    this.loadingView = (LoadingView) bindings[2];
    // The stub is wrapped so that the view it inflates can be reached later; setContainingBinding
    // links the proxy to this binding.
    this.errorStub = new ViewStubProxy((ViewStub) bindings[3]);
    this.errorStub.setContainingBinding(this);
    ((View) bindings[0]).setTag(null);
    // This tag lets DataBindingUtil.getBinding(root) return this instance.
    root.setTag(androidx.databinding.library.R.id.dataBinding, this);
  }

  @Override
  public void invalidateAll() {
  }

  @Override
  public boolean hasPendingBindings() {
    return false;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public void executeBindings() {
  }
}
