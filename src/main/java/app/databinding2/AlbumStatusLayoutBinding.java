/*
 * Concrete binding for a layout whose ConstraintLayout root includes one child layout. The public
 * constructor maps the view tree once into a four-slot array: slot 0 is the root, slot 1 is the
 * included CDPlayerBinding, and slots 2 and 3 are found by id. The private constructor hands these
 * to AlbumStatusBaseBinding, tags the root and calls invalidateAll(). Dirty state spans both
 * bindings: invalidateAll(), hasPendingBindings() and executeBindings() each also act on
 * statusBinding, and a change on local field 0 sets bit 0x1.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public class AlbumStatusLayoutBinding extends AlbumStatusBaseBinding  {

    public static final ViewDataBinding.IncludedLayouts includedLayouts;
    public static final SparseIntArray viewIdIndex;
    public long mDirtyFlags = -1L;
    public final ConstraintLayout rootLayout;

    static {
        // The root at slot 0 includes one layout, and its binding is placed in slot 1 of the
        // mapped array. The size 4 matches the slot count passed to mapBindings().
        includedLayouts = new ViewDataBinding.IncludedLayouts(4);
        includedLayouts.setIncludes(0
            , new String[] {"album_status_layout"}
            , new int[] {1}
            , new int[] {2131492951});
        // Views with these two ids fill slots 2 and 3, which become the coverImage and headerText
        // arguments.
        viewIdIndex = new SparseIntArray();
        viewIdIndex.put(2131296816, 2);
        viewIdIndex.put(2131297253, 3);
    }

    public AlbumStatusLayoutBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // mapBindings() walks the tree once. Its array goes to the private constructor so the
        // casts there share one lookup.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, includedLayouts, viewIdIndex));
    }

    // Receives the views mapped once by the public constructor
    private AlbumStatusLayoutBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 reserves field 0 for the included binding, which
        // onFieldChange() routes to onChangeStatusBinding().
        super(bindingComponent, root, 1
                , (CDPlayerBinding) bindings[1],
                (ImageView) bindings[2],
                (TextView) bindings[3]);
        this.rootLayout = (ConstraintLayout) bindings[0];
        // Clears the layout marker tag once mapBindings() has read it.
        this.rootLayout.setTag(null);
        // Lets the root view be resolved back to this binding later.
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 means a full rebind, and bit 0x1 is left for changes reported on
                // statusBinding.
                mDirtyFlags = 0x2L;
        }
        // Calls invalidateAll() on statusBinding. It must not be null, or this throws.
        statusBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (statusBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeStatusBinding((CDPlayerBinding) object, fieldId);
        }
        return false;
    }
    /**
     * Only fieldId 0 counts. It ORs in 0x1, so flags of 0x2 become 0x3, and it returns true so a
     * rebind is requested. Any other id returns false and leaves the flags unchanged.
     */
    private boolean onChangeStatusBinding(CDPlayerBinding binding, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    /**
     * Clears this binding's flags, then calls executePendingBindings() on statusBinding.
     */
    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        // The child's pending work runs right here, after this binding's own flags are already
        // zero.
        statusBinding.executePendingBindings();
    }
}
