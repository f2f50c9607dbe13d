/*
 * Abstract holder for one content view plus a lazily inflated stub, both passed in by a subclass
 * and kept as non-null fields; the stub's binding stays null until it inflates.
 */
package app.databinding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;

public abstract class BaseStubBinding extends ViewDataBinding {
  @NonNull
  public final View contentView;

  @NonNull
  public final ViewStubProxy viewStubProxy;

  public BaseStubBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View contentView, ViewStubProxy viewStubProxy) {
    super(_bindingComponent, _root, _localFieldCount);
    this.contentView = contentView;
    this.viewStubProxy = viewStubProxy;
  }
}
