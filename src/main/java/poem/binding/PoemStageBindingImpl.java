/*
 * Concrete binding for the stage screen layout. The static viewIdMap tells mapBindings which of
 * the five array slots each view id fills, with the root in slot 0, and the private constructor
 * casts the slots into the base fields. The layout has no variables, so executeBindings only
 * clears the dirty flag. It also refreshes the error stub's binding once the stub is inflated.
 */
package poem.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.databinding3.ViewIds;

import androidx.databinding.ViewStubProxy;

import com.miroria.wearkid.ui.widget.LoadingView;

public class PoemStageBindingImpl extends PoemStageBindingBase {
    public static final SparseIntArray viewIdMap = new SparseIntArray();

    public final ConstraintLayout rootLayout;
    /**
     * Starts at -1 and is set to 1 by invalidateAll during construction.
     */
    public long dirtyFlags = -1;


    static {
        viewIdMap.put(ViewIds.tv_poem_stage_title, 1);
        viewIdMap.put(ViewIds.rv_poem_stage_list, 2);
        viewIdMap.put(ViewIds.loading_view, 3);
        viewIdMap.put(ViewIds.network_error_view_stub, 4);
    }

    public PoemStageBindingImpl(androidx.databinding.DataBindingComponent component, View root) {
        // 5 is the array length: the root plus the four mapped views.
        this(component, root, ViewDataBinding.mapBindings(component, root, 5, null, viewIdMap));
    }

    private PoemStageBindingImpl(androidx.databinding.DataBindingComponent component, View root, Object[] bindings) {
        // Slots go in parameter order: loading view 3, stub 4, list 2, title image 1.
        super(component, root, 0, (LoadingView) bindings[3], new ViewStubProxy((ViewStub) bindings[4]), (RecyclerView) bindings[2],
                (ImageView) bindings[1]);
        rootLayout = (ConstraintLayout) bindings[0];
        rootLayout.setTag(null);
        // Links the stub proxy to this binding so a layout inflated from the stub can be bound
        // through it.
        this.networkErrorView.setContainingBinding(this);
        // Tagging the root lets DataBindingUtil.getBinding return this instance.
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);

        // Marks everything dirty once at construction; executeBindings() later resets dirtyFlags to 0.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1;
        }
        // requestRebind schedules a later executeBindings.
        requestRebind();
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
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false for every change, since no observable fields are bound.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
        // The stub's binding is null until inflation, so only an inflated error view gets its
        // pending bindings run.
        if (networkErrorView.getBinding() != null) {
            networkErrorView.getBinding().executePendingBindings();
        }
    }
}
