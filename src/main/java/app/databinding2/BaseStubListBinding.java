/*
 * Abstract holder for a list layout with two lazily inflated stubs and a content view. A subclass
 * passes the views in positional order, and they are kept as non-null public fields.
 */
package app.databinding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;
import androidx.recyclerview.widget.RecyclerView;

public abstract class BaseStubListBinding extends ViewDataBinding {
  @NonNull
  public final ViewStubProxy firstViewStubProxy;

  @NonNull
  public final View contentView;

  @NonNull
  public final ViewStubProxy secondViewStubProxy;

  @NonNull
  public final RecyclerView recyclerView;

  public BaseStubListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ViewStubProxy firstViewStubProxy, View titleView, ViewStubProxy secondViewStubProxy,
      RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.firstViewStubProxy = firstViewStubProxy;
    // The parameter named titleView is stored as contentView.
    this.contentView = titleView;
    this.secondViewStubProxy = secondViewStubProxy;
    this.recyclerView = recyclerView;
  }
}
