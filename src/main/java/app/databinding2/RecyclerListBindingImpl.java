/*
 * Binds a list layout into RecyclerBindingBase from seven slots. Slot 0 is the ConstraintLayout
 * container kept here, and slot 1's ViewStub is wrapped as the status stub proxy. No fields are
 * observed. The lock-guarded flag is set to 0x1 by invalidateAll and cleared by executeBindings,
 * which then runs the stub's binding once that stub has been inflated.
 */
package app.databinding2;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public class RecyclerListBindingImpl extends RecyclerBindingBase  {

    @androidx.annotation.Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Six ids are mapped to slots 1 to 6; slot 0 is the root container.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(2131296936, 1);
        sViewsWithIds.put(2131296879, 2);
        sViewsWithIds.put(2131297245, 3);
        sViewsWithIds.put(2131296815, 4);
        sViewsWithIds.put(2131296451, 5);
        sViewsWithIds.put(2131296885, 6);
    }
    // views
    @androidx.annotation.NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout container;
    /**
     * Starts as -1, so the binding is pending until invalidateAll assigns 0x1.
     */
    public long mDirtyFlags = -1L;
    public RecyclerListBindingImpl(@androidx.annotation.Nullable androidx.databinding.DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, null, sViewsWithIds));
    }
    // receives the views found by mapBindings
    private RecyclerListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are read as 5, 4, 2, 6, 1 and 3, matching the superclass order of recycler view,
        // icon, title, loading view, stub and subtitle.
        super(bindingComponent, root, 0
            , (androidx.recyclerview.widget.RecyclerView) bindings[5]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.TextView) bindings[2]
            , (com.miroria.wearkid.ui.widget.LoadingView) bindings[6]
            , new androidx.databinding.ViewStubProxy((android.view.ViewStub) bindings[1])
            , (android.widget.TextView) bindings[3]
            );
        this.container = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.container.setTag(null);
        // Links the proxy to this binding so a later inflation uses this binding's component.
        this.statusStub.setContainingBinding(this);
        // Lets the library recover this binding from its root view.
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A single bit marks the whole layout for rebinding.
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
        // With no observed fields, any id is refused.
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
        // Null until the status stub has been inflated, so the pass skips it in that case.
        ViewDataBinding stubBinding = statusStub.getBinding();
        if (stubBinding != null) {
            stubBinding.executePendingBindings();
        }
    }
}
