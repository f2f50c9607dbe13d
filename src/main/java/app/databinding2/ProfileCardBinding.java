/*
 * Binds a profile card layout to ProfileHeaderBinding with no bound variables. The layout holds an
 * avatar, an image, a title, a subtitle and a time text in a ConstraintLayout. mapBindings fills
 * six slots, and the root at slot 0 is passed to the base as its rootLayout, so this class has no
 * field of its own for it. Construction ends with invalidateAll, and a rebind only clears
 * dirtyFlags.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;

public class ProfileCardBinding extends ProfileHeaderBinding  {

    public static final SparseIntArray viewIds = new SparseIntArray();
    static {
        viewIds.put(2131296845, 1);
        viewIds.put(2131297300, 2);
        viewIds.put(2131296834, 3);
        viewIds.put(2131297289, 4);
        viewIds.put(2131297288, 5);
    }

    public ProfileCardBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, viewIds));
    }
    private ProfileCardBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.miroria.wearkid.ui.widget.CircleImageView) bindings[3]
            , (android.widget.ImageView) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.TextView) bindings[5]
            , (com.miroria.wearkid.ui.widget.MarqueeTextView) bindings[4]
            , (android.widget.TextView) bindings[2]
            );
        // rootLayout is read through the base field, which super has already set to the view in
        // slot 0.
        this.rootLayout.setTag(null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x1L;
        }
        // Only the 0x1 bit is used; hasPendingBindings reports it until executeBindings clears it.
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
