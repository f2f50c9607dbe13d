/*
 * Abstract holder for a list layout with a loading view. A subclass passes a list, a text view, a
 * loading view and a stub, and only the stub's ViewStubProxy is kept as a field.
 */
package app.databinding2;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;
import androidx.recyclerview.widget.RecyclerView;

import com.miroria.wearkid.ui.widget.LoadingView;

public abstract class BaseRecyclerLoadingBinding extends ViewDataBinding {
  @NonNull
  public final ViewStubProxy viewStubProxy;

  public BaseRecyclerLoadingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView recyclerView, TextView textView, LoadingView loadingView,
      ViewStubProxy viewStubProxy) {
    super(_bindingComponent, _root, _localFieldCount);
    this.viewStubProxy = viewStubProxy;
  }
}
