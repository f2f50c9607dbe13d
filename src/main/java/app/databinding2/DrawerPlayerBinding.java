/*
 * Binds a player drawer layout holding a list and two view stubs: mapBindings fills ten slots, the
 * private constructor wraps both stubs in ViewStubProxy objects, hands eight views to the base
 * class and keeps the two outer containers itself. After linking both stubs and tagging the root,
 * it calls invalidateAll to schedule the first pass. executeBindings clears the dirty flag and
 * forwards pending work to whichever stub layouts have inflated.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;

import com.miroria.wearkid.ui.widget.background.DrawPartConstraintLayout;

public class DrawerPlayerBinding extends GroupRecyclerBaseBinding {

    public DrawerPlayerBinding(androidx.databinding.DataBindingComponent bindingComponent, View view) {
        // Slots 0 and 1 have no sViewIds entry and are filled from the views' binding tags; slots
        // 2 to 9 come from the id table.
        this(bindingComponent, view, mapBindings(bindingComponent, view, 10, null, sViewIds));
    }

    private DrawerPlayerBinding(androidx.databinding.DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view,
                0,
                new androidx.databinding.ViewStubProxy((ViewStub) bindings[9]),
                (ImageView) bindings[6],
                (View) bindings[2],
                (Group) bindings[3],
                new androidx.databinding.ViewStubProxy((ViewStub) bindings[8]),
                (RecyclerView) bindings[7],
                (TextView) bindings[5],
                (View) bindings[4]
        );

        // ViewStubProxy binds the inflated layout using its containing binding's component, so
        // each link has to be made before its stub inflates.
        this.headerStub.setContainingBinding(this);
        this.queueLayout = (LinearLayout) bindings[0];
        this.queueLayout.setTag(null);
        this.controlPanel = (DrawPartConstraintLayout) bindings[1];
        this.controlPanel.setTag(null);
        this.footerStub.setContainingBinding(this);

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
        // Each stub is checked on its own, since either, both or neither may have been inflated.
        if (headerStub.getBinding() != null) {
            headerStub.getBinding().executePendingBindings();
        }
        if (footerStub.getBinding() != null) {
            footerStub.getBinding().executePendingBindings();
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


    public final LinearLayout queueLayout;
    public final DrawPartConstraintLayout controlPanel;

    /**
     * Set to 1 by the constructor's invalidateAll and back to 0 by executeBindings;
     * hasPendingBindings reads nothing else.
     */
    public long mDirtyFlags = 0xffffffffffffffffL;

    // view id -> index in the bindings array
    public static final SparseIntArray sViewIds;

    static {
        sViewIds = new SparseIntArray();
        sViewIds.put(2131296885, 2);
        sViewIds.put(2131296895, 3);
        sViewIds.put(2131297264, 4);
        sViewIds.put(2131297249, 5);
        sViewIds.put(2131296829, 6);
        sViewIds.put(2131297043, 7);
        sViewIds.put(2131296936, 8);
        sViewIds.put(2131296550, 9);
    }


}
