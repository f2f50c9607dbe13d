/*
 * Holds fixed references to a list layout with a RecyclerView, title and footer TextViews, a
 * LoadingView and an empty-state ViewStubProxy. Each is assigned once in the constructor for
 * subclasses.
 */
package app.databinding2;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class RecyclerFooterBaseBinding extends ViewDataBinding {
  // views
  public final androidx.recyclerview.widget.RecyclerView recyclerView;
  public final android.widget.TextView titleText;
  public final com.miroria.wearkid.ui.widget.LoadingView loadingView;
  public final androidx.databinding.ViewStubProxy emptyStub;
  public final android.widget.TextView footerText;

  /**
   * titleText and footerText share a type, so passing them in swapped order compiles but sets the
   * wrong text.
   */
  public RecyclerFooterBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
, androidx.recyclerview.widget.RecyclerView recyclerView
, android.widget.TextView titleText
, com.miroria.wearkid.ui.widget.LoadingView loadingView
, androidx.databinding.ViewStubProxy emptyStub
, android.widget.TextView footerText
) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
    this.titleText = titleText;
    this.loadingView = loadingView;
    this.emptyStub = emptyStub;
    this.footerText = footerText;
  }

}
