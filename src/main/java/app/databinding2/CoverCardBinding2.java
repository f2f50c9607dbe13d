/*
 * Binds a cover-card layout without writing any values to it: mapBindings collects eight slots
 * into an array, the private constructor casts them into the base fields, and invalidateAll
 * schedules the first pass. executeBindings only clears the dirty flag and passes pending work on
 * to the placeholder stub's own binding once that stub has inflated.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewStub;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.miroria.wearkid.ui.widget.RoundCornerImageView;

public class CoverCardBinding2 extends AbstractCoverBinding {


    public CoverCardBinding2(androidx.databinding.DataBindingComponent bindingComponent, View view) {
        // Slot 0 is the root, found through its binding tag rather than sViewIds; slots 1 to 7
        // come from the id table.
        this(bindingComponent, view, mapBindings(bindingComponent, view, 8, null, sViewIds));
    }

    private CoverCardBinding2(androidx.databinding.DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view,
                0,
                (View) bindings[2],
                (LinearLayout) bindings[5],
                (View) bindings[1],
                (RoundCornerImageView) bindings[3],
                new androidx.databinding.ViewStubProxy((ViewStub) bindings[4]),
                (TextView) bindings[7],
                (TextView) bindings[6]
        );
        this.cardRoot = (ConstraintLayout) bindings[0];
        // Clears the binding tag mapBindings used to place this view in slot 0.
        this.cardRoot.setTag(null);

        // the layout inflated from the stub is bound as part of this binding
        this.placeholderStub.setContainingBinding(this);
        // The data binding library looks up a root view's existing binding under this tag key.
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
        // getBinding stays null until the stub inflates, so there is no nested binding to update
        // before then.
        if (placeholderStub.getBinding() != null) {
            placeholderStub.getBinding().executePendingBindings();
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


    public final ConstraintLayout cardRoot;

    public long mDirtyFlags = 0xffffffffffffffffL;

    // view id -> index in the bindings array
    public static final SparseIntArray sViewIds;
    static {
        sViewIds = new SparseIntArray();
        sViewIds.put(2131296885, 1);
        sViewIds.put(2131296369, 2);
        sViewIds.put(2131296890, 3);
        sViewIds.put(2131297003, 4);
        sViewIds.put(2131296859, 5);
        sViewIds.put(2131297187, 6);
        sViewIds.put(2131297185, 7);
    }
}
