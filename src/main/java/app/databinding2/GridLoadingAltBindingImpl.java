/*
 * Binds a grid loading layout into GridBinding from eight slots. Slot 0 is the frame layout, and
 * slot 7's ViewStub is wrapped in a ViewStubProxy. None of the views is kept in this class. No
 * fields are observed. The lock-guarded flag is set to 0x1 by invalidateAll and cleared by
 * executeBindings, which then runs the stub's binding if the stub has been inflated.
 */
package app.databinding2;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public class GridLoadingAltBindingImpl extends GridBinding  {

    @androidx.annotation.Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Seven ids are mapped to slots 1 to 7; a view whose id is not listed is not captured.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(2131296879, 1);
        sViewsWithIds.put(2131296599, 2);
        sViewsWithIds.put(2131297250, 3);
        sViewsWithIds.put(2131296600, 4);
        sViewsWithIds.put(2131296408, 5);
        sViewsWithIds.put(2131296885, 6);
        sViewsWithIds.put(2131296936, 7);
    }
    /**
     * All bits set until invalidateAll assigns 0x1.
     */
    public long mDirtyFlags = -1L;
    public GridLoadingAltBindingImpl(@androidx.annotation.Nullable androidx.databinding.DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, null, sViewsWithIds));
    }
    // receives the views found by mapBindings
    private GridLoadingAltBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order differs from parameter order. For example, the superclass receives slots 0,
        // 5, 2, 4, 1, 6, 7 and 3 in that sequence, with slot 7 wrapped as a stub proxy.
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[0]
            , (android.widget.TextView) bindings[5]
            , (android.widget.GridLayout) bindings[2]
            , (android.widget.GridLayout) bindings[4]
            , (android.widget.TextView) bindings[1]
            , (com.miroria.wearkid.ui.widget.LoadingView) bindings[6]
            , new androidx.databinding.ViewStubProxy((android.view.ViewStub) bindings[7])
            , (android.widget.TextView) bindings[3]
            );
        this.frame.setTag(null);
        // The proxy needs its containing binding before the stub is inflated, so a later inflation
        // binds with this binding's component.
        stub.setContainingBinding(this);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // One bit marks the whole layout as out of date and is cleared in executeBindings.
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
        // No local fields are observed, so every call returns false.
        switch (localFieldId) {
            default:
                return false;
        }
    }


    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        // Null until the stub is inflated, so the pending bindings are only run for an inflated
        // stub.
        ViewDataBinding stubBinding = stub.getBinding();
        if (stubBinding != null) {
            stubBinding.executePendingBindings();
        }
    }
}
