/*
 * Binds a pager container layout with no bound expressions. Four slots are mapped; the frame,
 * pager, ViewStub holder and linear layout are handed to PagerContainerBinding, and the root is
 * tagged with this binding. Rebinding only clears a pending flag and runs pending bindings on the
 * stub's inflated binding, if there is one.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import com.miroria.wearkid.ui.widget.SwipeInterceptViewPager;

public class PagerBindingImpl extends PagerContainerBinding {
    public long mDirtyFlags;
    public static final SparseIntArray sViewsWithIds;

    static {
        // Keys fill slots 1 to 3; slot 0, the root FrameLayout, is found without a key.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131296625, 1);
        sViewsWithIds.put(2131297154, 2);
        sViewsWithIds.put(2131297086, 3);
    }

    public PagerBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }

    private PagerBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The superclass argument order is not the slot order: the stub in slot 3 comes before the
        // linear layout in slot 2.
        super(bindingComponent, root, 0
                , (FrameLayout) bindings[0], (SwipeInterceptViewPager) bindings[1]
                , new androidx.databinding.ViewStubProxy((ViewStub) bindings[3]),
                (LinearLayout) bindings[2]);
        this.mDirtyFlags = -1L;
        // container is a superclass field; its tag is cleared here once mapping is done.
        this.container.setTag(null);
        // the stub's binding is contained in this one
        this.stubHolder.setContainingBinding(this);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // The single bit is assigned, not ORed, because there is nothing finer to track.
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
        // With zero local fields observed, every field change is ignored.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
        // Nothing is forwarded while getBinding() is null.
        ViewDataBinding stubBinding = this.stubHolder.getBinding();
        if (stubBinding != null) {
            stubBinding.executePendingBindings();
        }
    }
}
