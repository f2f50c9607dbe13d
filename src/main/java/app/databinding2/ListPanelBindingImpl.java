/*
 * Binds a list panel rooted in a LinearLayout onto BaseListPanelBinding. Eleven slots are gathered
 * from the view tree and handed to the base in its parameter order. The layout has no variables,
 * observed fields, stub or included layouts, so a rebind only clears the dirty flags.
 */
package app.databinding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ListPanelBindingImpl extends BaseListPanelBinding  {

    /**
     * Ids for slots 1 to 10; slot 0 is the root LinearLayout.
     */
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(2131296831, 1);
        sViewsWithIds.put(2131297280, 2);
        sViewsWithIds.put(2131297281, 3);
        sViewsWithIds.put(2131296868, 4);
        sViewsWithIds.put(2131297277, 5);
        sViewsWithIds.put(2131296403, 6);
        sViewsWithIds.put(2131297279, 7);
        sViewsWithIds.put(2131296959, 8);
        sViewsWithIds.put(2131297278, 9);
        sViewsWithIds.put(2131297045, 10);
    }
    // views
    @NonNull
    public final android.widget.LinearLayout rootLayout;

    public ListPanelBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 11 slots, indices 0 through 10.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, null, sViewsWithIds));
    }
    private ListPanelBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots go in the base's parameter order, not index order: slot 6 comes first, the
        // UserIconWidget in slot 1 second and the RecyclerView in slot 10 fifth.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[6]
            , (com.miroria.wearkid.ui.widget.UserIconWidget) bindings[1]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[8]
            , (androidx.recyclerview.widget.RecyclerView) bindings[10]
            , (com.miroria.wearkid.ui.widget.DrawableTextView) bindings[5]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Lets DataBindingUtil.getBinding find this binding from the root view.
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        // Replaces the all-ones initial flags with 0x1 and schedules the first pass.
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
            // No variable is stored; every id returns true.
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        // Clearing the flag is the whole pass, and it makes hasPendingBindings return false
        // afterwards.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
