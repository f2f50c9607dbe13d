/*
 * Binds a pager layout whose root FrameLayout doubles as the base's container field, so no
 * separate root field is kept. Four slots are gathered and passed to PagerContainerBinding, and a
 * first rebind is scheduled. Each rebind clears the single dirty bit and flushes the stub's
 * inflated layout if any.
 */
package app.databinding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class PagerPanelBindingImpl extends PagerContainerBinding  {

    /**
     * Ids for slots 1 to 3; slot 0 is the root.
     */
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(2131296625, 1);
        sViewsWithIds.put(2131297154, 2);
        sViewsWithIds.put(2131297086, 3);
    }

    public PagerPanelBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }
    private PagerPanelBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 3's ViewStub is wrapped as stubHolder, and slot 2 becomes footerLayout.
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[0]
            , (com.miroria.wearkid.ui.widget.SwipeInterceptViewPager) bindings[1]
            , new androidx.databinding.ViewStubProxy((android.view.ViewStub) bindings[3])
            , (android.widget.LinearLayout) bindings[2]
            );
        // container is slot 0, the root, so this clears the root's binding tag.
        this.container.setTag(null);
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
        // Returns true for any id and stores nothing.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        // Resetting to 0 makes hasPendingBindings return false until the next invalidateAll.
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
