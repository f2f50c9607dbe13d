/*
 * Concrete binding for the dynasty screen. A static table gives each view resource id a slot
 * index, the public constructor has mapBindings fill a slot array from the root, and the private
 * constructor casts each slot into the base class's fields. One dirty-flags word, guarded by the
 * instance lock, records pending work. invalidateAll() sets it and schedules a rebind,
 * executeBindings() clears it and flushes the inflated error view's binding, and
 * hasPendingBindings() reads it.
 */
package app.history.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.ViewStubProxy;

import app.res.drawable.HistoryResourceIds;

import com.miroria.wearkid.history.home.widget.HistoryDynastyBackgroundView;
import com.miroria.wearkid.history.home.widget.HistoryDynastyRecyclerView;
import com.miroria.wearkid.history.home.widget.HistoryDynastyTitleTextView;
import com.miroria.wearkid.history.home.widget.TextViewVertical;
import com.miroria.wearkid.ui.widget.LoadingView;

public class HistoryDynastyBindingImpl extends HistoryDynastyBinding {

    /**
     * Maps each resource id to a slot index from 1 to 13; slot 0 has no entry and is read as the
     * root layout.
     */
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(HistoryResourceIds.tv_history_dynasty_title, 1);
        sViewsWithIds.put(HistoryResourceIds.btn_history_dynasty_back, 2);
        sViewsWithIds.put(HistoryResourceIds.history_dynasty_background, 3);
        sViewsWithIds.put(HistoryResourceIds.vertical_guide_line, 4);
        sViewsWithIds.put(HistoryResourceIds.tv_history_dynasty_content, 5);
        sViewsWithIds.put(HistoryResourceIds.rv_history_dynasty_list, 6);
        sViewsWithIds.put(HistoryResourceIds.history_dynasty_loading, 7);
        sViewsWithIds.put(HistoryResourceIds.iv_history_dynasty_route1, 8);
        sViewsWithIds.put(HistoryResourceIds.iv_history_dynasty_footprint2, 9);
        sViewsWithIds.put(HistoryResourceIds.iv_history_dynasty_route2, 10);
        sViewsWithIds.put(HistoryResourceIds.iv_history_dynasty_footprint, 11);
        sViewsWithIds.put(HistoryResourceIds.iv_history_dynasty_xiaoya, 12);
        sViewsWithIds.put(HistoryResourceIds.network_error_view_stub, 13);
    }

    /**
     * -1 sets every bit, so hasPendingBindings() reports pending work until the first executeBindings().
     */
    public long dirtyFlags = -1;

    public HistoryDynastyBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // The 14 slots cover indexes 0 to 13, one more than the largest index in the table; no
        // includes are passed.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 14, null, sViewsWithIds));
    }

    // The views are mapped once and indexed as in sViewsWithIds
    private HistoryDynastyBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast must match the slot given in sViewsWithIds; for example, slot 2 is the back
        // button and slot 13 the error stub. A local field count of 0 means nothing is observed.
        super(bindingComponent, root, 0,
            (ImageView) bindings[2],
            (HistoryDynastyBackgroundView) bindings[3],
            (LoadingView) bindings[7],
            (ConstraintLayout) bindings[0],
            (ImageView) bindings[11],
            (ImageView) bindings[9],
            (ImageView) bindings[8],
            (ImageView) bindings[10],
            (ImageView) bindings[12],
            new ViewStubProxy((ViewStub) bindings[13]),
            (HistoryDynastyRecyclerView) bindings[6],
            (TextViewVertical) bindings[5],
            (HistoryDynastyTitleTextView) bindings[1],
            (Guideline) bindings[4]
        );
        rootLayout.setTag(null);
        // Links the proxy to this binding, so a binding made when the stub inflates knows its
        // container.
        networkErrorView.setContainingBinding(this);
        // Lets DataBindingUtil.getBinding(root) return this instance.
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        // Sets the dirty flag, then calls requestRebind(), after every field is assigned.
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0;
        }
        // Skipped while getBinding() is null.
        if (networkErrorView.getBinding() != null) {
            networkErrorView.getBinding().executePendingBindings();
        }
    }

    /**
     * Only this instance's flags are read; a pending error-view binding does not count here.
     */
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

    /**
     * Always false, since no observable fields are registered.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
