/*
 * Binds an item layout that has no includes, mapping seven slots. Slot 0 becomes the container,
 * and slots 1 to 6 go to ItemBinding, with slot 3's ViewStub wrapped in a ViewStubProxy. No fields
 * are observed, so change notifications are always refused. Flag 0x1 marks a full invalidation,
 * and executeBindings clears it and then forwards to the stub's binding once that binding exists.
 */
package app.databinding2;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public class ConstraintCornerBindingImpl extends ItemBinding  {

    @androidx.annotation.Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Maps view ids to slots 1 to 6; slot 0 is the root.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(2131296885, 1);
        sViewsWithIds.put(2131296971, 2);
        sViewsWithIds.put(2131297003, 3);
        sViewsWithIds.put(2131297190, 4);
        sViewsWithIds.put(2131297186, 5);
        sViewsWithIds.put(2131297185, 6);
    }
    // views
    @androidx.annotation.NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout container;
    /**
     * All bits set until the constructor's invalidateAll assigns 0x1.
     */
    public long mDirtyFlags = -1L;
    public ConstraintCornerBindingImpl(@androidx.annotation.Nullable androidx.databinding.DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, null, sViewsWithIds));
    }
    // receives the views found by mapBindings
    private ConstraintCornerBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means nothing is observed. Slots are not passed in index order:
        // for example, slot 6 comes before slot 5 and slot 4.
        super(bindingComponent, root, 0
            , null
            , (android.view.View) bindings[1]
            , (com.miroria.wearkid.ui.widget.RoundCornerImageView) bindings[2]
            , new androidx.databinding.ViewStubProxy((android.view.ViewStub) bindings[3])
            , (android.widget.TextView) bindings[6]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.TextView) bindings[4]
            );
        this.container = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.container.setTag(null);
        // Linking the proxy to this binding lets the stub's layout be bound with this binding's
        // component once it is inflated.
        this.stub.setContainingBinding(this);
        // Lets the library look this binding up from the root view.
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The single bit used by this class; any nonzero value means a pass is pending.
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
        // With no observed fields, every id falls to the default and reports no change.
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
        // getBinding stays null until the stub is inflated, so the null check skips that case.
        ViewDataBinding stubBinding = stub.getBinding();
        if (stubBinding != null) {
            stubBinding.executePendingBindings();
        }
    }
}
