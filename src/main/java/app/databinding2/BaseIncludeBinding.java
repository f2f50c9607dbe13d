/*
 * Abstract holder for a layout with a content view, a lazily inflated stub and an included layout
 * whose own binding is kept as exchangeBinding.
 */
package app.databinding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;

public abstract class BaseIncludeBinding extends ViewDataBinding {
  @NonNull
  public final View contentView;

  @NonNull
  public final ViewStubProxy viewStubProxy;

  @NonNull
  public final DrawableTextBindingBase exchangeBinding;

  public BaseIncludeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View contentView, ViewStubProxy viewStubProxy, DrawableTextBindingBase exchangeBinding) {
    super(_bindingComponent, _root, _localFieldCount);
    this.contentView = contentView;
    this.viewStubProxy = viewStubProxy;
    this.exchangeBinding = exchangeBinding;
    // Registers the included binding as a child of this one, so its rebind requests are routed
    // through this binding; it comes after the field is assigned.
    setContainedBinding(this.exchangeBinding);
  }
}
