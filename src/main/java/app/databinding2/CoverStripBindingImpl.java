/*
 * Binds a strip layout rooted in a constraint layout, using the same pass as the cover panel.
 * Views are gathered into six slots and handed to ImageTextBinding. Each rebind clears the one
 * dirty bit and flushes the stub's inflated layout if present.
 */
package app.databinding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class CoverStripBindingImpl extends ImageTextBinding  {

    /**
     * Five mapped ids fill slots 1 to 5; slot 0 is the root.
     */
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(2131296885, 1);
        sViewsWithIds.put(2131296511, 2);
        sViewsWithIds.put(2131297003, 3);
        sViewsWithIds.put(2131297190, 4);
        sViewsWithIds.put(2131297185, 5);
    }
    // views
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public CoverStripBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
    }
    private CoverStripBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The ImageView argument is null because no slot here supplies one, so that base field is
        // null for this layout; slot 2 becomes the rounded image and slot 5 the first TextView
        // argument.
        super(bindingComponent, root, 0
            , (com.miroria.wearkid.ui.widget.RoundCornerImageView) bindings[2]
            , (android.view.View) bindings[1]
            , new androidx.databinding.ViewStubProxy((android.view.ViewStub) bindings[3])
            , (android.widget.TextView) bindings[5]
            , null
            , (android.widget.TextView) bindings[4]
            );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        stubView.setContainingBinding(this);
        // Tagging the root with this binding lets it be retrieved from the view afterwards.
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
            // True from construction until the first executeBindings, since the constructor leaves
            // bit 0x1 set.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Stores nothing for any id and still returns true.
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
