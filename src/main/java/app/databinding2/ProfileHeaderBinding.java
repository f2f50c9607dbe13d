/*
 * Abstract base that keeps the header views in final fields, each set once by its constructor
 * after ViewDataBinding is built: an avatar, an image, the root ConstraintLayout, a time text, a
 * marquee title and a subtitle. ProfileCardBinding fills it from its own layout, and
 * ProfileBinding holds one as bottomBar.
 */
package app.databinding2;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class ProfileHeaderBinding extends ViewDataBinding  {

    public final com.miroria.wearkid.ui.widget.CircleImageView avatarImage;
    public final android.widget.ImageView badgeImage;
    /**
     * Also serves as the layout root for ProfileCardBinding, which clears this view's tag after
     * construction.
     */
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    public final android.widget.TextView timeText;
    public final com.miroria.wearkid.ui.widget.MarqueeTextView titleText;
    public final android.widget.TextView subtitleText;

    public ProfileHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.miroria.wearkid.ui.widget.CircleImageView avatarImage
        , android.widget.ImageView badgeImage
        , androidx.constraintlayout.widget.ConstraintLayout rootLayout
        , android.widget.TextView timeText
        , com.miroria.wearkid.ui.widget.MarqueeTextView titleText
        , android.widget.TextView subtitleText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.avatarImage = avatarImage;
        this.badgeImage = badgeImage;
        this.rootLayout = rootLayout;
        this.timeText = timeText;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }
}
