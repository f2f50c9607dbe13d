/*
 * Binds a pager layout into ViewPagerBindingBase from three slots. Slot 0 is the ConstraintLayout
 * root kept here, slot 1 is the pager and slot 2 is the tab container. No fields are observed. The
 * lock-guarded flag is set to 0x1 by invalidateAll and cleared by executeBindings, which has no
 * expressions to apply.
 */
package app.databinding2;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public class ViewPagerConstraintBindingImpl extends ViewPagerBindingBase  {

    @androidx.annotation.Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Two ids map to slots 1 and 2; slot 0 is filled with the root.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(2131296987, 1);
        sViewsWithIds.put(2131297154, 2);
    }
    // views
    @androidx.annotation.NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    /**
     * Every bit set until the constructor's invalidateAll assigns 0x1.
     */
    public long mDirtyFlags = -1L;
    public ViewPagerConstraintBindingImpl(@androidx.annotation.Nullable androidx.databinding.DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }
    // receives the views found by mapBindings
    private ViewPagerConstraintBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.miroria.wearkid.ui.widget.SwipeInterceptViewPager) bindings[1]
            , (android.widget.LinearLayout) bindings[2]
            );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Registers this binding on the root view for library lookups.
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // One bit marks the layout as needing a pass.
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
        // Nothing is observed, so every notification returns false.
        switch (localFieldId) {
            default:
                return false;
        }
    }


    @Override
    public void executeBindings() {
        // Resetting the flags is all a pass does here.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
