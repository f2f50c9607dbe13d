/*
 * Binds a scrolling grid layout: mapBindings fills three slots, the private constructor hands the
 * title and grid to the base class and keeps the NestedScrollView root itself. With nothing to
 * bind, invalidateAll only sets the dirty flag and requests a rebind, and executeBindings resets
 * it.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.GridLayout;

import androidx.core.widget.NestedScrollView;

import com.miroria.wearkid.ui.widget.MarqueeTextView;

public class GridScrollBinding extends AbstractGridBinding {

    public GridScrollBinding(androidx.databinding.DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, mapBindings(bindingComponent, view, 3, null, sViewIds));
    }

    private GridScrollBinding(androidx.databinding.DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view,
                0,
                (GridLayout) bindings[2],
                (MarqueeTextView) bindings[1]);
        // Slot 0 has no sViewIds entry; it is the root, placed by its binding tag, which is
        // cleared on the next line.
        this.scrollRoot = (NestedScrollView) bindings[0];
        this.scrollRoot.setTag(null);
        view.setTag(androidx.databinding.library.R.id.dataBinding, this);

        invalidateAll();

    }


    @Override
    public void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }

        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();

    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }


    /**
     * All ones at first, 1 after the constructor's invalidateAll, 0 after the first
     * executeBindings.
     */
    public long mDirtyFlags = 0xffffffffffffffffL;

    // view id -> index in the bindings array
    public static final SparseIntArray sViewIds;
    static {
        sViewIds = new SparseIntArray();
        sViewIds.put(2131296879, 1);
        sViewIds.put(2131296593, 2);
    }
    public final NestedScrollView scrollRoot;

}
