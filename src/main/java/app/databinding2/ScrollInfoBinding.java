/*
 * Binds a scrolling information layout: mapBindings fills six slots, the private constructor hands
 * the three text lines, their LinearLayout and one more text view to the base class, and keeps the
 * NestedScrollView root. It then tags the root and invalidates once; executeBindings only clears
 * the dirty flag, since no values are written to the views.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import com.umeng.umcrash.R;

public class ScrollInfoBinding extends AbstractInfoBinding {

    public ScrollInfoBinding(androidx.databinding.DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, mapBindings(bindingComponent, view, 6, null, sViewIds));
    }

    private ScrollInfoBinding(androidx.databinding.DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view,
                0
                , (TextView) bindings[2]
                , (TextView) bindings[3]
                , (TextView) bindings[5]
                , (LinearLayout) bindings[4]
                , (TextView) bindings[1]
        );
        // Slot 0 is the root, placed by its binding tag rather than by sViewIds.
        this.scrollRoot = (NestedScrollView) bindings[0];
        this.scrollRoot.setTag(null);
        view.setTag(androidx.databinding.library.R.id.dataBinding, this);

        invalidateAll();

    }



    @Override
    public void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }

        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();

    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }


    public long mDirtyFlags = 0xffffffffffffffffL;

    // view id -> index in the bindings array
    public static final SparseIntArray sViewIds;
    static {
        sViewIds = new SparseIntArray();
        // This key is read from a constant of the imported R class instead of a literal id; the
        // view it maps becomes slot 1, the last base-constructor argument.
        sViewIds.put(R.id.title, 1);
        sViewIds.put(2131296507, 2);
        sViewIds.put(2131297006, 3);
        sViewIds.put(2131297017, 4);
        sViewIds.put(2131297007, 5);
    }
    public final NestedScrollView scrollRoot;


}
