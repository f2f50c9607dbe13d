package app.history.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public class HistoryQuestionContentBindingImpl extends HistoryQuestionContentBinding {

    public long dirtyFlags = -1;

    /**
     * Built from an array of root views, as an included layout; one slot holds the list.
     */
    public HistoryQuestionContentBindingImpl(b.k.f_2 bindingComponent, View[] roots) {
        this(bindingComponent, roots, ViewDataBinding.m(bindingComponent, roots, 1, null, null));
    }

    // The views are mapped once; index 0 is the list
    private HistoryQuestionContentBindingImpl(b.k.f_2 bindingComponent, View[] roots, Object[] bindings) {
        // roots[0] becomes this binding's root, so the array must hold at least one view.
        super(bindingComponent, roots[0], 0
            , (RecyclerView) bindings[0]
        );
        this.chapterList.setTag(null);
        r(roots);
        i();
    }

    @Override
    public void c() {
        // Nothing is bound, so clearing the flag is the whole pass.
        synchronized (this) {
            dirtyFlags = 0;
        }
    }

    @Override
    public boolean h() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void i() {
        synchronized (this) {
            dirtyFlags = 1;
        }
        q();
    }

    @Override
    public boolean n(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
