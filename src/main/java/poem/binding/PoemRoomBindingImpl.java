/*
 * Concrete binding for the room screen layout, built like the other screen bindings. viewIdMap
 * assigns eleven view ids to slots 1 to 11, and mapBindings fills a twelve-element array with the
 * root in slot 0. The private constructor casts each slot into the base constructor's parameters.
 * With no bound variables, the only binding work is clearing the dirty flag and forwarding to the
 * error stub's binding once it is inflated.
 */
package poem.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.databinding3.ViewIds;

import androidx.databinding.ViewStubProxy;

import com.miroria.wearkid.poem.home.widget.TimerView;

public class PoemRoomBindingImpl extends PoemRoomBindingBase {
    public static final SparseIntArray viewIdMap = new SparseIntArray();

    public final ConstraintLayout rootLayout;
    /**
     * Starts at -1 and is set to 1 by invalidateAll during construction.
     */
    public long dirtyFlags = -1;

    static {
        viewIdMap.put(ViewIds.room_stage_title, 1);
        viewIdMap.put(ViewIds.top_decor, 2);
        viewIdMap.put(ViewIds.bottom_decor, 3);
        viewIdMap.put(ViewIds.room_title, 4);
        viewIdMap.put(ViewIds.timer_bg, 5);
        viewIdMap.put(ViewIds.timer, 6);
        viewIdMap.put(ViewIds.room_question, 7);
        viewIdMap.put(ViewIds.round, 8);
        viewIdMap.put(ViewIds.room_answer_list, 9);
        viewIdMap.put(ViewIds.loading_view, 10);
        viewIdMap.put(ViewIds.network_error_view_stub, 11);
    }

    public PoemRoomBindingImpl(androidx.databinding.DataBindingComponent component, View view) {
        // 12 covers the root plus the eleven mapped ids.
        this(component, view, ViewDataBinding.mapBindings(component, view, 12, null, viewIdMap));
    }

    private PoemRoomBindingImpl(androidx.databinding.DataBindingComponent component, View view, Object[] bindings) {
        // Arguments follow the base constructor's parameter order, not slot numbers. For example,
        // slot 3 (bottom_decor) comes first and slot 2 (top_decor) last.
        super(component, view, 0, (ImageView) bindings[3], (FrameLayout) bindings[10],
                new ViewStubProxy((ViewStub) bindings[11]), (RecyclerView) bindings[9], (TextView) bindings[7],
                (TextView) bindings[1], (TextView) bindings[4], (TextView) bindings[8],
                (TimerView) bindings[6], (ImageView) bindings[5], (ImageView) bindings[2]);
        rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Links the stub proxy to this binding so a layout inflated from the stub can be bound
        // through it.
        this.networkErrorView.setContainingBinding(this);
        // Tagging the view lets DataBindingUtil.getBinding find this instance from the root.
        view.setTag(androidx.databinding.library.R.id.dataBinding, this);
        // Leaves dirtyFlags at 1 until executeBindings() clears it.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1;
        }
        // requestRebind schedules executeBindings instead of running it at once.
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
        // The stub's binding is null until the stub is inflated, so a never-shown error view is
        // skipped.
        if (networkErrorView.getBinding() != null) {
            networkErrorView.getBinding().executePendingBindings();
        }
    }
}
