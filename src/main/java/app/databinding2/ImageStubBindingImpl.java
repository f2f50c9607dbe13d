/*
 * Binds a layout with no bound expressions. The constructor maps six slots, hands the views and a
 * ViewStub holder to CoverBannerBinding, and then marks the root as bound to this binding. At bind
 * time its only work is to forward pending bindings to the binding the stub produced once
 * inflated, so the stub's content is bound together with this layout. onFieldChange always reports
 * no change, because zero local fields are observed.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewStub;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.ViewDataBinding;

import com.miroria.wearkid.ui.widget.RoundCornerImageView;

/**
 * Root ConstraintLayout is in slot 0 and the five ids fill slots 1 to 5. The ViewStub sits in slot
 * 2 and is wrapped in androidx.databinding.ViewStubProxy.
 */
public class ImageStubBindingImpl extends CoverBannerBinding {
    /**
     * The constructor's -1 is overwritten at once by invalidateAll's 0x1, and executeBindings
     * resets the value to 0.
     */
    public long mDirtyFlags;
    public final ConstraintLayout rootLayout;
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131296885, 1);
        sViewsWithIds.put(2131296936, 2);
        sViewsWithIds.put(2131297000, 3);
        sViewsWithIds.put(2131297001, 4);
        sViewsWithIds.put(2131297004, 5);
    }

    public ImageStubBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
    }

    private ImageStubBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local field slots are reserved, which is why onFieldChange has nothing to track;
        // bindings[1] is passed as a plain View.
        super(bindingComponent, root, 0
                , (View) bindings[1], new androidx.databinding.ViewStubProxy((ViewStub) bindings[2]), (Group) bindings[3]
                , (RoundCornerImageView) bindings[4], (TextView) bindings[5]);
        this.mDirtyFlags = -1L;
        this.rootLayout = ((ConstraintLayout) bindings[0]);
        this.rootLayout.setTag(null);
        // the stub's binding is contained in this one
        this.stubHolder.setContainingBinding(this);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        // Called last, once every field is assigned and the stub holder is linked, to schedule the
        // first bind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Sets the bit rather than ORing it in; with no expressions, 0x1 only means that the
            // next executeBindings must run.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True from construction or invalidateAll until executeBindings clears the flags;
            // pending work inside the stub's binding is not consulted here.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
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
