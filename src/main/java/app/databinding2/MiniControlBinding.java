/*
 * Binds a minimal layout of a root LinearLayout and one view found by id: mapBindings fills two
 * slots, slot 1 goes to the base constructor and slot 0 is kept as rootLayout. Construction tags
 * the root and invalidates once; executeBindings then only clears the flag, as no values are
 * written to the views.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

public class MiniControlBinding extends EmptyStubBaseBinding {

    public MiniControlBinding(androidx.databinding.DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, mapBindings(bindingComponent, view, 2, null, sViewIds));
    }

    private MiniControlBinding(androidx.databinding.DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view
                , 0
                , (View) bindings[1]
        );
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        view.setTag(androidx.databinding.library.R.id.dataBinding, this);

        invalidateAll();
    }


    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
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

    public final LinearLayout rootLayout;

    public long mDirtyFlags = 0xffffffffffffffffL;
    // view id -> index in the bindings array
    public static final SparseIntArray sViewIds = new SparseIntArray();

    static {
        // The only id-mapped view goes to slot 1; slot 0 is the root, found by its binding tag.
        // Class initialization fills this table before any constructor can reach mapBindings.
        sViewIds.put(2131296885, 1);
    }

}
