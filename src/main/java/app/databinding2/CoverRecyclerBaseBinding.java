package app.databinding2;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Holds views shared by recycler screens with a cover, a loading view and an empty stub.
 */
public abstract class CoverRecyclerBaseBinding extends ViewDataBinding {
  // views
  public final android.widget.ImageView coverImage;
  public final com.miroria.wearkid.ui.widget.LoadingView loadingView;
  public final b.k.n emptyStub;
  public final com.miroria.wearkid.ui.widget.FlingVelocityRecyclerView fmListLayout;
  public final com.miroria.wearkid.ui.widget.WearVerticalBar verticalBar;

  /**
   * Subclasses pass views by position, so parameter order must match each subclass's argument
   * order.
   */
  public CoverRecyclerBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
, android.widget.ImageView coverImage
, com.miroria.wearkid.ui.widget.LoadingView loadingView
, b.k.n emptyStub
, com.miroria.wearkid.ui.widget.FlingVelocityRecyclerView fmListLayout
, com.miroria.wearkid.ui.widget.WearVerticalBar verticalBar
) {
    super(_bindingComponent, _root, _localFieldCount);
    this.coverImage = coverImage;
    this.loadingView = loadingView;
    this.emptyStub = emptyStub;
    this.fmListLayout = fmListLayout;
    this.verticalBar = verticalBar;
  }

}
