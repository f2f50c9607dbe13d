/*
 * Binds a layout whose root FrameLayout holds a RecyclerView and a ViewStub, and it keeps no bound
 * variables. The public constructor has mapBindings fill a three-slot array from the view tree.
 * The private constructor passes slots 1 and 2 to the base class and keeps slot 0, then calls
 * invalidateAll to mark the binding dirty and ask for a rebind. executeBindings clears the flag
 * and passes the rebind on to the stub's binding, but only once the stub has been inflated.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

public class ContainerBinding extends ListBaseBinding  {

    /**
     * Maps a view id to its slot in the bindings array; slot 0 has no entry and is read as the
     * root layout.
     */
    public static final SparseIntArray viewIds = new SparseIntArray();
    static {
        viewIds.put(2131297040, 1);
        viewIds.put(2131296886, 2);
    }
    public final android.widget.FrameLayout rootLayout;

    public ContainerBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, viewIds));
    }
    private ContainerBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , new androidx.databinding.ViewStubProxy((android.view.ViewStub) bindings[2])
            , (androidx.recyclerview.widget.RecyclerView) bindings[1]
            );
        // Making this binding the stub's container means a binding inflated from the stub later is
        // tied to this one.
        this.stubHolder.setContainingBinding(this);
        this.rootLayout = (android.widget.FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // dirtyFlags starts as all ones from its initializer, which runs right after
                // super(...) returns; this call replaces it with 0x1.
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
        // getBinding returns null until the stub is inflated, so nothing is passed on before then.
        ViewDataBinding stubBinding = stubHolder.getBinding();
        if (stubBinding != null) {
            stubBinding.executePendingBindings();
        }
    }
    // dirty flag
    public long dirtyFlags = 0xffffffffffffffffL;
}
