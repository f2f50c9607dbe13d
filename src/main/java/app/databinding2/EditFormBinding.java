/*
 * Binds a form layout of twelve mapped views to the base class, with no bound variables: text
 * fields, labels, a LinearLayout, a GridLayout, a LoadingView, a NestedScrollView and a Button.
 * mapBindings fills thirteen slots using viewIds. The private constructor passes slots 1 to 12 to
 * the base in the base's parameter order rather than slot order, and keeps slot 0 as rootLayout.
 * The constructor ends with invalidateAll, so a rebind is scheduled at once; executeBindings then
 * only clears dirtyFlags.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;

public class EditFormBinding extends FeedBackQuestionBinding  {

    /**
     * Keys are view ids and values are slot indexes 1 to 12; mapBindings puts each view it finds
     * with a listed id into that slot. For example, the Button in slot 10 becomes the eleventh
     * view argument passed to super.
     */
    public static final SparseIntArray viewIds = new SparseIntArray();
    static {
        viewIds.put(2131296933, 1);
        viewIds.put(2131296611, 2);
        viewIds.put(2131296569, 3);
        viewIds.put(2131296901, 4);
        viewIds.put(2131296855, 5);
        viewIds.put(2131296646, 6);
        viewIds.put(2131296566, 7);
        viewIds.put(2131296647, 8);
        viewIds.put(2131296902, 9);
        viewIds.put(2131297137, 10);
        viewIds.put(2131297319, 11);
        viewIds.put(2131296885, 12);
    }
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public EditFormBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Thirteen is the array size: twelve mapped views plus the root at slot 0. There are no
        // included layouts, so the fourth argument is null.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, null, viewIds));
    }
    private EditFormBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.EditText) bindings[7]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[8]
            , (android.widget.LinearLayout) bindings[6]
            , (androidx.gridlayout.widget.GridLayout) bindings[5]
            , (com.miroria.wearkid.ui.widget.LoadingView) bindings[12]
            , (android.widget.TextView) bindings[4]
            , (android.widget.EditText) bindings[9]
            , (androidx.core.widget.NestedScrollView) bindings[1]
            , (android.widget.Button) bindings[10]
            , (android.widget.TextView) bindings[11]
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
