/*
 * Binds the same list panel views as the LinearLayout-rooted variant, but with a NestedScrollView
 * as root. Its id table matches that variant's, so identical slot indices reach
 * BaseListPanelBinding in the same order. There are no variables, stub or included layouts, so a
 * rebind just clears the dirty flags.
 */
package app.databinding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ScrollPanelBindingImpl extends BaseListPanelBinding  {

    /**
     * Same ten id-to-slot pairs as ListPanelBindingImpl; changing one table without the other
     * makes the two layouts fill the base fields differently.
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
    public final androidx.core.widget.NestedScrollView scrollRoot;

    public ScrollPanelBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Size 11: the root in slot 0 plus ten mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, null, sViewsWithIds));
    }
    private ScrollPanelBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The slot indices here must stay aligned with the ten ids above; for example, slot 10's
        // id supplies the RecyclerView argument.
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
        this.scrollRoot = (androidx.core.widget.NestedScrollView) bindings[0];
        // Clears the tag mapBindings used to find the root among the views.
        this.scrollRoot.setTag(null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        // Moves the flags from all ones to 0x1 and requests the first pass.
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
            // Nonzero from construction until executeBindings runs.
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
        // No view is updated here; the pass only clears the flags.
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
