/*
 * Binds a GIF layout that also holds a CD-player view into CDPlayerBinding. It maps five slots:
 * slot 0 is the root layout, slots 1 to 3 are the same views as in GifBindingImpl, and slot 4 is
 * the CD-player view. No fields are observed. The lock-guarded flag is set to 0x1 by invalidateAll
 * and cleared by executeBindings, which has nothing else to apply.
 */
package app.databinding2;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public class GifCdBindingImpl extends CDPlayerBinding  {

    @androidx.annotation.Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Same first three id-to-slot pairs as GifBindingImpl, plus one more id for slot 4.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(2131296669, 1);
        sViewsWithIds.put(2131296668, 2);
        sViewsWithIds.put(2131296720, 3);
        sViewsWithIds.put(2131296675, 4);
    }
    /**
     * Starts as -1, every bit set, so the binding reports pending work before its first pass.
     */
    public long mDirtyFlags = -1L;
    public GifCdBindingImpl(@androidx.annotation.Nullable androidx.databinding.DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }
    // receives the views found by mapBindings
    private GifCdBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 4 fills the argument that GifBindingImpl leaves null; the other arguments match it
        // slot for slot.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.TextView) bindings[2]
            , (pl.droidsonroids.gif.GifImageView) bindings[1]
            , (com.miroria.wearkid.ui.widget.CDPlayerImageView) bindings[4]
            , (android.widget.TextView) bindings[3]
            );
        this.rootLayout.setTag(null);
        // Allows the binding to be retrieved from the root view through the library.
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // One bit stands for the whole layout being out of date.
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
        // Nothing is observed, so notifications always return false.
        switch (localFieldId) {
            default:
                return false;
        }
    }


    @Override
    public void executeBindings() {
        // Clearing the flags is the whole pass.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
