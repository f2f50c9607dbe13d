/*
 * Concrete binding for the two-player match layout: eighteen ids map to slots 1 to 18, the root
 * takes slot 0, and mapBindings fills a 19-slot array that the private constructor casts, in the
 * base constructor's parameter order, into CompetitionMatchBaseBinding's fields.
 */
package app.taldaro.room.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.library.R;

import app.taldaro.room.ResourceIds;
import com.miroria.wearkid.competition.ui.CompetitionRootLayout;
import com.miroria.wearkid.competition.view.CompetitionBackgroundView;
import com.miroria.wearkid.ui.widget.CircleImageView;
import com.miroria.wearkid.ui.widget.MarqueeTextView;

public class CompetitionMatchBindingImpl2 extends CompetitionMatchBaseBinding {
    public static final SparseIntArray VIEW_ID_MAP = new SparseIntArray();

    public final CompetitionRootLayout rootLayout;

    /**
     * Starts nonzero so the binding reports pending work; the constructor's invalidateAll sets it
     * to 1 and executeBindings returns it to 0.
     */
    public long dirtyFlags = -1L;

    // view id -> index in the mapped bindings
    static {
        VIEW_ID_MAP.put(ResourceIds.competition_match_space, 1);
        VIEW_ID_MAP.put(ResourceIds.competition_match_bg, 2);
        VIEW_ID_MAP.put(ResourceIds.competition_match_top, 3);
        VIEW_ID_MAP.put(ResourceIds.competition_match_player_left_head, 4);
        VIEW_ID_MAP.put(ResourceIds.competition_match_left_head_titleImg, 5);
        VIEW_ID_MAP.put(ResourceIds.competition_match_vs_blue, 6);
        VIEW_ID_MAP.put(ResourceIds.competition_match_vs, 7);
        VIEW_ID_MAP.put(ResourceIds.competition_match_vs_red, 8);
        VIEW_ID_MAP.put(ResourceIds.competition_match_head_bg, 9);
        VIEW_ID_MAP.put(ResourceIds.competition_match_player_right_head, 10);
        VIEW_ID_MAP.put(ResourceIds.competition_head_unknow, 11);
        VIEW_ID_MAP.put(ResourceIds.competition_match_right_head_titleImg, 12);
        VIEW_ID_MAP.put(ResourceIds.competition_match_player_left_name, 13);
        VIEW_ID_MAP.put(ResourceIds.competition_match_player_right_name, 14);
        VIEW_ID_MAP.put(ResourceIds.competition_match_player_left_title, 15);
        VIEW_ID_MAP.put(ResourceIds.competition_match_player_right_title, 16);
        VIEW_ID_MAP.put(ResourceIds.competition_match_start, 17);
        // bottom_space, slot 18, is passed first to the base constructor as matchBottomSpace,
        // while competition_match_space, slot 1, goes in as matchSpace.
        VIEW_ID_MAP.put(ResourceIds.bottom_space, 18);
    }

    public CompetitionMatchBindingImpl2(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, null, VIEW_ID_MAP));
    }
    private CompetitionMatchBindingImpl2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Worked mapping: competition_match_player_left_name is slot 13 and becomes leftName, and
        // competition_match_player_right_title is slot 16 and becomes rightTitle. Many arguments
        // share ImageView, so a misordered slot still compiles and binds the wrong view, while a
        // view of an unexpected type at an id throws ClassCastException here.
        super(bindingComponent, root, 0
            , (Space) bindings[18]
            , (ImageView) bindings[11]
            , (ImageView) bindings[2]
            , (CompetitionBackgroundView) bindings[9]
            , (ImageView) bindings[5]
            , (CircleImageView) bindings[4]
            , (MarqueeTextView) bindings[13]
            , (TextView) bindings[15]
            , (CircleImageView) bindings[10]
            , (MarqueeTextView) bindings[14]
            , (TextView) bindings[16]
            , (ImageView) bindings[12]
            , (Space) bindings[1]
            , (MarqueeTextView) bindings[17]
            , (ImageView) bindings[3]
            , (ImageView) bindings[7]
            , (ImageView) bindings[6]
            , (ImageView) bindings[8]
            );
        this.rootLayout = (CompetitionRootLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Keys the binding on the root view so DataBindingUtil.getBinding(root) returns this
        // instance.
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 1L;
        }
        // requestRebind schedules executeBindings instead of running it at once.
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
