package app.history.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewStub;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import androidx.databinding.ViewStubProxy;

import app.res.drawable.HistoryResourceIds;

import com.miroria.wearkid.history.home.widget.HistoryDynastyTitleTextView;
import com.miroria.wearkid.ui.widget.LoadingView;

public class HistoryChapterBindingImpl extends HistoryChapterBinding {

    /**
     * Maps each view id to its slot in the bindings array; slot 0 is the root layout, so ids start
     * at 1.
     */
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(HistoryResourceIds.tv_history_chapter_title, 1);
        sViewsWithIds.put(HistoryResourceIds.rv_history_chapter_list, 2);
        sViewsWithIds.put(HistoryResourceIds.loading_view, 3);
        sViewsWithIds.put(HistoryResourceIds.network_error_view_stub, 4);
    }

    /**
     * -1 sets every bit, so hasPendingBindings() reports pending work until the first executeBindings().
     */
    public long dirtyFlags = -1;
    public final ConstraintLayout rootLayout;

    public HistoryChapterBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // 5 slots: the root at 0 plus the four mapped ids at 1 to 4.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }

    // The views are mapped once and indexed as in sViewsWithIds
    private HistoryChapterBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 0 means nothing is observed, which is why onFieldChange() always returns false.
        super(bindingComponent, root, 0,
            (LoadingView) bindings[3],
            new ViewStubProxy((ViewStub) bindings[4]),
            (RecyclerView) bindings[2],
            (HistoryDynastyTitleTextView) bindings[1]
        );
        rootLayout = (ConstraintLayout) bindings[0];
        rootLayout.setTag(null);
        networkErrorView.setContainingBinding(this);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        // Sets the dirty flag, then calls requestRebind(), as the last step so every field above is already
        // assigned.
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        // Flags are read and written only under this instance's lock, as in hasPendingBindings() and invalidateAll().
        synchronized (this) {
            dirtyFlags = 0;
        }
        // Skipped while getBinding() is null.
        if (networkErrorView.getBinding() != null) {
            networkErrorView.getBinding().executePendingBindings();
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
