/*
 * Binds a GIF layout of four slots with no observed fields into CDPlayerBinding. Slot 0 is the
 * root layout, slots 1 to 3 are its child views, and null fills the superclass's slot for a
 * CD-player view. The layout has no variables to apply, so a pass only clears the lock-guarded
 * flag that invalidateAll sets to 0x1.
 */
package app.databinding2;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public class GifBindingImpl extends CDPlayerBinding  {

    @androidx.annotation.Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Three view ids map to slots 1 to 3; mapBindings fills slot 0 with the root.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(2131296669, 1);
        sViewsWithIds.put(2131296668, 2);
        sViewsWithIds.put(2131296720, 3);
    }
    /**
     * Every bit set at first, so a pass is pending until invalidateAll runs.
     */
    public long mDirtyFlags = -1L;
    public GifBindingImpl(@androidx.annotation.Nullable androidx.databinding.DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }
    // receives the views found by mapBindings
    private GifBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The null is the CD-player view, which GifCdBindingImpl fills from its slot 4.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.TextView) bindings[2]
            , (pl.droidsonroids.gif.GifImageView) bindings[1]
            , null
            , (android.widget.TextView) bindings[3]
            );
        // rootLayout is the superclass field set from slot 0.
        this.rootLayout.setTag(null);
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
            // Any set bit, including the initial -1, counts as pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No local fields exist, so every notification is refused.
        switch (localFieldId) {
            default:
                return false;
        }
    }


    @Override
    public void executeBindings() {
        // The only work in a pass; there are no expressions to evaluate.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
