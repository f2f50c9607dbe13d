/*
 * Binds a ConstraintLayout-rooted layout onto RadioGroupBinding. Two RadioButtons, a TextView, the
 * RadioGroup and a title view are found by id and passed up, and the root is kept here. With no
 * variables, executing bindings only clears the pending flag.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.umeng.umcrash.R;

public class RadioGroupBinding2 extends RadioGroupBinding {
  public static final SparseIntArray sViewsWithIds;

  static {
    // The title's id comes from the imported R class rather than a literal; the other ids fill
    // slots 2 to 5 of six.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.title, 1);
    sViewsWithIds.put(2131297021, 2);
    sViewsWithIds.put(2131296377, 3);
    sViewsWithIds.put(2131296388, 4);
    sViewsWithIds.put(2131296408, 5);
  }

  // views
  @NonNull
  public final ConstraintLayout rootLayout;

  public RadioGroupBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
  }
  private RadioGroupBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // By slot: the RadioButtons are bindings[3] and [4], the text view [5], the RadioGroup [2] and
    // the title [1].
    super(bindingComponent, root, 0
        , (RadioButton) bindings[3]
        , (RadioButton) bindings[4]
        , (TextView) bindings[5]
        , (RadioGroup) bindings[2]
        , (TextView) bindings[1]
        );
    this.rootLayout = (ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
    // Sets the flag to 0x1 and schedules the first rebind.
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
  }
  // dirty flag
  public long mDirtyFlags = 0xffffffffffffffffL;
}
