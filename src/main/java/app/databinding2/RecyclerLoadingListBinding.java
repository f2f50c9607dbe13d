/*
 * Binds a list layout whose RelativeLayout root at slot 0 becomes listLayout, with four id-mapped
 * views for the text, list, loading view and stub. The private constructor receives the five-slot
 * array, wraps slot 4 in a ViewStubProxy, links it to this binding, tags the root and calls
 * invalidateAll(). The single dirty bit 0x1 is set only by invalidateAll() and cleared by
 * executeBindings(), which then runs the stub's binding if it exists.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewStub;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.miroria.wearkid.ui.widget.LoadingView;

public class RecyclerLoadingListBinding extends RecyclerLoadingBinding2 {

    /**
     * Slot 2 must hold the RecyclerView, slot 3 the LoadingView and slot 4 a ViewStub, matching
     * the casts below.
     */
    public static final SparseIntArray viewIdIndex = new SparseIntArray();
    /**
     * Starts with every bit set, so it counts as pending until executeBindings() first runs.
     */
    public long mDirtyFlags = -1L;

    static {
        viewIdIndex.put(2131296338, 1);
        viewIdIndex.put(2131297036, 2);
        viewIdIndex.put(2131296889, 3);
        viewIdIndex.put(2131296936, 4);
    }

    public RecyclerLoadingListBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, viewIdIndex));
    }

    // Receives the views mapped once by the public constructor
    private RecyclerLoadingListBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 0, so onFieldChange() never handles a change.
        super(bindingComponent, root, 0
                , (RelativeLayout) bindings[0],
                (TextView) bindings[1],
                (LoadingView) bindings[3],
                new androidx.databinding.ViewStubProxy((ViewStub) bindings[4]),
                (RecyclerView) bindings[2]);
        // listLayout is the root from slot 0, so clearing its tag clears the root's layout marker.
        this.listLayout.setTag(null);
        this.stubHolder.setContainingBinding(this);
        // Lets the root view be resolved back to this binding.
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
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
     * Resets the flags, then calls executePendingBindings() on stubHolder.getBinding() only when it is set.
     */
    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        ViewDataBinding binding = stubHolder.getBinding();
        if (binding != null) {
            binding.executePendingBindings();
        }
    }
}
