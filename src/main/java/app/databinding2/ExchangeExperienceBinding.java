package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;

import com.miroria.wearkid.ui.widget.background.DrawPartConstraintLayout;

/**
 * Holds an included binding at slot 3 and observes it as local field 0. Its dirty state is
 * therefore bit 0x1 for changes in the included binding and bit 0x2 for a full rebind.
 */
public class ExchangeExperienceBinding extends ExpandableBaseBinding  {

    public static final ViewDataBinding.IncludedLayouts includedLayouts;
    public static final SparseIntArray viewIdIndex;
    public long mDirtyFlags = -1L;
    public final FrameLayout frameRoot;
    public final DrawPartConstraintLayout drawRoot;

    static {
        // 16 matches the slot count passed to l() below.
        includedLayouts = new ViewDataBinding.IncludedLayouts(16);
        // Slot 3 from this entry is read below as a DrawableTextBindingBase. It holds a binding,
        // not a view, which is why viewIdIndex has no slot 3. The leading 1 matches the slot read
        // as drawRoot.
        includedLayouts.setIncludes(1
            , new String[] {"note_exchange_experience_layout"}
            , new int[] {3}
            , new int[] {2131493100});
        viewIdIndex = new SparseIntArray();
        // Keys map to slots 2 and 4 to 15. Slots 0 and 1 are read directly, and slot 3 comes from
        // includedLayouts.
        viewIdIndex.put(2131296885, 2);
        viewIdIndex.put(2131297149, 4);
        viewIdIndex.put(2131296936, 5);
        viewIdIndex.put(2131296385, 6);
        viewIdIndex.put(2131296397, 7);
        viewIdIndex.put(2131297295, 8);
        viewIdIndex.put(2131296847, 9);
        viewIdIndex.put(2131296589, 10);
        viewIdIndex.put(2131297248, 11);
        viewIdIndex.put(2131297247, 12);
        viewIdIndex.put(2131296944, 13);
        viewIdIndex.put(2131297272, 14);
        viewIdIndex.put(2131297274, 15);
    }

    public ExchangeExperienceBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 16, includedLayouts, viewIdIndex));
    }

    // Receives the views mapped once by the public constructor
    private ExchangeExperienceBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count is 1, for the included binding at id 0 handled in onFieldChange().
        super(bindingComponent, root, 1
                , (TextView) bindings[6],
                (TextView) bindings[7],
                (LinearLayout) bindings[10],
                (ImageView) bindings[9],
                (View) bindings[2],
                new androidx.databinding.ViewStubProxy((ViewStub) bindings[5]),
                (DrawableTextBindingBase) bindings[3],
                (LinearLayout) bindings[13],
                (NestedScrollView) bindings[4],
                (TextView) bindings[12],
                (TextView) bindings[11],
                (TextView) bindings[14],
                (TextView) bindings[15],
                (TextView) bindings[8]);
        this.frameRoot = (FrameLayout) bindings[0];
        this.frameRoot.setTag(null);
        this.drawRoot = (DrawPartConstraintLayout) bindings[1];
        this.drawRoot.setTag(null);
        this.stubHolder.setContainingBinding(this);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Uses bit 0x2 so that it never collides with the 0x1 bit set by
                // onChangeExperienceBinding.
                mDirtyFlags = 0x2L;
        }
        // Calls invalidateAll() on the included binding too. It must not be null here, or this call throws.
        experienceBinding.invalidateAll();
        requestRebind();
    }

    /**
     * Pending if either this binding's flags or the included binding's hasPendingBindings() report work.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (experienceBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeExperienceBinding((DrawableTextBindingBase) object, fieldId);
        }
        return false;
    }
    /**
     * Only fieldId 0 sets bit 0x1. For example, after invalidateAll() the flags are 0x2, and such a change
     * makes them 0x3. Any other fieldId returns false and leaves the flags as they are.
     */
    private boolean onChangeExperienceBinding(DrawableTextBindingBase binding, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    /**
     * Clears this binding first, then calls executePendingBindings() on the included binding, then calls executePendingBindings() on the
     * stub's getBinding() if it is set.
     */
    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        experienceBinding.executePendingBindings();
        ViewDataBinding binding = stubHolder.getBinding();
        if (binding != null) {
            binding.executePendingBindings();
        }
    }
}
