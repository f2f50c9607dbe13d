/*
 * Binds a loading layout with a ConstraintLayout root at slot 0 and nine id-mapped views, passed
 * to FragmentLoadingBinding. Slot 8 is the LoadingView, and slot 9 is wrapped in a ViewStubProxy.
 * The private constructor receives the ten-slot array, links the stub proxy, tags the root and
 * calls invalidateAll(). The single dirty bit 0x1 is set only by invalidateAll() and cleared by
 * executeBindings(), which then runs the stub's binding once it exists.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.miroria.wearkid.ui.widget.LoadingView;

public class LoadingDetailBinding extends FragmentLoadingBinding {

    /**
     * Slot numbers here set which index each cast in the private constructor reads. Slot 9 must be
     * a ViewStub.
     */
    public static final SparseIntArray viewIdIndex = new SparseIntArray();
    /**
     * All bits set at first, so the binding counts as pending until executeBindings() first runs.
     */
    public long mDirtyFlags = -1L;
    public final ConstraintLayout rootLayout;

    static {
        viewIdIndex.put(2131296424, 1);
        viewIdIndex.put(2131296431, 2);
        viewIdIndex.put(2131296429, 3);
        viewIdIndex.put(2131296422, 4);
        viewIdIndex.put(2131297350, 5);
        viewIdIndex.put(2131296427, 6);
        viewIdIndex.put(2131296428, 7);
        viewIdIndex.put(2131296885, 8);
        viewIdIndex.put(2131296936, 9);
    }

    public LoadingDetailBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Ten slots, with no included layouts.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, null, viewIdIndex));
    }

    // Receives the views mapped once by the public constructor
    private LoadingDetailBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 0, so onFieldChange() never handles a change.
        super(bindingComponent, root, 0
                , (TextView) bindings[4],
                (View) bindings[1],
                (ImageView) bindings[6],
                (TextView) bindings[7],
                (TextView) bindings[3],
                (ImageView) bindings[2],
                (LoadingView) bindings[8],
                new androidx.databinding.ViewStubProxy((ViewStub) bindings[9]),
                (ImageView) bindings[5]);
        this.rootLayout = (ConstraintLayout) bindings[0];
        // Clears the root's layout marker tag after mapping.
        this.rootLayout.setTag(null);
        // Links the stub proxy to this binding, so its inflated binding is tied to it.
        this.stubHolder.setContainingBinding(this);
        // Lets the root view be resolved back to this binding.
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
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
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so every change returns false.
        switch (localFieldId) {
            default:
                return false;
        }
    }


    /**
     * Resets the flags, then calls executePendingBindings() on stubHolder.getBinding() if it is set.
     */
    @Override
    public void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
        ViewDataBinding binding = stubHolder.getBinding();
        if (binding != null) {
            binding.executePendingBindings();
        }
    }
}
