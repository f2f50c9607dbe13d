package app.databinding2;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Holds header and footer stubs around a recycler with a title, divider and group.
 */
public abstract class GroupRecyclerBaseBinding extends ViewDataBinding {
  // views
  public final b.k.n headerStub;
  public final android.view.View divider;
  public final androidx.constraintlayout.widget.Group groupView;
  public final b.k.n footerStub;
  public final androidx.recyclerview.widget.RecyclerView recyclerView;
  public final android.widget.TextView titleText;

  /**
   * Both stubs share type b.k.n, so swapping headerStub and footerStub compiles but assigns the
   * wrong stub.
   */
  public GroupRecyclerBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
, b.k.n headerStub
, android.widget.ImageView iconImage
, android.view.View divider
, androidx.constraintlayout.widget.Group groupView
, b.k.n footerStub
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
