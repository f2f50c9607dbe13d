/*
 * Keeps the views of a cover-with-details layout as public final fields, assigned once after
 * ViewDataBinding has taken the component, root and local field count. A subclass passes its
 * already cast views in the parameter order, so swapping two same-typed arguments, such as the
 * artist and album text views, would silently swap the fields.
 */
package app.databinding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.miroria.wearkid.ui.widget.RoundCornerImageView;

public abstract class AbstractCoverInfoBinding extends ViewDataBinding {
    public final TextView titleText;
    public final RoundCornerImageView coverImage;
    public final View divider;
    public final androidx.databinding.ViewStubProxy stubHolder;
    public final TextView artistText;
    public final TextView albumText;

    public AbstractCoverInfoBinding(Object bindingComponent, View root, int localFieldCount,
            TextView titleText, RoundCornerImageView coverImage, View divider,
            androidx.databinding.ViewStubProxy stubHolder, ImageView isVip, TextView artistText, TextView albumText) {
        super(bindingComponent,root,localFieldCount);
        this.titleText = titleText;
        this.coverImage = coverImage;
        this.divider = divider;
        this.stubHolder = stubHolder;
        this.artistText = artistText;
        this.albumText = albumText;
    }
}
