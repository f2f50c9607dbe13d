package app.taldaro.room.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.miroria.wearkid.ui.widget.CircleImageView;
import com.miroria.wearkid.ui.widget.MarqueeTextView;

/**
 * insideLayout and outsideLayout arrive as ImageView and are not stored.
 */
public abstract class UserDetailBinding extends ViewDataBinding {
    public final ImageView titleImage;
    public final CircleImageView icon;
    public final TextView level;
    public final TextView title;
    public final MarqueeTextView usernameText;
    public final TextView victoryCount;

    public UserDetailBinding(Object bindingComponent, View root, int localFieldCount, ImageView titleImage, ImageView insideLayout, ImageView outsideLayout, CircleImageView icon, TextView level, TextView title, MarqueeTextView usernameText, TextView victoryCount) {
        super(bindingComponent, root, localFieldCount);
        this.titleImage = titleImage;
        this.icon = icon;
        this.level = level;
        this.title = title;
        this.usernameText = usernameText;
        this.victoryCount = victoryCount;
    }
}
