/*
 * Binds a number-picker layout into NumberPickerBindingBase from four slots. Slot 0 is the
 * ConstraintLayout root kept here, slot 2 is the picker, slot 3 the label, and slot 1 the title
 * view. The grid argument is null. No fields are observed. A lock-guarded flag is set to 0x1 by
 * invalidateAll and cleared by executeBindings, which has no expressions to apply.
 */
package app.databinding2;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.umeng.umcrash.R;

public class NumberPickerBindingImpl extends NumberPickerBindingBase  {

    @androidx.annotation.Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slot 1 is keyed by R.id.title from the imported resource class; the other slots use
        // numeric ids.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.title, 1);
        sViewsWithIds.put(2131297080, 2);
        sViewsWithIds.put(2131296408, 3);
    }
    // views
    @androidx.annotation.NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    /**
     * All bits set until the constructor's invalidateAll assigns 0x1.
     */
    public long mDirtyFlags = -1L;
    public NumberPickerBindingImpl(@androidx.annotation.Nullable androidx.databinding.DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }
    // receives the views found by mapBindings
    private NumberPickerBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 3 becomes the label, null the grid, slot 2 the picker and slot 1 the last argument.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[3]
            , null
            , (com.miroria.wearkid.ui.widget.numberpicker.NumberPicker) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Registers the binding on the root so the library can find it from the view.
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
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
        // No observed fields, so every notification returns false.
        switch (localFieldId) {
            default:
                return false;
        }
    }


    @Override
    public void executeBindings() {
        // Clearing the flags is the whole pass.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
