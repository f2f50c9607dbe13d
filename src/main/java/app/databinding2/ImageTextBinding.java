/*
 * Abstract base for bindings with a cover image, a divider, a stub proxy and a title text. The
 * constructor stores those four in final fields and hands the component, root and local field
 * count to ViewDataBinding.
 */
package app.databinding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;

import com.miroria.wearkid.ui.widget.RoundCornerImageView;

public abstract class ImageTextBinding extends ViewDataBinding {
  public ImageTextBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RoundCornerImageView coverImage, View divider, ViewStubProxy stubView, TextView coverMark, ImageView coverPermission, TextView titleText) {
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
