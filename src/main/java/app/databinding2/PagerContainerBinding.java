/*
 * Holds typed references to a pager screen's views: a frame container, a swipe-intercepting pager,
 * a footer and a stub, filled once by a subclass.
 */
package app.databinding2;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;

import com.miroria.wearkid.ui.widget.SwipeInterceptViewPager;

public abstract class PagerContainerBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout container;

  @NonNull
  public final LinearLayout footerLayout;

  @NonNull
  public final ViewStubProxy stubHolder;

  @NonNull
  public final SwipeInterceptViewPager pager;

  /**
   * Parameters come in container, pager, stub, footer order; footer is stored as footerLayout.
   */
  public PagerContainerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout container, SwipeInterceptViewPager pager, ViewStubProxy stubHolder,
      LinearLayout footer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.footerLayout = footer;
    this.stubHolder = stubHolder;
    this.pager = pager;
  }
}
