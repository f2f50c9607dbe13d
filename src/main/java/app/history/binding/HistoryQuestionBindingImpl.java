/*
 * Concrete binding for the question screen, which also owns the binding of an included content
 * layout. Static tables give the include and each view a slot index, and mapBindings fills an
 * eight-slot array that the private constructor casts into the base fields. Invalidation, pending
 * checks and execution each reach the include too. A whole-object change on the include is
 * recorded as bit 0x1 in the dirty flags.
 */
package app.history.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;
import androidx.databinding.ViewDataBinding;

import app.res.drawable.HistoryLayoutIds;
import app.res.drawable.HistoryResourceIds;

import com.miroria.wearkid.history.question.widget.HistoryQuestionBackgroundLayout;
import com.miroria.wearkid.ui.widget.LoadingView;

import pl.droidsonroids.gif.GifImageView;

public class HistoryQuestionBindingImpl extends HistoryQuestionBinding {

    /**
     * Eight slots in all; the include sits under the view at slot 0, and its binding goes to slot
     * 1 with the content layout's id.
     */
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    public long dirtyFlags = -1;

    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(8);
        sIncludes.setIncludes(
            0, new String[]{"history_question_content_layout"},
            new int[]{1}, new int[]{HistoryLayoutIds.history_question_content_layout});
        // Views take slots 2 to 7; slot 0 is the root background layout and slot 1 the include.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(HistoryResourceIds.history_question_tts_group, 2);
        sViewsWithIds.put(HistoryResourceIds.iv_history_question_decorate, 3);
        sViewsWithIds.put(HistoryResourceIds.history_question_tts_play, 4);
        sViewsWithIds.put(HistoryResourceIds.tv_history_question, 5);
        sViewsWithIds.put(HistoryResourceIds.tv_history_question_round, 6);
        sViewsWithIds.put(HistoryResourceIds.loading_view, 7);
    }

    public HistoryQuestionBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // The 8 slots cover indexes 0 to 7.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    // The views are mapped once and indexed as in sIncludes and sViewsWithIds
    private HistoryQuestionBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 1 is the included binding, watched in onFieldChange() as local field 0.
        super(bindingComponent, root, 1,
            (HistoryQuestionContentBinding) bindings[1],
            (HistoryQuestionBackgroundLayout) bindings[0],
            (Group) bindings[2],
            (GifImageView) bindings[4],
            (ImageView) bindings[3],
            (LoadingView) bindings[7],
            (TextView) bindings[5],
            (TextView) bindings[6]
        );
        // backgroundLayout is slot 0, the root, so this clears the root's tag.
        this.backgroundLayout.setTag(null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        // Called last because invalidateAll() dereferences contentLayout, which the super call
        // assigns.
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0;
        }
        // Own flags are cleared first, then the include is passed on through executePendingBindings().
        contentLayout.executePendingBindings();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the include also counts. After executeBindings() sets the flags to 0, an
        // include invalidated later still makes this return true.
        if (contentLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x2 belongs to this binding; bit 0x1 is set only by onFieldChange() when the include
            // changes.
            dirtyFlags = 2;
        }
        // The include is invalidated as well, so both are marked before requestRebind() is called.
        contentLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the include. A fieldId of 0 is the whole-object change: it ORs bit 0x1
        // into the flags and returns true so a rebind follows. For example, flags of 0 become 1
        // and hasPendingBindings() turns true. Any other id is ignored.
        switch (localFieldId) {
            case 0:
                HistoryQuestionContentBinding changedLayout = (HistoryQuestionContentBinding) object;
                if (fieldId == 0) {
                    synchronized (this) {
                        dirtyFlags |= 0x1;
                    }
                    return true;
                }
                return false;
        }
        return false;
    }

}
