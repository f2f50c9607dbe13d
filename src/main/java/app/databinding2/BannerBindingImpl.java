/*
 * Binds a layout whose second view hosts an included player layout, and leaves all view binding to
 * that include. The static tables tell mapBindings where to place the include's binding and which
 * keyed views go into slots 3 to 10. The constructor passes these to BannerBinding and tags the
 * root with this binding. invalidateAll, hasPendingBindings and executeBindings each forward to
 * includedLayout, so the include is invalidated, checked and bound along with this binding.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.miroria.wearkid.ui.widget.RoundCornerImageView;

public class BannerBindingImpl extends BannerBinding {
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;

    static {
        // Eleven slots are declared. The include sits under the view in slot 1 and its binding
        // lands in slot 2; the layout name and layout number are passed as given.
        sIncludes = new ViewDataBinding.IncludedLayouts(11);
        sIncludes.setIncludes(1, new String[]{"album_status_layout"}, new int[]{2}, new int[]{2131492951});
        // Each key is mapped to its slot index in the bindings array, filling slots 3 to 10.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131296603, 3);
        sViewsWithIds.put(2131296604, 4);
        sViewsWithIds.put(2131296799, 5);
        sViewsWithIds.put(2131296722, 6);
        sViewsWithIds.put(2131296680, 7);
        sViewsWithIds.put(2131296721, 8);
        sViewsWithIds.put(2131296622, 9);
        sViewsWithIds.put(2131296623, 10);
    }

    /**
     * Bit 0x2 marks a full invalidation and bit 0x1 a change reported for local field 0;
     * executeBindings clears both without reading them.
     */
    public long mDirtyFlags = -1L;
    public final RelativeLayout rootView;
    public final ConstraintLayout contentLayout;

    public BannerBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }

    private BannerBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field slot is reserved. Slot 2, the include's CDPlayerBinding, becomes
        // includedLayout, and two view positions get null.
        super(bindingComponent, root, 1
                , (CDPlayerBinding) bindings[2], (View) bindings[3], (View) bindings[4]
                , (BGABanner) bindings[9], (RoundCornerImageView) bindings[10], (ImageView) bindings[7]
                , null, (ImageView) bindings[8], (ImageView) bindings[6]
                , (ImageView) bindings[5], null);
        this.rootView = ((RelativeLayout) bindings[0]);
        this.rootView.setTag(null);
        this.contentLayout = ((ConstraintLayout) bindings[1]);
        this.contentLayout.setTag(null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        // The include is invalidated too, so a full rebind here also rebinds the player layout.
        includedLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work inside the include also counts, so callers get true even when this
        // binding's own bits are zero.
        if (includedLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
        // The include's bindings run here, after this binding's flags are cleared.
        executeBindingsOn(includedLayout);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        boolean changed = false;
        if (localFieldId != 0) {
            return false;
        }
        CDPlayerBinding changedLayout = (CDPlayerBinding) object;
        // Field id 0 on local field 0 sets bit 0x1 and reports a change; any other combination
        // returns false.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
                changed = true;
            }
        }
        return changed;
    }
}
