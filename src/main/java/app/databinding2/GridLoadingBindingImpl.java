/*
 * Binds a grid loading layout into GridBinding, with the same eight-slot map and constructor
 * arguments as GridLoadingAltBindingImpl. Slot 0 is the frame, and slot 7 is a ViewStub wrapped in
 * a ViewStubProxy. A lock-guarded flag set to 0x1 by invalidateAll records pending work.
 * executeBindings clears that flag and runs the stub's binding only after the stub has been
 * inflated, and no fields are observed.
 */
package app.databinding2;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public class GridLoadingBindingImpl extends GridBinding  {

    @androidx.annotation.Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Ids for slots 1 to 7; slot 0 comes from the root.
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
     * Starts with every bit set, so the object is pending until invalidateAll assigns 0x1.
     */
    public long mDirtyFlags = -1L;
    public GridLoadingBindingImpl(@androidx.annotation.Nullable androidx.databinding.DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, null, sViewsWithIds));
    }
    // receives the views found by mapBindings
    private GridLoadingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0; arguments are read from the slots out of index order, for
        // example slot 5 second and slot 1 fifth.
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
        // Links the stub proxy to this binding so an inflated stub layout shares its component.
        stub.setContainingBinding(this);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The only dirty bit this class uses.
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
        // Every change notification is declined because nothing is observed.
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
        // getBinding returns null while the stub is uninflated, and that case is skipped.
        ViewDataBinding stubBinding = stub.getBinding();
        if (stubBinding != null) {
            stubBinding.executePendingBindings();
        }
    }
}
