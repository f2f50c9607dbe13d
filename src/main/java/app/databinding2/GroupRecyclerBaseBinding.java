/*
 * Holds fixed references to a titled list layout: a header and a footer ViewStubProxy, a divider
 * View, a ConstraintLayout Group, a RecyclerView and a title TextView. Each is assigned once in
 * the constructor for subclasses.
 */
package app.databinding2;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class GroupRecyclerBaseBinding extends ViewDataBinding {
  // views
  public final androidx.databinding.ViewStubProxy headerStub;
  public final android.view.View divider;
  /**
   * A ConstraintLayout Group applies a visibility change to every view it references at once.
   */
  public final androidx.constraintlayout.widget.Group groupView;
  /**
   * Both stubs are proxies, so their inflated bindings are reached through getBinding().
   */
  public final androidx.databinding.ViewStubProxy footerStub;
  public final androidx.recyclerview.widget.RecyclerView recyclerView;
  public final android.widget.TextView titleText;

  /**
   * Both stubs share type androidx.databinding.ViewStubProxy, so swapping headerStub and footerStub compiles but assigns the
   * wrong stub.
   */
  public GroupRecyclerBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
, androidx.databinding.ViewStubProxy headerStub
, android.widget.ImageView iconImage
, android.view.View divider
, androidx.constraintlayout.widget.Group groupView
, androidx.databinding.ViewStubProxy footerStub
, androidx.recyclerview.widget.RecyclerView recyclerView
, android.widget.TextView titleText
, android.view.View rightLayout
) {
    super(_bindingComponent, _root, _localFieldCount);
    this.headerStub = headerStub;
    this.divider = divider;
    this.groupView = groupView;
    this.footerStub = footerStub;
    this.recyclerView = recyclerView;
    this.titleText = titleText;
  }

}
