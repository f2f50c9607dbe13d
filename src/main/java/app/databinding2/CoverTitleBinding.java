/*
 * Abstract base for card bindings that expose a cover image, a divider, a stub proxy and a title
 * text. Subclasses map the views and pass them in, and the fields stay fixed once the constructor
 * has run.
 */
package app.databinding2;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;

import com.miroria.wearkid.ui.widget.RoundCornerImageView;

public abstract class CoverTitleBinding extends ViewDataBinding {
  public CoverTitleBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RoundCornerImageView coverImage, View divider, ViewStubProxy stubView, TextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.coverImage = coverImage;
    this.divider = divider;
    this.stubView = stubView;
    this.titleText = titleText;
  }

  public final RoundCornerImageView coverImage;

  public final View divider;

  public final ViewStubProxy stubView;

  public final TextView titleText;
}
