/*
 * Maps a settings screen into eleven slots and passes ten of the views, among them a SwitchCompat
 * at slot 8, to SettingsBaseBinding. The ScrollView at slot 0 is kept here. The private
 * constructor assigns fields, clears the root tag, registers this binding on the root and calls
 * invalidateAll(). With no observed fields, the single dirty bit is set only by invalidateAll()
 * and cleared by executeBindings().
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.ViewDataBinding;

/**
 * Settings layout with a ScrollView at slot 0 and no stub or included binding. executeBindings() therefore only
 * clears the flags.
 */
public class SettingsBinding extends SettingsBaseBinding {

    /**
     * Ids 1 to 10 each map to one slot. The casts in the private constructor depend on the widget
     * type at each slot.
     */
    public static final SparseIntArray viewIdIndex = new SparseIntArray();
    /**
     * All bits set at first, so hasPendingBindings() is true until the first executeBindings().
     */
    public long mDirtyFlags = -1L;
    public final ScrollView scrollRoot;

    static {
        viewIdIndex.put(2131296909, 1);
        viewIdIndex.put(2131296410, 2);
        viewIdIndex.put(2131296411, 3);
        viewIdIndex.put(2131296412, 4);
        viewIdIndex.put(2131296409, 5);
        viewIdIndex.put(2131296386, 6);
        viewIdIndex.put(2131296406, 7);
        viewIdIndex.put(2131297152, 8);
        viewIdIndex.put(2131296393, 9);
        viewIdIndex.put(2131296404, 10);
    }

    public SettingsBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Eleven slots, with no included layouts, so null is passed for them.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, null, viewIdIndex));
    }

    // Receives the views mapped once by the public constructor
    private SettingsBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 0, so onFieldChange() has no cases.
        super(bindingComponent, root, 0
                , (TextView) bindings[6],
                (TextView) bindings[9],
                (TextView) bindings[10],
                (RelativeLayout) bindings[7],
                (TextView) bindings[5],
                (RelativeLayout) bindings[2],
                (TextView) bindings[3],
                (TextView) bindings[4],
                (TextView) bindings[1],
                (SwitchCompat) bindings[8]);
        this.scrollRoot = (ScrollView) bindings[0];
        // Clears the root's layout marker tag after mapping.
        this.scrollRoot.setTag(null);
        // Lets the root view be resolved back to this binding.
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }

    /**
     * Sets the rebind flag under the shared lock, then calls requestRebind() outside it.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Any nonzero value, including the initial -1, counts as pending.
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so every change returns false.
        switch (localFieldId) {
            default:
                return false;
        }
    }


    @Override
    public void executeBindings() {
        // Only the flags are reset. No views are written here.
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
