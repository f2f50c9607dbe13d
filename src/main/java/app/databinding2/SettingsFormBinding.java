/*
 * Binds a settings form layout to FeedBackQuestionBinding with no bound variables. It maps eleven
 * views, among them two EditTexts, a GridLayout, a LoadingView, a NestedScrollView and a Button,
 * plus the root ConstraintLayout in slot 0. The private constructor passes slots in the base's
 * parameter order, and a rebind only clears dirtyFlags.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;

public class SettingsFormBinding extends FeedBackQuestionBinding  {

    /**
     * Maps view ids to slots 1 to 11; slot 0 has no entry and becomes rootLayout.
     */
    public static final SparseIntArray viewIds = new SparseIntArray();
    static {
        viewIds.put(2131296933, 1);
        viewIds.put(2131296569, 2);
        viewIds.put(2131296901, 3);
        viewIds.put(2131296855, 4);
        viewIds.put(2131296646, 5);
        viewIds.put(2131296566, 6);
        viewIds.put(2131296647, 7);
        viewIds.put(2131296902, 8);
        viewIds.put(2131297137, 9);
        viewIds.put(2131297319, 10);
        viewIds.put(2131296885, 11);
    }
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public SettingsFormBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Twelve slots: eleven listed ids plus the root. There are no includes, hence the null.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, null, viewIds));
    }
    private SettingsFormBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The third view argument is null, since every slot of this layout is used elsewhere; the
        // base receives null in that position.
        super(bindingComponent, root, 0
            , (android.widget.EditText) bindings[6]
            , (android.widget.TextView) bindings[2]
            , null
            , (android.widget.TextView) bindings[7]
            , (android.widget.LinearLayout) bindings[5]
            , (androidx.gridlayout.widget.GridLayout) bindings[4]
            , (com.miroria.wearkid.ui.widget.LoadingView) bindings[11]
            , (android.widget.TextView) bindings[3]
            , (android.widget.EditText) bindings[8]
            , (androidx.core.widget.NestedScrollView) bindings[1]
            , (android.widget.Button) bindings[9]
            , (android.widget.TextView) bindings[10]
            );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Set to 0x1, which replaces the initial all-ones value, so hasPendingBindings
                // reports true until executeBindings resets it to 0.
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
