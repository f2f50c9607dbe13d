/*
 * Abstract holder for a layout with a NestedScrollView, a title, two fixed views and a list. A
 * subclass passes the views in, and the constructor keeps four of them as fields.
 */
package app.databinding2;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class BaseScrollBinding extends ViewDataBinding {
  @NonNull
  public final TextView titleView;

  @NonNull
  public final View firstView;

  @NonNull
  public final View secondView;

  @NonNull
  public final RecyclerView recyclerView;

  public BaseScrollBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView titleView, View versionView, View privacyView, TextView tipsView,
      NestedScrollView mainScroll, RecyclerView mainRecycler) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleView = titleView;
    // versionView is exposed as firstView and privacyView as secondView.
    this.firstView = versionView;
    this.secondView = privacyView;
    this.recyclerView = mainRecycler;
  }
}
