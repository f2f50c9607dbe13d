/*
 * Binds a list screen with a loading view and a view stub: mapBindings fills six slots, the
 * private constructor passes the list, two text views, the loading view and a ViewStubProxy to the
 * base class and keeps the root ConstraintLayout. It then links the stub to itself, tags the root
 * and calls invalidateAll. executeBindings clears the dirty flag and, once the stub has inflated,
 * runs the nested binding's pending work in the same pass.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewStub;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.miroria.wearkid.ui.widget.LoadingView;

public class LoadingListBinding2 extends RecyclerFooterBaseBinding {

    public LoadingListBinding2(androidx.databinding.DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, mapBindings(bindingComponent, view, 6, null, sViewIds));
    }

    private LoadingListBinding2(androidx.databinding.DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view,
                0,
                (RecyclerView) bindings[4]
                , (TextView) bindings[2]
                , (LoadingView) bindings[5]
                , new androidx.databinding.ViewStubProxy((ViewStub) bindings[1])
                , (TextView) bindings[3]
        );
        this.mRootView = (ConstraintLayout) bindings[0];
        this.mRootView.setTag(null);

        // the layout inflated from the stub is bound as part of this binding
        this.emptyStub.setContainingBinding(this);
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
        // Before inflation getBinding returns null, so a stub that was never shown adds no work.
        if (emptyStub.getBinding() != null) {
            emptyStub.getBinding().executePendingBindings();
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Only this binding's own flag counts; a nested stub binding with pending work does
            // not make this return true.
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

    public final ConstraintLayout mRootView;

    /**
     * Starts as all ones, becomes 1 in the constructor's invalidateAll and 0 after
     * executeBindings.
     */
    public long mDirtyFlags = 0xffffffffffffffffL;

    // view id -> index in the bindings array
    public static final SparseIntArray sViewIds;

    static {
        sViewIds = new SparseIntArray();
        sViewIds.put(2131296936, 1);
        sViewIds.put(2131296879, 2);
        sViewIds.put(2131297298, 3);
        sViewIds.put(2131296451, 4);
        sViewIds.put(2131296885, 5);
    }
}
