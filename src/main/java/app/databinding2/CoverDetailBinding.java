/*
 * Binds a layout whose NestedScrollView root holds a ConstraintLayout at slot 1. Seven more views
 * are found by id and passed to AbstractCoverInfoBinding, and the one at slot 8 is wrapped in a
 * ViewStubProxy. The public constructor maps the tree once into nine slots. The private
 * constructor assigns the fields, links the stub proxy to this binding, tags the root and calls
 * invalidateAll(). No local fields are observed, so invalidateAll() alone sets the single dirty
 * bit 0x1, and executeBindings() clears it before forwarding to the stub's binding once the stub
 * is inflated.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;

import com.umeng.umcrash.R;
import com.miroria.wearkid.ui.widget.RoundCornerImageView;

public class CoverDetailBinding extends AbstractCoverInfoBinding  {

    /**
     * Each id maps to a fixed slot in the bindings array. Slot 8 must be a ViewStub because the
     * private constructor casts it for the proxy.
     */
    public static final SparseIntArray viewIdIndex = new SparseIntArray();
    /**
     * Starts with every bit set, so the binding counts as pending until executeBindings() first
     * runs.
     */
    public long mDirtyFlags = -1L;
    public final NestedScrollView scrollRoot;
    public final ConstraintLayout contentLayout;

    static {
        viewIdIndex.put(2131296885, 2);
        viewIdIndex.put(2131296567, 3);
        viewIdIndex.put(R.id.title, 4);
        viewIdIndex.put(2131297186, 5);
        viewIdIndex.put(2131296523, 6);
        viewIdIndex.put(2131297308, 7);
        viewIdIndex.put(2131297003, 8);
    }

    public CoverDetailBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // No included layouts exist, so null is passed in their place. The nine slots are root,
        // content layout and seven mapped ids.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, null, viewIdIndex));
    }

    // Receives the views mapped once by the public constructor
    private CoverDetailBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means nothing is observed, which is why onFieldChange() has no
        // cases.
        super(bindingComponent, root, 0
                , (TextView) bindings[6],
                (RoundCornerImageView) bindings[3],
                (View) bindings[2],
                new androidx.databinding.ViewStubProxy((ViewStub) bindings[8]),
                (ImageView) bindings[5],
                (TextView) bindings[4],
                (TextView) bindings[7]);
        this.scrollRoot = (NestedScrollView) bindings[0];
        // Clears the layout marker tags on slots 0 and 1 after mapping.
        this.scrollRoot.setTag(null);
        this.contentLayout = (ConstraintLayout) bindings[1];
        this.contentLayout.setTag(null);
        // Stores this binding in the stub holder's e field, before the root tag is set and before
        // invalidateAll() runs.
        this.stubHolder.setContainingBinding(this);
        // Lets the root view be resolved back to this binding.
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only flag bit in use. Any nonzero value makes hasPendingBindings()
                // true.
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
        // With no observed fields, every change reports false and never triggers a rebind.
        switch (localFieldId) {
        default:
        return false;
        }
    }


    /**
     * Clears the flags first, then calls executePendingBindings() on the stub holder's getBinding() when it is set. While getBinding() is
     * null, nothing further happens.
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
