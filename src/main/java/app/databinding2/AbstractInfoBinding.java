/*
 * Base binding for a title, subtitle and duration text block inside a LinearLayout, each kept as a
 * public final field assigned once in the constructor. Arguments are matched by position, so a
 * subclass must pass the three text views in exactly this order.
 */
package app.databinding2;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class AbstractInfoBinding extends ViewDataBinding {
    public final TextView titleText;
    public final TextView subtitleText;
    public final TextView durationText;
    public final LinearLayout infoLayout;

    public AbstractInfoBinding(Object bindingComponent, View root, int localFieldCount,
            TextView titleText, TextView subtitleText, TextView durationText,
            LinearLayout infoLayout, TextView title) {
        super(bindingComponent,root,localFieldCount);
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.durationText = durationText;
        this.infoLayout = infoLayout;
    }

}
