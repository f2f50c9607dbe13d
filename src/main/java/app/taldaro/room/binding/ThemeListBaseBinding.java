/*
 * Abstract data-binding base for the theme list layout; it keeps the loading view, the list, a
 * proxy for the guide stub and the root layout as public final fields.
 */
package app.taldaro.room.binding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;
import androidx.recyclerview.widget.RecyclerView;

import com.miroria.wearkid.ui.widget.LoadingView;

public abstract class ThemeListBaseBinding extends ViewDataBinding {

  public final LoadingView loadingView;
  public final RecyclerView recyclerView;
  /**
   * Holds a ViewStubProxy, not a view; ThemeListBinding reads its binding during executeBindings.
   */
  public final ViewStubProxy guideStub;
  public final RelativeLayout rootLayout;

  public ThemeListBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LoadingView loadingView, RecyclerView recyclerView, ViewStubProxy themeGuideStub, RelativeLayout rootLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.loadingView = loadingView;
    this.recyclerView = recyclerView;
    this.guideStub = themeGuideStub;
    this.rootLayout = rootLayout;
  }
}
