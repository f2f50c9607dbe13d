/*
 * Binds a web page layout with no expressions. Five slots are mapped; four keyed views (a progress
 * bar, a marquee title, a text view and a WebView) go to WebPanelBinding, and the root
 * ConstraintLayout stays here. Its binding cycle is only a pending flag: invalidateAll sets it and
 * executeBindings clears it without touching any view.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.miroria.wearkid.ui.widget.MarqueeTextView;

public class WebBindingImpl extends WebPanelBinding {
    public long mDirtyFlags;
    public final ConstraintLayout rootLayout;
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131297306, 1);
        sViewsWithIds.put(2131297344, 2);
        sViewsWithIds.put(2131296972, 3);
        sViewsWithIds.put(2131297329, 4);
    }

    public WebBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }

    private WebBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The argument order differs from the slot order: slot 3 is the progress bar, 1 the
        // marquee text, 4 the text view and 2 the WebView.
        super(bindingComponent, root, 0
                , (ProgressBar) bindings[3], (MarqueeTextView) bindings[1], (TextView) bindings[4], (WebView) bindings[2]);
        this.mDirtyFlags = -1L;
        this.rootLayout = ((ConstraintLayout) bindings[0]);
        this.rootLayout.setTag(null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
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
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Zero local fields are observed, so this is always false.
        return false;
    }

    @Override
    public void executeBindings() {
        // Nothing else runs, because no view here has a bound value; clearing the flag makes
        // hasPendingBindings return false.
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
