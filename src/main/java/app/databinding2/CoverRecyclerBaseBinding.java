/*
 * Holds fixed references to the views of a layout that pairs a cover ImageView, a LoadingView, an
 * empty-state ViewStubProxy, a FlingVelocityRecyclerView and a WearVerticalBar. Subclasses fill
 * these references once through the constructor.
 */
package app.databinding2;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class CoverRecyclerBaseBinding extends ViewDataBinding {
  // views
  public final android.widget.ImageView coverImage;
  public final com.miroria.wearkid.ui.widget.LoadingView loadingView;
  public final androidx.databinding.ViewStubProxy emptyStub;
  public final com.miroria.wearkid.ui.widget.FlingVelocityRecyclerView recyclerView;
  public final com.miroria.wearkid.ui.widget.WearVerticalBar verticalBar;

  public CoverRecyclerBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
, android.widget.ImageView coverImage
, com.miroria.wearkid.ui.widget.LoadingView loadingView
, androidx.databinding.ViewStubProxy emptyStub
, com.miroria.wearkid.ui.widget.FlingVelocityRecyclerView fmListLayout
, com.miroria.wearkid.ui.widget.WearVerticalBar verticalBar
) {
    super(_bindingComponent, _root, _localFieldCount);
    this.coverImage = coverImage;
    this.loadingView = loadingView;
    this.emptyStub = emptyStub;
    // The parameter is named fmListLayout but is stored in recyclerView, and it is the fourth view
    // argument, as FlingRecyclerFrameBinding passes bindings[1].
    this.recyclerView = fmListLayout;
    this.verticalBar = verticalBar;
  }

}
