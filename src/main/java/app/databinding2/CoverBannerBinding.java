/*
 * Holds typed references to the views of a banner layout: a cover image, a title, a content group,
 * a divider and a lazily inflated stub. Subclasses look the views up and pass them in, and this
 * class only stores them.
 */
package app.databinding2;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;

import com.miroria.wearkid.ui.widget.RoundCornerImageView;

public abstract class CoverBannerBinding extends ViewDataBinding {
  @NonNull
  public final View dividerView;

  @NonNull
  public final ViewStubProxy stubHolder;

  @NonNull
  public final Group contentGroup;

  @NonNull
  public final RoundCornerImageView coverImage;

  @NonNull
  public final TextView titleText;

  /**
   * Arguments are matched by position: divider fills dividerView and coverView fills stubHolder.
   */
  public CoverBannerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View divider, ViewStubProxy coverView, Group contentGroup,
      RoundCornerImageView coverImage, TextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.dividerView = divider;
    this.stubHolder = coverView;
    this.contentGroup = contentGroup;
    this.titleText = titleText;
    this.coverImage = coverImage;
  }
}
