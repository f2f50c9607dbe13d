/*
 * Concrete binding for the user detail card: eight ids map to slots 1 to 8, the root takes slot 0,
 * and the private constructor casts the nine mapped slots into UserDetailBinding's parameters,
 * then tags the root and schedules the first bind.
 */
package app.taldaro.room.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.library.R;

import app.taldaro.room.ResourceIds;
import com.miroria.wearkid.competition.ui.CompetitionRootLayout;
import com.miroria.wearkid.ui.widget.CircleImageView;
import com.miroria.wearkid.ui.widget.MarqueeTextView;

public class UserDetailBindingImpl extends UserDetailBinding {
    public static final SparseIntArray VIEW_ID_MAP = new SparseIntArray();

    public final CompetitionRootLayout rootLayout;

    /**
     * Pending-rebind flag guarded by the instance lock: invalidateAll sets 1, executeBindings sets
     * 0, and hasPendingBindings reports any nonzero value.
     */
    public long dirtyFlags = -1L;

    // view id -> index in the mapped bindings
    static {
        VIEW_ID_MAP.put(ResourceIds.competition_userdetail_outside_layout, 1);
        VIEW_ID_MAP.put(ResourceIds.competition_userdetail_inside_layout, 2);
        VIEW_ID_MAP.put(ResourceIds.iv_competition_user_icon, 3);
        VIEW_ID_MAP.put(ResourceIds.competition_head_titleImg, 4);
        VIEW_ID_MAP.put(ResourceIds.tv_competition_username, 5);
        VIEW_ID_MAP.put(ResourceIds.tv_competition_level, 6);
        VIEW_ID_MAP.put(ResourceIds.tv_competition_title, 7);
        // These slot numbers decide which constructor argument gets each view, so changing one
        // means changing the casts below.
        VIEW_ID_MAP.put(ResourceIds.tv_competition_victory_count, 8);
    }

    public UserDetailBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, null, VIEW_ID_MAP));
    }
    private UserDetailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Worked mapping: competition_head_titleImg is slot 4 and becomes titleImage,
        // tv_competition_username is slot 5 and becomes usernameText, and iv_competition_user_icon
        // is slot 3 and becomes userIcon.
        super(bindingComponent, root, 0
            , (ImageView) bindings[4]
            , (ImageView) bindings[2]
            , (ImageView) bindings[1]
            , (CircleImageView) bindings[3]
            , (TextView) bindings[6]
            , (TextView) bindings[7]
            , (MarqueeTextView) bindings[5]
            , (TextView) bindings[8]
            );
        this.rootLayout = (CompetitionRootLayout) bindings[0];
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
