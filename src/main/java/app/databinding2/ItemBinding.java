/*
 * Abstract base for an item layout that keeps five of the views passed to its constructor in final
 * fields. The fields take the arguments as follows: contentView from shadowView, imageView from
 * recordCoverView, stub from recordComplexState, titleText from recordContentView and subtitleText
 * from recordTitleText.
 */
package app.databinding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.miroria.wearkid.ui.widget.RoundCornerImageView;

public abstract class ItemBinding extends ViewDataBinding {
    public final View contentView;
    public final RoundCornerImageView imageView;
    public final androidx.databinding.ViewStubProxy stub;
    public final TextView subtitleText;
    public final TextView titleText;

    public ItemBinding(Object bindingComponent, View root, int localFieldCount,
                          ImageView iconMore, View shadowView,
                          RoundCornerImageView recordCoverView, androidx.databinding.ViewStubProxy recordComplexState,
                          TextView recordContentView, ImageView recordDaysText,
                          TextView recordTitleText) {
        super(bindingComponent, root, localFieldCount);
        this.contentView = shadowView;
        this.imageView = recordCoverView;
        this.stub = recordComplexState;
        this.titleText = recordContentView;
        this.subtitleText = recordTitleText;
    }
}
