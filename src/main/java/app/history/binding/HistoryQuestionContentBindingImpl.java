/*
 * Concrete binding for the included content layout, built from one or more root views. It observes
 * nothing, and its dirty flags only record whether executeBindings() has run since the last
 * invalidateAll().
 */
package app.history.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public class HistoryQuestionContentBindingImpl extends HistoryQuestionContentBinding {

    public long dirtyFlags = -1;

    public HistoryQuestionContentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View[] roots) {
        // One slot, index 0, holds the list; no include or id tables are passed.
        this(bindingComponent, roots, ViewDataBinding.mapBindings(bindingComponent, roots, 1, null, null));
    }

    // The views are mapped once; index 0 is the list
    private HistoryQuestionContentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View[] roots, Object[] bindings) {
        super(bindingComponent, roots[0], 0
            , (RecyclerView) bindings[0]
        );
        // The list is slot 0; this clears its tag after mapping.
        this.recyclerView.setTag(null);
        // Tags each root with this binding, so a lookup from any of them finds it.
        setRootTag(roots);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
