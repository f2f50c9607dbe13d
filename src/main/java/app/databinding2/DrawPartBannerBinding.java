/*
 * Binds a banner layout whose root is a DrawPartConstraintLayout onto the CoverBannerBinding
 * fields. Six slots are gathered from the view tree and passed to the base in its parameter order,
 * and the first rebind is scheduled. With no variables, each rebind clears the one dirty bit and
 * flushes the stub's inflated layout if there is one.
 */
package app.databinding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class DrawPartBannerBinding extends CoverBannerBinding  {

    /**
     * Slots 1 to 5 match the base's five view arguments in order; slot 0 is the root.
     */
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(2131296885, 1);
        sViewsWithIds.put(2131296936, 2);
        sViewsWithIds.put(2131297000, 3);
        sViewsWithIds.put(2131297001, 4);
        sViewsWithIds.put(2131297004, 5);
    }
    // views
    @NonNull
    public final com.miroria.wearkid.ui.widget.background.DrawPartConstraintLayout rootLayout;

    public DrawPartBannerBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
    }
    private DrawPartBannerBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 1 becomes dividerView and slot 2's ViewStub is wrapped as stubHolder; slots 3, 4
        // and 5 then become contentGroup, coverImage and titleText.
        super(bindingComponent, root, 0
            , (android.view.View) bindings[1]
            , new androidx.databinding.ViewStubProxy((android.view.ViewStub) bindings[2])
            , (androidx.constraintlayout.widget.Group) bindings[3]
            , (com.miroria.wearkid.ui.widget.RoundCornerImageView) bindings[4]
            , (android.widget.TextView) bindings[5]
            );
        this.rootLayout = (com.miroria.wearkid.ui.widget.background.DrawPartConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Must follow super(), which assigns stubHolder; the stub's binding will then report this
        // one as its container.
        stubHolder.setContainingBinding(this);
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Takes no variables: returns true for any id without storing anything.
        boolean variableSet = true;
            return variableSet;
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
        if (stubHolder.getBinding()!= null) {
            stubHolder.getBinding().executePendingBindings();
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
