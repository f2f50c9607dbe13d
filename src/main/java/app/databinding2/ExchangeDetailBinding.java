/*
 * Binds an expandable detail layout with a nested included binding and a view stub, and observes
 * the nested binding as local field 0. The public constructor has mapBindings build fifteen slots
 * from viewIds and includedLayouts. The private constructor passes them to ExpandableBaseBinding
 * and then attaches the stub proxy to this binding. invalidateAll sets the full-invalidation bit
 * and invalidates the nested binding too. executeBindings resets dirtyFlags, then runs the nested
 * binding and any inflated stub binding, in that order.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

public class ExchangeDetailBinding extends ExpandableBaseBinding  {

    public static final ViewDataBinding.IncludedLayouts includedLayouts;
    static {
        // Slot 1, the root ConstraintLayout, holds the include, and the included binding goes to
        // slot 3. The table is sized to the same fifteen slots as the bindings array.
        includedLayouts = new ViewDataBinding.IncludedLayouts(15);
        includedLayouts.setIncludes(1, new String[] {"note_exchange_experience_layout"}
            , new int[] {3}
            , new int[] {2131493100});
    }
    public static final SparseIntArray viewIds = new SparseIntArray();
    static {
        // Only views that have ids appear here. Slot 0, the NestedScrollView, and slots 1 and 3,
        // which come from the include table, do not.
        viewIds.put(2131296885, 2);
        viewIds.put(2131296936, 4);
        viewIds.put(2131296385, 5);
        viewIds.put(2131296397, 6);
        viewIds.put(2131297295, 7);
        viewIds.put(2131296847, 8);
        viewIds.put(2131296589, 9);
        viewIds.put(2131297248, 10);
        viewIds.put(2131297247, 11);
        viewIds.put(2131296944, 12);
        viewIds.put(2131297272, 13);
        viewIds.put(2131297274, 14);
    }
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public ExchangeDetailBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, includedLayouts, viewIds));
    }
    private ExchangeDetailBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 lets ViewDataBinding track the included binding under id 0.
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.ImageView) bindings[8]
            , (android.view.View) bindings[2]
            , new androidx.databinding.ViewStubProxy((android.view.ViewStub) bindings[4])
            , (DrawableTextBindingBase) bindings[3]
            , (android.widget.LinearLayout) bindings[12]
            , (androidx.core.widget.NestedScrollView) bindings[0]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[7]
            );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
        this.rootLayout.setTag(null);
        this.stubHolder.setContainingBinding(this);
        this.scrollRoot.setTag(null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the full-invalidation bit and 0x1 the nested-change bit, so either one
                // left set keeps hasPendingBindings true.
                dirtyFlags = 0x2L;
        }
        experienceBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // A nested binding with pending work makes this binding pending too, even when its own
        // flags are 0.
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
    private boolean onChangeExperienceBinding(DrawableTextBindingBase ExperienceBinding, int fieldId) {
        // fieldId 0 is the only id that marks this binding dirty. For example, a call with fieldId
        // 5 returns false and sets no bit.
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            this.dirtyFlags = 0;
        }
        experienceBinding.executePendingBindings();
        // A stub that has not been inflated returns null here and is skipped.
        ViewDataBinding stubBinding = stubHolder.getBinding();
        if (stubBinding != null) {
            stubBinding.executePendingBindings();
        }
    }
    // dirty flag
    public long dirtyFlags = 0xffffffffffffffffL;
}
