/*
 * Binds a track information layout: mapBindings fills six slots, five views by id go to the base
 * constructor in its parameter order, and the root ConstraintLayout stays here as rootLayout. The
 * constructor tags the root and calls invalidateAll; each later pass only resets the dirty flag,
 * since executeBindings writes nothing to the views.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

public class TrackInfoBinding extends TextIconBaseBinding {

    public TrackInfoBinding(androidx.databinding.DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, mapBindings(bindingComponent, view, 6, null, sViewIds));
    }

    private TrackInfoBinding(androidx.databinding.DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // The argument order does not follow slot order, so adding a view means updating sViewIds,
        // the array size and this argument list together.
        super(bindingComponent, view,
                0,
                (TextView) bindings[5],
                (ImageView) bindings[1],
                (TextView) bindings[4],
                (LinearLayout) bindings[3],
                (TextView) bindings[2]
        );
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);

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


    public final ConstraintLayout rootLayout;

    /**
     * All ones until the constructor's invalidateAll sets it to 1; cleared to 0 by
     * executeBindings.
     */
    public long mDirtyFlags = 0xffffffffffffffffL;

    // view id -> index in the bindings array
    public static final SparseIntArray sViewIds;
    static {
        sViewIds = new SparseIntArray();
        sViewIds.put(2131297315, 1);
        sViewIds.put(2131297318, 2);
        sViewIds.put(2131297317, 3);
        sViewIds.put(2131297316, 4);
        sViewIds.put(2131297314, 5);
    }



}
