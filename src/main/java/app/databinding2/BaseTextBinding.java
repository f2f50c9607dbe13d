/*
 * Abstract holder for a layout with a content view, a lazily inflated stub and text views. A
 * subclass passes five views, and three of them are kept as fields.
 */
package app.databinding2;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;

public abstract class BaseTextBinding extends ViewDataBinding {
  @NonNull
  public final View contentView;

  @NonNull
  public final ViewStubProxy viewStubProxy;

  @NonNull
  public final TextView textView;

  public BaseTextBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View firstView, View contentView, ViewStubProxy viewStubProxy, TextView textView,
      TextView textView2) {
    super(_bindingComponent, _root, _localFieldCount);
    // Of the two text parameters, only the first, textView, becomes a field.
    this.contentView = contentView;
    this.viewStubProxy = viewStubProxy;
    this.textView = textView;
  }
}
