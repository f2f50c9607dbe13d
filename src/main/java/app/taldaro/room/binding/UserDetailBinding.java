/*
 * Abstract binding for a user detail card that exposes the title image, user icon, level, title,
 * username and victory count views as final fields.
 */
package app.taldaro.room.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.miroria.wearkid.ui.widget.CircleImageView;
import com.miroria.wearkid.ui.widget.MarqueeTextView;

public abstract class UserDetailBinding extends ViewDataBinding {
    public final ImageView titleImage;
    public final CircleImageView userIcon;
    public final TextView levelText;
    public final TextView titleText;
    public final MarqueeTextView usernameText;
    public final TextView victoryCountText;

    /**
     * icon becomes userIcon, level levelText, title titleText and victoryCount victoryCountText,
     * while titleImage and usernameText keep their names.
     */
    public UserDetailBinding(Object bindingComponent, View root, int localFieldCount, ImageView titleImage, ImageView insideLayout, ImageView outsideLayout, CircleImageView icon, TextView level, TextView title, MarqueeTextView usernameText, TextView victoryCount) {
        super(bindingComponent, root, localFieldCount);
        this.titleImage = titleImage;
        this.userIcon = icon;
        this.levelText = level;
        this.titleText = title;
        this.usernameText = usernameText;
        this.victoryCountText = victoryCount;
    }
}
