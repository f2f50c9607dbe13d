/*
 * Concrete binding for the competition game layout: the static map gives each view id a slot,
 * mapBindings fills a 13-slot array from the root, and the private constructor casts those slots
 * into the parent's fields; with no bound variables, the dirty flag only records whether a rebind
 * is pending.
 */
package app.taldaro.room.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.library.R;
import androidx.recyclerview.widget.RecyclerView;

import app.taldaro.room.ResourceIds;
import com.miroria.wearkid.competition.ui.CompetitionRootLayout;
import com.miroria.wearkid.competition.view.CompetitionProgressView;
import com.miroria.wearkid.competition.view.GameWinView;
import com.miroria.wearkid.competition.view.VSView;
import com.miroria.wearkid.ui.widget.CircleImageView;

public class CompetitionGameBindingImpl extends CompetitionGameBinding {
    public static final SparseIntArray VIEW_ID_MAP = new SparseIntArray();

    public final CompetitionRootLayout rootLayout;

    /**
     * Nonzero means a rebind is pending; the constructor's invalidateAll sets it to 1 and
     * executeBindings resets it to 0, both under the instance lock.
     */
    public long dirtyFlags = -1L;

    // view id -> index in the mapped bindings
    static {
        VIEW_ID_MAP.put(ResourceIds.competition_game_vs_left, 1);
        VIEW_ID_MAP.put(ResourceIds.competition_game_vs_right, 2);
        VIEW_ID_MAP.put(ResourceIds.competition_game_bg, 3);
        VIEW_ID_MAP.put(ResourceIds.competition_game_head, 4);
        VIEW_ID_MAP.put(ResourceIds.competition_game_competitor_head, 5);
        VIEW_ID_MAP.put(ResourceIds.competition_guideline_center, 6);
        VIEW_ID_MAP.put(ResourceIds.competition_game_vs, 7);
        VIEW_ID_MAP.put(ResourceIds.competition_game_progress, 8);
        VIEW_ID_MAP.put(ResourceIds.competition_game_question, 9);
        VIEW_ID_MAP.put(ResourceIds.competition_game_list, 10);
        VIEW_ID_MAP.put(ResourceIds.competition_game_score, 11);
        // Slots start at 1 because slot 0 holds the root, so twelve ids plus the root need the 13
        // slots requested below.
        VIEW_ID_MAP.put(ResourceIds.iv_competition_game_score, 12);
    }

    public CompetitionGameBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, null, VIEW_ID_MAP));
    }
    private CompetitionGameBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots go in the parent's parameter order, not index order: competition_game_head is slot
        // 4 and becomes head, and competition_game_competitor_head is slot 5 and becomes
        // competitorHead; a view of another type at one of these ids makes its cast throw
        // ClassCastException.
        super(bindingComponent, root, 0
            , (ImageView) bindings[3]
            , (CircleImageView) bindings[5]
            , (CircleImageView) bindings[4]
            , (RecyclerView) bindings[10]
            , (CompetitionProgressView) bindings[8]
            , (TextView) bindings[9]
            , (GameWinView) bindings[11]
            , (VSView) bindings[7]
            , (TextView) bindings[1]
            , (TextView) bindings[2]
            , (Guideline) bindings[6]
            , (ImageView) bindings[12]
            );
        this.rootLayout = (CompetitionRootLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Stores the binding on the root under the data binding tag key, which
        // DataBindingUtil.getBinding reads back.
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
