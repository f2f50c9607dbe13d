/*
 * Binds a panel that includes a shared list layout as a child binding. mapBindings uses sIncludes
 * to build that binding into slot 1, and the base constructor registers it as contained. Changes
 * reported by the child set dirty bit 0x1, while invalidateAll sets 0x2 and cascades to the child.
 * Each rebind runs the child's pending bindings before flushing the stub's inflated layout.
 */
package app.databinding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class IncludedPanelBindingImpl extends SubPanelBinding  {

    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Five slots; the root at index 0 includes the layout at slot 1, identified by its name
        // and layout id.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(5);
        sIncludes.setIncludes(0, 
            new String[] {"list_common_layout"},
            new int[] {1},
            new int[] {2131493065});
        // Slots 2 to 4 are found by id; slots 0 and 1 are the root and the include.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(2131296936, 2);
        sViewsWithIds.put(2131296879, 3);
        sViewsWithIds.put(2131297163, 4);
    }
    // views
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public IncludedPanelBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private IncludedPanelBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 1: the included binding is observed as field 0, which routes its
        // changes to onFieldChange.
        super(bindingComponent, root, 1
            , (app.binding.LoadingListBinding) bindings[1]
            , (android.widget.TextView) bindings[3]
            , new androidx.databinding.ViewStubProxy((android.view.ViewStub) bindings[2])
            , (android.widget.ImageView) bindings[4]
            );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        stubHolder.setContainingBinding(this);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        // Cascades the invalidate to the included binding so it also rebinds fully.
        viewModel.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the child counts as pending here, even when this binding's own flags are
        // clear.
        if (viewModel.hasPendingBindings()) {
            return true;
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
        switch (localFieldId) {
            case 0 :
                // Field 0 is the included binding; other ids fall through to false.
                return onChangeViewModel((app.binding.LoadingListBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(app.binding.LoadingListBinding ViewModel, int fieldId) {
        // 0 is BR._all
        if (fieldId == 0) {
            synchronized(this) {
                    // fieldId 0 means the child reported all its properties changed; setting 0x1
                    // and returning true asks for a rebind of this binding.
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        // Executes the child's bindings on every pass, whichever bits were set.
        viewModel.executePendingBindings();
        if (stubHolder.getBinding()!= null) {
            stubHolder.getBinding().executePendingBindings();
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): ViewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
