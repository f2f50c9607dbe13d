/*
 * Abstract base that keeps six of the views passed by a loading-screen binding as final fields: a
 * start button, a cover image, a LoadingView, two texts and a ViewStubProxy. Subclasses map these
 * views and manage dirty flags.
 */
package app.databinding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.miroria.wearkid.ui.widget.LoadingView;

public abstract class FragmentLoadingBinding extends ViewDataBinding {
    public final TextView startButton;
    public final ImageView coverImage;
    public final LoadingView loadingView;
    public final TextView subtitleText;
    public final TextView titleText;
    public final androidx.databinding.ViewStubProxy stubHolder;

    public FragmentLoadingBinding(Object _bindingComponent, View _root, int _localFieldCount
            , TextView actionText, View divider, ImageView coverImage, TextView subtitleText
            , TextView titleText, ImageView iconImage, LoadingView loadingView
            , androidx.databinding.ViewStubProxy stubHolder, ImageView headerImage) {
        super(_bindingComponent, _root, _localFieldCount);
        // The actionText argument is stored as startButton.
        this.startButton = actionText;
        this.coverImage = coverImage;
        this.subtitleText = subtitleText;
        this.titleText = titleText;
        this.loadingView = loadingView;
        this.stubHolder = stubHolder;
    }

}
