/*
 * Abstract binding for an avatar with its title image, kept as the final fields head and titleImg.
 */
package app.taldaro.room.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

import com.miroria.wearkid.ui.widget.CircleImageView;

public abstract class HeadBinding extends ViewDataBinding {
    public final CircleImageView head;
    public final ImageView titleImg;

    public HeadBinding(Object bindingComponent, View root, int localFieldCount, CircleImageView head, ImageView titleImg) {
        super(bindingComponent, root, localFieldCount);
        this.head = head;
        this.titleImg = titleImg;
    }
}
