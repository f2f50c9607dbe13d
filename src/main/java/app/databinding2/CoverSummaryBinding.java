/*
 * Binds a layout with a ConstraintLayout root at slot 0 and seven id-mapped views, passed to
 * AbstractCoverInfoBinding. The view at slot 7 is wrapped in a ViewStubProxy. The private
 * constructor receives the eight-slot array, links the stub proxy, tags the root and calls
 * invalidateAll(). The single dirty bit 0x1 is set only by invalidateAll() and cleared by
 * executeBindings(), which then runs the stub's binding if it exists.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.umeng.umcrash.R;
import com.miroria.wearkid.ui.widget.RoundCornerImageView;

public class CoverSummaryBinding extends AbstractCoverInfoBinding {

    /**
     * Uses the same seven ids as CoverDetailBinding, each one slot lower, because slot 0 here is
     * the ConstraintLayout itself.
     */
    public static final SparseIntArray viewIdIndex = new SparseIntArray();
    /**
     * All bits start set, so hasPendingBindings() is true until the first executeBindings().
     */
    public long mDirtyFlags = -1L;
    public final ConstraintLayout rootLayout;

    static {
        viewIdIndex.put(2131296885, 1);
        viewIdIndex.put(2131296567, 2);
        viewIdIndex.put(R.id.title, 3);
        viewIdIndex.put(2131297186, 4);
        viewIdIndex.put(2131296523, 5);
        viewIdIndex.put(2131297308, 6);
        viewIdIndex.put(2131297003, 7);
    }

    public CoverSummaryBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, null, viewIdIndex));
    }

    // Receives the views mapped once by the public constructor
    private CoverSummaryBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 0, so onFieldChange() never handles a change.
        super(bindingComponent, root, 0
                , (TextView) bindings[5],
                (RoundCornerImageView) bindings[2],
                (View) bindings[1],
                new androidx.databinding.ViewStubProxy((ViewStub) bindings[7]),
                (ImageView) bindings[4],
                (TextView) bindings[3],
                (TextView) bindings[6]);
        this.rootLayout = (ConstraintLayout) bindings[0];
        // Clears the root's layout marker tag after mapBindings() has read it.
        this.rootLayout.setTag(null);
        // Links the stub proxy to this binding, so a binding inflated from the stub is tied to it.
        this.stubHolder.setContainingBinding(this);
        // Lets the root view be resolved back to this binding.
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Resets the flags to the one rebind bit. requestRebind() is called after the lock is
            // released.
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
        // No observed fields, so every change returns false.
        switch (localFieldId) {
            default:
                return false;
        }
    }


    /**
     * Clears the flags, then calls executePendingBindings() on stubHolder.getBinding() when it is not null.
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
