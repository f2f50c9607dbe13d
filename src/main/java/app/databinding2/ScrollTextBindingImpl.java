/*
 * Binds a scrolling text layout into FourTextBindingBase from five slots. Slot 0 is the
 * NestedScrollView root kept here, and slots 1 to 4 are the four text views. No fields are
 * observed. The lock-guarded flag is set to 0x1 by invalidateAll and cleared by executeBindings,
 * which has nothing else to apply.
 */
package app.databinding2;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.umeng.umcrash.R;

public class ScrollTextBindingImpl extends FourTextBindingBase  {

    @androidx.annotation.Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slot 1 is keyed by R.id.title from the imported resource class; slots 2 to 4 use numeric
        // ids.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.title, 1);
        sViewsWithIds.put(2131296387, 2);
        sViewsWithIds.put(2131296376, 3);
        sViewsWithIds.put(2131296389, 4);
    }
    // views
    @androidx.annotation.NonNull
    public final androidx.core.widget.NestedScrollView scrollView;
    /**
     * All bits set at creation, so a pass is pending until invalidateAll assigns 0x1.
     */
    public long mDirtyFlags = -1L;
    public ScrollTextBindingImpl(@androidx.annotation.Nullable androidx.databinding.DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }
    // receives the views found by mapBindings
    private ScrollTextBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Texts are passed out of slot order: slot 3 becomes firstText, slot 2 secondText, slot 4
        // thirdText and slot 1 fourthText.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[1]
            );
        this.scrollView = (androidx.core.widget.NestedScrollView) bindings[0];
        this.scrollView.setTag(null);
        // Tags the root so the binding can be looked up from the view.
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observed fields, so every id is refused.
        switch (localFieldId) {
            default:
                return false;
        }
    }


    @Override
    public void executeBindings() {
        // The pass only resets the flags.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
