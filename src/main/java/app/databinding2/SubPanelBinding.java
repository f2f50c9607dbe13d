/*
 * Holds the views of a panel that embeds a loading-list layout as a child binding, along with a
 * count text, an icon and a stub.
 */
package app.databinding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;

import app.binding.LoadingListBinding;

public abstract class SubPanelBinding extends ViewDataBinding {
  @NonNull
  public final TextView countText;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final ViewStubProxy stubHolder;

  @NonNull
  public final LoadingListBinding viewModel;

  public SubPanelBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LoadingListBinding viewModel, TextView countText, ViewStubProxy coverView,
      ImageView iconImage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.countText = countText;
    this.stubHolder = coverView;
    this.viewModel = viewModel;
    // Registers the included binding as contained in this one; it has to follow the field
    // assignment so that the child passed in is the one registered.
    setContainedBinding(this.viewModel);
    this.iconImage = iconImage;
  }
}
