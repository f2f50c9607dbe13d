/*
 * Binds a player layout whose twelve views, including the ConstraintLayout root at slot 0, all go
 * to PlayerControlBaseBinding. The public constructor maps the tree once, and the private one
 * passes every slot to the base, clears the root tag, registers itself on the root and calls
 * invalidateAll(). There is no stub, included binding or observed field. executeBindings()
 * therefore only clears the single dirty bit that invalidateAll() sets.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.miroria.wearkid.ui.widget.MarqueeTextView;
import com.miroria.wearkid.ui.widget.VipPlayerTextView;
import com.miroria.wearkid.ui.widget.WearPlayerSeekBar;

public class MiniPlayerBinding extends PlayerControlBaseBinding {

    /**
     * Ids 1 to 11 each map to one slot, and the casts in the private constructor must match the
     * widget type at that slot.
     */
    public static final SparseIntArray viewIdIndex = new SparseIntArray();
    /**
     * Every bit is set at the start, so hasPendingBindings() is true before the first invalidateAll() call.
     */
    public long mDirtyFlags = -1L;

    static {
        viewIdIndex.put(2131296976, 1);
        viewIdIndex.put(2131296980, 2);
        viewIdIndex.put(2131296986, 3);
        viewIdIndex.put(2131296833, 4);
        viewIdIndex.put(2131296982, 5);
        viewIdIndex.put(2131296981, 6);
        viewIdIndex.put(2131296983, 7);
        viewIdIndex.put(2131296985, 8);
        viewIdIndex.put(2131296979, 9);
        viewIdIndex.put(2131296984, 10);
        viewIdIndex.put(2131296977, 11);
    }

    public MiniPlayerBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Twelve slots, with no included layouts, so null is passed for them.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 12, null, viewIdIndex));
    }

    // Receives the views mapped once by the public constructor
    private MiniPlayerBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 0, so onFieldChange() has no cases.
        super(bindingComponent, root, 0
                , (ImageView) bindings[4],
                (MarqueeTextView) bindings[1],
                (VipPlayerTextView) bindings[11],
                (ConstraintLayout) bindings[0],
                (ImageButton) bindings[9],
                (MarqueeTextView) bindings[2],
                (ImageButton) bindings[6],
                (ImageButton) bindings[5],
                (WearPlayerSeekBar) bindings[7],
                (ImageButton) bindings[10],
                (ImageButton) bindings[8],
                (ImageView) bindings[3]);
        // rootLayout is inherited, so it is only usable after the super call.
        this.rootLayout.setTag(null);
        // Lets the root view be resolved back to this binding.
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }

    /**
     * Sets the rebind flag under the lock shared with hasPendingBindings() and executeBindings(). requestRebind() runs outside that lock.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Any nonzero value counts as pending, including the initial -1.
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so every change returns false and never triggers a rebind.
        switch (localFieldId) {
            default:
                return false;
        }
    }


    @Override
    public void executeBindings() {
        // Only the flags are reset. No views are written, so running this has no visible effect on
        // the layout.
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
