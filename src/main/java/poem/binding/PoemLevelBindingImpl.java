/*
 * Concrete binding for the level screen layout. The static viewIdMap tells mapBindings which slot
 * of the five-element bindings array each view id fills, and the private constructor casts those
 * slots into the base fields. The layout binds no variables, so executeBindings only clears the
 * dirty flag. It also forwards to the error stub's binding once the stub is inflated.
 */
package poem.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewStub;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.databinding3.ViewIds;

import androidx.databinding.ViewStubProxy;

import com.miroria.wearkid.ui.widget.LoadingView;

public class PoemLevelBindingImpl extends PoemLevelBindingBase {
    /**
     * Slot 0 belongs to the root layout, which mapBindings fills itself, so the mapped ids take
     * slots 1 to 4.
     */
    public static final SparseIntArray viewIdMap = new SparseIntArray();

    public final ConstraintLayout rootLayout;
    /**
     * Starts at -1 but is set to 1 by invalidateAll during construction.
     */
    public long dirtyFlags = -1;


    static {
        viewIdMap.put(ViewIds.tv_poem_level_title, 1);
        viewIdMap.put(ViewIds.rv_poem_level_list, 2);
        viewIdMap.put(ViewIds.loading_view, 3);
        viewIdMap.put(ViewIds.network_error_view_stub, 4);
    }

    public PoemLevelBindingImpl(androidx.databinding.DataBindingComponent component, View root) {
        // 5 is the array length: the root plus the four mapped views.
        this(component, root, ViewDataBinding.mapBindings(component, root, 5, null, viewIdMap));
    }

    private PoemLevelBindingImpl(androidx.databinding.DataBindingComponent component, View root, Object[] bindings) {
        // The base constructor takes slots in parameter order: loading view 3, stub 4, list 2,
        // title 1.
        super(component, root, 0, (LoadingView) bindings[3], new ViewStubProxy((ViewStub) bindings[4]), (RecyclerView) bindings[2],
                (TextView) bindings[1]);
        rootLayout = (ConstraintLayout) bindings[0];
        rootLayout.setTag(null);
        // Links the stub proxy to this binding so a layout inflated from the stub can be bound
        // through it.
        this.networkErrorView.setContainingBinding(this);
        // Tagging the root lets DataBindingUtil.getBinding find this instance from the view.
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);

        // Starts with dirtyFlags at 1, so hasPendingBindings() reports pending work until executeBindings() has run.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1;
        }
        // requestRebind schedules a later executeBindings rather than running it now.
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
        // The stub's binding stays null until the stub is inflated, so only an inflated error view
        // is refreshed.
        if (networkErrorView.getBinding() != null) {
            networkErrorView.getBinding().executePendingBindings();
        }
    }
}
