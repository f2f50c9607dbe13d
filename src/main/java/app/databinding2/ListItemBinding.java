/*
 * Binds a list item layout, made of a RecyclerView, a View, two ImageViews and a TextView in a
 * root ConstraintLayout, with no bound variables. mapBindings fills six slots. Slots 1 to 5 go to
 * RecyclerBaseBinding in its parameter order, and slot 0 becomes rootLayout. invalidateAll at the
 * end of construction sets the single dirty bit and requests a rebind, which only clears that bit.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;

public class ListItemBinding extends RecyclerBaseBinding  {

    /**
     * Maps view ids to slots 1 to 5. For example, the view found under the third listed id lands
     * in slot 3, which is cast to RecyclerView and passed as the first view argument to super.
     */
    public static final SparseIntArray viewIds = new SparseIntArray();
    static {
        viewIds.put(2131296424, 1);
        viewIds.put(2131296431, 2);
        viewIds.put(2131296420, 3);
        viewIds.put(2131296427, 4);
        viewIds.put(2131296428, 5);
    }
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public ListItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, viewIds));
    }
    private ListItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            , (android.view.View) bindings[1]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.ImageView) bindings[2]
            );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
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
    }
    // dirty flag
    public long dirtyFlags = 0xffffffffffffffffL;
}
