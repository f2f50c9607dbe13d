/*
 * Abstract holder for a FrameLayout-rooted layout with two lazily inflated stubs. A subclass
 * passes in every view it found, but only the two ViewStubProxy objects and the root are kept as
 * fields.
 */
package app.databinding2;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;
import androidx.recyclerview.widget.RecyclerView;

import com.miroria.wearkid.ui.widget.LoadingView;

public abstract class BaseFrameBinding extends ViewDataBinding {
  @NonNull
  public final ViewStubProxy firstViewStubProxy;

  @NonNull
  public final ViewStubProxy secondViewStubProxy;

  @NonNull
  public final FrameLayout rootLayout;

  public BaseFrameBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ViewStubProxy firstViewStubProxy, ImageView imageView, ImageView imageViewDisabled,
      LoadingView loadingView, ViewStubProxy secondViewStubProxy, RecyclerView recyclerView,
      FrameLayout rootLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    // Both proxies exist before inflation; the stub's inflated view and binding appear only after
    // the stub inflates.
    this.firstViewStubProxy = firstViewStubProxy;
    this.secondViewStubProxy = secondViewStubProxy;
    this.rootLayout = rootLayout;
  }
}
