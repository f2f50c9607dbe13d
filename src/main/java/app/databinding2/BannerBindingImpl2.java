/*
 * Binds a banner layout whose root contains an included player layout. The constructor maps the
 * inflated tree into nine slots, passes slots 1 to 8 to BannerBinding and keeps slot 0 as the root
 * container. One dirty-flag word, guarded by this object's lock, records pending work. Bit 0x1
 * marks a change reported by the included layout and bit 0x2 a full invalidation. invalidateAll,
 * hasPendingBindings and onFieldChange set or read the flags and also reach into the included
 * binding, and executeBindings clears the flags before running that binding.
 */
package app.databinding2;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public class BannerBindingImpl2 extends BannerBinding  {

    @androidx.annotation.Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @androidx.annotation.Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Nine slots, matching the count given to mapBindings. The include hangs under the view in
        // slot 0, and its binding goes into slot 1, inflated from the given layout resource.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(9);
        sIncludes.setIncludes(
            0, new String[] {"album_status_layout"},
            new int[] {1}, new int[] {2131492951});
        // Maps view ids to slots 2 to 8; a view whose id is not listed here is not captured in the
        // array.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(2131296719, 2);
        sViewsWithIds.put(2131296799, 3);
        sViewsWithIds.put(2131297327, 4);
        sViewsWithIds.put(2131296722, 5);
        sViewsWithIds.put(2131296721, 6);
        sViewsWithIds.put(2131296622, 7);
        sViewsWithIds.put(2131296623, 8);
    }
    // views
    @androidx.annotation.NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout container;
    /**
     * Starts with every bit set, so the binding counts as pending until the constructor's
     * invalidateAll replaces the value with 0x2.
     */
    public long mDirtyFlags = -1L;
    public BannerBindingImpl2(@androidx.annotation.Nullable androidx.databinding.DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    // receives the views found by mapBindings
    private BannerBindingImpl2(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 reserves observer slot 0 for the included binding, which is the
        // slot onFieldChange checks. The null arguments fill superclass views this layout does not
        // have.
        super(bindingComponent, root, 1
            , (CDPlayerBinding) bindings[1]
            , null
            , null
            , (cn.bingoogolapple.bgabanner.BGABanner) bindings[7]
            , (com.miroria.wearkid.ui.widget.RoundCornerImageView) bindings[8]
            , null
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[3]
            , (android.view.View) bindings[4]
            );
        // The root container is kept in this class, not in the superclass.
        this.container = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.container.setTag(null);
        // Storing this binding under the dataBinding tag lets the library find it again from the
        // root view.
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        // Runs last because it uses includedLayout, which the superclass constructor has just set.
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, so a pending 0x1 is folded into the full-invalidation
                // bit.
                mDirtyFlags = 0x2L;
        }
        // The included binding is invalidated as well, so both layouts are rebound in the next
        // pass.
        this.includedLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // The included binding is checked outside the lock, so its pending state counts even when
        // this object's flags are zero.
        if (includedLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only observed field, so any other id reports no change.
        if (localFieldId != 0) {
            return false;
        }
        CDPlayerBinding changedLayout = (CDPlayerBinding) object;
        // field id 0 stands for a change of all properties
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Cleared under the lock before any work. Nothing reads the old bits, so any pending
            // state leads to the same pass over the included layout.
            mDirtyFlags = 0;
        }
        // Goes through the base-class helper rather than calling the included binding's
        // executePendingBindings directly.
        executeBindingsOn(includedLayout);
    }
}
