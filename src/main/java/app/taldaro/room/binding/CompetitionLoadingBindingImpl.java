/*
 * Concrete binding for the loading layout: mapBindings fills a three-slot array with the root at
 * slot 0, the loading view at 1 and the hint text at 2, and the constructor casts them for the
 * parent before tagging the root and requesting the first bind.
 */
package app.taldaro.room.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.library.R;

import app.taldaro.room.ResourceIds;
import com.miroria.wearkid.ui.widget.LoadingView;

public class CompetitionLoadingBindingImpl extends CompetitionLoadingBinding {
    public static final SparseIntArray VIEW_ID_MAP = new SparseIntArray();

    public final ConstraintLayout rootLayout;

    /**
     * Starts nonzero so a rebind counts as pending; invalidateAll sets it to 1 and executeBindings
     * sets it to 0.
     */
    public long dirtyFlags = -1L;

    // view id -> index in the mapped bindings
    static {
        VIEW_ID_MAP.put(ResourceIds.competition_loading, 1);
        VIEW_ID_MAP.put(ResourceIds.competition_loading_hint, 2);
    }

    public CompetitionLoadingBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, VIEW_ID_MAP));
    }
    private CompetitionLoadingBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The layout must have a LoadingView at competition_loading and a TextView at
        // competition_loading_hint, or these casts throw.
        super(bindingComponent, root, 0
            , (LoadingView) bindings[1]
            , (TextView) bindings[2]
            );
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Stores the binding on the root under the data binding tag key so it can be looked up
        // from the view.
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0L;
        }
    }
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

}
