/*
 * Maps a pager container layout into four slots and passes them to PagerContainerBinding. No
 * expressions are bound, so the class only tracks one pending flag, tags the root with this
 * binding and forwards binding to whatever the ViewStub inflated. Its slot table and constructor
 * match those of PagerBindingImpl.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import com.miroria.wearkid.ui.widget.SwipeInterceptViewPager;

public class PagerContainerBindingImpl extends PagerContainerBinding {
    public long mDirtyFlags;
    public static final SparseIntArray sViewsWithIds;

    static {
        // Three keyed views take slots 1 to 3, while the root fills slot 0.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131296625, 1);
        sViewsWithIds.put(2131297154, 2);
        sViewsWithIds.put(2131297086, 3);
    }

    public PagerContainerBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }

    private PagerContainerBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The arguments are slot 0 as the frame, slot 1 as the pager, slot 3 wrapped in a new
        // ViewStubProxy, then slot 2 as the linear layout; zero local fields are reserved.
        super(bindingComponent, root, 0
                , (FrameLayout) bindings[0], (SwipeInterceptViewPager) bindings[1]
                , new androidx.databinding.ViewStubProxy((ViewStub) bindings[3]),
                (LinearLayout) bindings[2]);
        this.mDirtyFlags = -1L;
        this.container.setTag(null);
        // the stub's binding is contained in this one
        this.stubHolder.setContainingBinding(this);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // A single bit, 0x1, assigned rather than ORed because the layout has no expressions
            // to track separately.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Only this binding's flag is checked; the stub's binding is not asked.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false, since the constructor reserves no local fields to observe.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
        // Forwarded only when the holder's getBinding() is non-null.
        ViewDataBinding stubBinding = this.stubHolder.getBinding();
        if (stubBinding != null) {
            stubBinding.executePendingBindings();
        }
    }
}
