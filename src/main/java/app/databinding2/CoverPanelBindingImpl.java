/*
 * Binds a scrollable panel layout that declares no variables. The public constructor collects
 * views into an eight-slot array. The private one casts those slots into the ImageTextBinding
 * base, keeps the two outer containers and schedules a first pass. Each pass only clears the
 * single dirty bit and flushes whatever layout the stub has inflated.
 */
package app.databinding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class CoverPanelBindingImpl extends ImageTextBinding  {

    /**
     * View ids mapped to slots 2 through 7; slots 0 and 1 have no entry here and are read below as
     * the scroll root and the inner constraint layout.
     */
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(2131296885, 2);
        sViewsWithIds.put(2131296511, 3);
        sViewsWithIds.put(2131297003, 4);
        sViewsWithIds.put(2131297190, 5);
        sViewsWithIds.put(2131297186, 6);
        sViewsWithIds.put(2131297185, 7);
    }
    // views
    @NonNull
    public final androidx.core.widget.NestedScrollView scrollRoot;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public CoverPanelBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Size 8 covers every index read below, 0 through 7.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, null, sViewsWithIds));
    }
    private CoverPanelBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots go in the base constructor's parameter order, not index order: slot 3 becomes the
        // rounded image argument and slot 4's ViewStub is wrapped in a new ViewStubProxy.
        super(bindingComponent, root, 0
            , (com.miroria.wearkid.ui.widget.RoundCornerImageView) bindings[3]
            , (android.view.View) bindings[2]
            , new androidx.databinding.ViewStubProxy((android.view.ViewStub) bindings[4])
            , (android.widget.TextView) bindings[7]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.TextView) bindings[5]
            );
        this.scrollRoot = (androidx.core.widget.NestedScrollView) bindings[0];
        // Clears the tag mapBindings relied on to find this view.
        this.scrollRoot.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
        this.rootLayout.setTag(null);
        // Lets a layout inflated from the stub later be bound as a child of this binding.
        stubView.setContainingBinding(this);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        // Field initializers run after super() returns, so mDirtyFlags is all ones here; this
        // narrows it to 0x1 and requests the first rebind.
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
        // getBinding returns null until the stub is inflated, so nothing is flushed before then.
        if (stubView.getBinding()!= null) {
            stubView.getBinding().executePendingBindings();
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
