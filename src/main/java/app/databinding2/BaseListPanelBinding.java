package app.databinding2;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.miroria.wearkid.ui.widget.DrawableTextView;
import com.miroria.wearkid.ui.widget.UserIconWidget;

/**
 * Base of the other user's home page bindings (activity_others_home_page): the user's icon, name
 * and level, the VIP label, the like count and button, and the medal list with its empty view.
 */
public abstract class BaseListPanelBinding extends ViewDataBinding {

    public final TextView likeCountText;

    public final UserIconWidget userInfoView;

    public final LinearLayout emptyMedalView;

    public final LinearLayout medalLayout;

    public final RecyclerView medalRecyclerView;

    public final DrawableTextView vipTextView;

    public final TextView medalCountText;

    public final TextView likeButton;

    public final TextView usernameText;

    public final TextView levelText;

    /**
     * Most arguments are TextViews, so the order must match the subclass calls.
     */
    public BaseListPanelBinding(Object _bindingComponent, View _root, int _localFieldCount,
        TextView likeCountText, UserIconWidget userInfoView, LinearLayout emptyMedalView,
        LinearLayout medalLayout, RecyclerView medalRecyclerView, DrawableTextView vipTextView,
        TextView medalCountText, TextView likeButton, TextView usernameText, TextView levelText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.likeCountText = likeCountText;
        this.userInfoView = userInfoView;
        this.emptyMedalView = emptyMedalView;
        this.medalLayout = medalLayout;
        this.medalRecyclerView = medalRecyclerView;
        this.vipTextView = vipTextView;
        this.medalCountText = medalCountText;
        this.likeButton = likeButton;
        this.usernameText = usernameText;
        this.levelText = levelText;
    }
}
