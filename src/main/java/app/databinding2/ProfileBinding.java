/*
 * Binds a profile list layout whose root includes a nested binding used as bottomBar, which is
 * observed as local field 0, plus two view stubs and a RecyclerView. mapBindings fills nine slots
 * from the ids and the include table. The private constructor wraps slots 8 and 7 in ViewStubProxy
 * objects, attaches both proxies to this binding and keeps slot 0 as rootLayout. A rebind clears
 * dirtyFlags and then runs pending bindings in a fixed order, bottomBar, stubOne, stubTwo,
 * skipping any stub not yet inflated.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

public class ProfileBinding extends ProfileListBinding  {

    public static final ViewDataBinding.IncludedLayouts includedLayouts;
    static {
        // The root at slot 0 holds the include; its binding lands in slot 2 and becomes bottomBar.
        includedLayouts = new ViewDataBinding.IncludedLayouts(9);
        includedLayouts.setIncludes(0, new String[] {"user_rank_bottombar_layout"}
            , new int[] {2}
            , new int[] {2131493158});
    }
    public static final SparseIntArray viewIds = new SparseIntArray();
    static {
        viewIds.put(2131296885, 1);
        viewIds.put(2131296424, 3);
        viewIds.put(2131297012, 4);
        viewIds.put(2131296421, 5);
        viewIds.put(2131296865, 6);
        viewIds.put(2131296936, 7);
        viewIds.put(2131296553, 8);
    }
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public ProfileBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, includedLayouts, viewIds));
    }
    private ProfileBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field: bottomBar at id 0, which onFieldChange sends to onChangeBottomBar.
        super(bindingComponent, root, 1
            , (app.databinding2.ProfileHeaderBinding) bindings[2]
            , (android.widget.TextView) bindings[5]
            , (android.view.View) bindings[3]
            , new androidx.databinding.ViewStubProxy((android.view.ViewStub) bindings[8])
            , (android.widget.ImageView) bindings[6]
            , (android.view.View) bindings[1]
            , new androidx.databinding.ViewStubProxy((android.view.ViewStub) bindings[7])
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            );
        this.stubOne.setContainingBinding(this);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.stubTwo.setContainingBinding(this);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 marks a full invalidation, while 0x1 is set by a change in bottomBar.
                // bottomBar is invalidated as well, so both bindings schedule work.
                dirtyFlags = 0x2L;
        }
        bottomBar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // Also true when only bottomBar has work pending. For example, dirtyFlags is 0 but
        // bottomBar is dirty.
        if (bottomBar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeBottomBar((app.databinding2.ProfileHeaderBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeBottomBar(app.databinding2.ProfileHeaderBinding BottomBar, int fieldId) {
        // Only fieldId 0 sets bit 0x1 and returns true; any other id changes nothing.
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
        // bottomBar is updated before either stub binding.
        bottomBar.executePendingBindings();
        ViewDataBinding stubOneBinding = stubOne.getBinding();
        if (stubOneBinding != null) {
            stubOneBinding.executePendingBindings();
        }
        ViewDataBinding stubTwoBinding = stubTwo.getBinding();
        if (stubTwoBinding != null) {
            stubTwoBinding.executePendingBindings();
        }
    }
    // dirty flag
    public long dirtyFlags = 0xffffffffffffffffL;
}
