/*
 * Binds a scrolling item layout that has no bound expressions. The constructor maps nine slots,
 * passes seven of them to ItemBinding, keeps the scroll view and root layout itself, and links the
 * stub holder to this binding. invalidateAll and executeBindings only set and clear a pending
 * flag, and executeBindings also forwards to the binding of the inflated stub.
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

import com.miroria.wearkid.ui.widget.RoundCornerImageView;

public class ItemScrollBindingImpl extends ItemBinding {
    public long mDirtyFlags;
    public final NestedScrollView scrollView;
    public final ConstraintLayout rootLayout;
    public static final SparseIntArray sViewsWithIds;

    static {
        // Keys map to slots 2 to 8; slots 0 and 1, the scroll view and the root layout, are found
        // without a key.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131296885, 2);
        sViewsWithIds.put(2131296832, 3);
        sViewsWithIds.put(2131296971, 4);
        sViewsWithIds.put(2131297003, 5);
        sViewsWithIds.put(2131297190, 6);
        sViewsWithIds.put(2131297186, 7);
        sViewsWithIds.put(2131297185, 8);
    }

    public ItemScrollBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, null, sViewsWithIds));
    }

    private ItemScrollBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Following ItemBinding's field assignments, slot 2 becomes contentView, slot 4 imageView,
        // slot 5 the stub holder, slot 8 titleText and slot 6 subtitleText. Slots 3 and 7 are
        // passed as well.
        super(bindingComponent, root, 0
                , (ImageView) bindings[3], (View) bindings[2]
                , (RoundCornerImageView) bindings[4], new androidx.databinding.ViewStubProxy((ViewStub) bindings[5])
                , (TextView) bindings[8], (ImageView) bindings[7], (TextView) bindings[6]);
        // Set after super returns; invalidateAll below replaces it with 0x1.
        this.mDirtyFlags = -1L;
        this.scrollView = ((NestedScrollView) bindings[0]);
        this.scrollView.setTag(null);
        this.rootLayout = ((ConstraintLayout) bindings[1]);
        this.rootLayout.setTag(null);
        // the stub's binding is contained in this one
        this.stub.setContainingBinding(this);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x1 is the only bit; it just forces the next executeBindings to run.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // True only for this binding's own flag; the stub's binding is not asked.
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No local fields are observed (count 0), so no field change can require a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
        // Skipped while getBinding() is null.
        ViewDataBinding stubBinding = this.stub.getBinding();
        if (stubBinding != null) {
            stubBinding.executePendingBindings();
        }
    }
}
