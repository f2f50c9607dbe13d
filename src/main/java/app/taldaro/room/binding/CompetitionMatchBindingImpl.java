/*
 * Concrete binding for the single-player match layout: eleven ids map to slots 1 to 11, the root
 * takes slot 0, and the private constructor casts the 12 mapped slots into the parent's parameters
 * before tagging the root and scheduling the first bind.
 */
package app.taldaro.room.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.library.R;

import app.taldaro.room.ResourceIds;
import com.miroria.wearkid.competition.ui.CompetitionRootLayout;
import com.miroria.wearkid.ui.widget.CircleImageView;
import com.miroria.wearkid.ui.widget.LoadingView;
import com.miroria.wearkid.ui.widget.MarqueeTextView;

public class CompetitionMatchBindingImpl extends CompetitionMatchBinding {
    public static final SparseIntArray VIEW_ID_MAP = new SparseIntArray();

    public final CompetitionRootLayout rootLayout;

    /**
     * Pending-rebind marker: nonzero until executeBindings clears it, and set back to 1 by
     * invalidateAll.
     */
    public long dirtyFlags = -1L;

    // view id -> index in the mapped bindings
    static {
        VIEW_ID_MAP.put(ResourceIds.competition_match_space, 1);
        VIEW_ID_MAP.put(ResourceIds.competition_match_bg, 2);
        VIEW_ID_MAP.put(ResourceIds.competition_match_top, 3);
        VIEW_ID_MAP.put(ResourceIds.competition_match_level, 4);
        VIEW_ID_MAP.put(ResourceIds.competition_match_success_num, 5);
        VIEW_ID_MAP.put(ResourceIds.competition_match_start, 6);
        VIEW_ID_MAP.put(ResourceIds.competition_match_name, 7);
        VIEW_ID_MAP.put(ResourceIds.competition_match_head, 8);
        VIEW_ID_MAP.put(ResourceIds.competition_match_title_img, 9);
        VIEW_ID_MAP.put(ResourceIds.competition_match_loading, 10);
        // Two separate ids: competition_match_loading is the FrameLayout container and
        // competition_match_LoadingView is the loading widget.
        VIEW_ID_MAP.put(ResourceIds.competition_match_LoadingView, 11);
    }

    public CompetitionMatchBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, null, VIEW_ID_MAP));
    }
    private CompetitionMatchBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Worked mapping: competition_match_success_num is slot 5, passed as successNum and kept
        // as successText; competition_match_LoadingView is slot 11 and becomes loadingView. The
        // order must match the parent constructor exactly, since several arguments share the
        // TextView or ImageView type.
        super(bindingComponent, root, 0
            , (ImageView) bindings[2]
            , (CircleImageView) bindings[8]
            , (TextView) bindings[4]
            , (FrameLayout) bindings[10]
            , (LoadingView) bindings[11]
            , (MarqueeTextView) bindings[7]
            , (Space) bindings[1]
            , (TextView) bindings[6]
            , (TextView) bindings[5]
            , (ImageView) bindings[9]
            , (ImageView) bindings[3]
            );
        this.rootLayout = (CompetitionRootLayout) bindings[0];
        // Clears the root's plain tag, which the layout uses to mark its root during mapping.
        this.rootLayout.setTag(null);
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
