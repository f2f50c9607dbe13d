/*
 * Binds a player control layout whose views take the same twelve slots, id table and
 * base-constructor order as FullPlayerBinding: the root ConstraintLayout sits in slot 0 and eleven
 * image, text, button and seek-bar views come from sViewIds. The constructor clears the root's
 * tag, stores itself on the view and invalidates once. As onFieldChange reports nothing and
 * executeBindings only resets the flag, each scheduled pass writes nothing to the views.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.miroria.wearkid.ui.widget.MarqueeTextView;
import com.miroria.wearkid.ui.widget.VipPlayerTextView;
import com.miroria.wearkid.ui.widget.WearPlayerSeekBar;

public class PlayerControlBinding extends PlayerControlBaseBinding {
    public PlayerControlBinding(androidx.databinding.DataBindingComponent bindingComponent, View view) {
        // Twelve is the array length, one slot for the root plus eleven for the entries in
        // sViewIds.
        this(bindingComponent, view, mapBindings(bindingComponent, view, 12, null, sViewIds));
    }

    private PlayerControlBinding(androidx.databinding.DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view,
                0,
                (ImageView) bindings[4],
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
                (ImageView) bindings[3]
        );

        // Clears the binding tag on the slot-0 root that the base class now exposes as rootLayout.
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
                // A nonzero flag is what lets executePendingBindings go on to call
                // executeBindings.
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

    /**
     * All ones until the constructor's invalidateAll sets it to 1; executeBindings sets it to 0.
     */
    public long mDirtyFlags = 0xffffffffffffffffL;

    // view id -> index in the bindings array
    public static final SparseIntArray sViewIds;
    static {
        sViewIds = new SparseIntArray();
        sViewIds.put(2131296976, 1);
        sViewIds.put(2131296980, 2);
        sViewIds.put(2131296986, 3);
        sViewIds.put(2131296833, 4);
        sViewIds.put(2131296982, 5);
        sViewIds.put(2131296981, 6);
        sViewIds.put(2131296983, 7);
        sViewIds.put(2131296985, 8);
        sViewIds.put(2131296979, 9);
        sViewIds.put(2131296984, 10);
        sViewIds.put(2131296977, 11);
    }



}
