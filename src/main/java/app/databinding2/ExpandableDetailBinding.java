/*
 * Binds a layout with a ConstraintLayout root and seven id-mapped views, passed to
 * AbstractCoverBinding. The view at slot 4 is wrapped in a ViewStubProxy that the base exposes as
 * placeholderStub. The public constructor maps the tree once into eight slots. The private
 * constructor assigns the fields, links placeholderStub to this binding, tags the root and calls
 * invalidateAll(). The single dirty bit 0x1 is set only by invalidateAll() and cleared by
 * executeBindings(), which then runs the stub's binding if it exists.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewStub;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.miroria.wearkid.ui.widget.RoundCornerImageView;

public class ExpandableDetailBinding extends AbstractCoverBinding  {

    /**
     * Slot numbers here set which array index each cast in the private constructor reads. The id
     * at slot 4 must belong to a ViewStub.
     */
    public static final SparseIntArray viewIdIndex = new SparseIntArray();
    /**
     * Every bit set at first, so hasPendingBindings() is true before the first executeBindings().
     */
    public long mDirtyFlags = -1L;
    public final ConstraintLayout rootLayout;

    static {
        viewIdIndex.put(2131296885, 1);
        viewIdIndex.put(2131296369, 2);
        viewIdIndex.put(2131296890, 3);
        viewIdIndex.put(2131297003, 4);
        viewIdIndex.put(2131296859, 5);
        viewIdIndex.put(2131297187, 6);
        viewIdIndex.put(2131297185, 7);
    }

    public ExpandableDetailBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Eight slots, with no included layouts, so null is passed for them.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, null, viewIdIndex));
    }

    // Receives the views mapped once by the public constructor
    private ExpandableDetailBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 0, so onFieldChange() never handles a change.
        super(bindingComponent, root, 0
                , (View) bindings[2],
                (LinearLayout) bindings[5],
                (View) bindings[1],
                (RoundCornerImageView) bindings[3],
                new androidx.databinding.ViewStubProxy((ViewStub) bindings[4]),
                (TextView) bindings[7],
                (TextView) bindings[6]);
        this.rootLayout = (ConstraintLayout) bindings[0];
        // Clears the root's layout marker tag after mapping.
        this.rootLayout.setTag(null);
        // Stores this binding on placeholderStub, after the super call that creates it.
        this.placeholderStub.setContainingBinding(this);
        // Lets the root view be resolved back to this binding.
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only bit in use. It replaces the initial -1.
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
        // With no observed fields, every change returns false.
        switch (localFieldId) {
        default:
        return false;
        }
    }


    /**
     * Clears the flags, then calls executePendingBindings() on placeholderStub.getBinding() when it is not null.
     */
    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        ViewDataBinding binding = placeholderStub.getBinding();
        if (binding != null) {
            binding.executePendingBindings();
        }
    }
}
