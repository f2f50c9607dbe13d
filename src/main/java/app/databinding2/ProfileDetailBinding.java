/*
 * Binds a profile detail layout with no bound variables. It has a root FrameLayout, a nested
 * ConstraintLayout, two view stubs, a RecyclerView and header texts. mapBindings fills ten slots.
 * The private constructor wraps slots 9 and 3 as stubOne and stubTwo, passes the rest to
 * ProfileLayoutBinding, and makes this binding the container of both stubs. A rebind clears
 * dirtyFlags and then runs whichever stub bindings exist, stubOne before stubTwo.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

public class ProfileDetailBinding extends ProfileLayoutBinding  {

    /**
     * Slot 0 has no id entry; it is the root FrameLayout, passed as frameContainer.
     */
    public static final SparseIntArray viewIds = new SparseIntArray();
    static {
        viewIds.put(2131296885, 1);
        viewIds.put(2131297049, 2);
        viewIds.put(2131296936, 3);
        viewIds.put(2131296961, 4);
        viewIds.put(2131297300, 5);
        viewIds.put(2131296834, 6);
        viewIds.put(2131297289, 7);
        viewIds.put(2131297288, 8);
        viewIds.put(2131296553, 9);
    }

    public ProfileDetailBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Ten slots: nine listed ids plus the root.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, null, viewIds));
    }
    private ProfileDetailBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , new androidx.databinding.ViewStubProxy((android.view.ViewStub) bindings[9])
            , (com.miroria.wearkid.ui.widget.CircleImageView) bindings[6]
            , (android.view.View) bindings[1]
            , new androidx.databinding.ViewStubProxy((android.view.ViewStub) bindings[3])
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            , (android.widget.FrameLayout) bindings[0]
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            , (android.widget.TextView) bindings[8]
            , (com.miroria.wearkid.ui.widget.MarqueeTextView) bindings[7]
            , (android.widget.TextView) bindings[5]
            );
        // Both proxies are attached before invalidateAll, so a binding later inflated from either
        // stub has this binding as its container.
        this.stubOne.setContainingBinding(this);
        this.stubTwo.setContainingBinding(this);
        this.frameContainer.setTag(null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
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
        synchronized(this) {
            this.dirtyFlags = 0;
        }
        // Each stub returns null from getBinding until it is inflated, so either one may be
        // skipped.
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
