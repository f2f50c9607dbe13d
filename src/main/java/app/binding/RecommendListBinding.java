/*
 * Abstract binding for a recommendation list screen. It holds a recycler, three text views, a stub
 * for a network-error view and the included list layout's own binding. That included binding is
 * registered as contained so that it is invalidated and executed along with this one.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;
import androidx.recyclerview.widget.RecyclerView;

public abstract class RecommendListBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView commonRecommendList;

  @NonNull
  public final LoadingListBinding commonListLayout;

  @NonNull
  public final TextView listRecommendHintTitle;

  @NonNull
  public final TextView listRecommendTitle;

  @NonNull
  public final TextView listTitle;

  @NonNull
  public final ViewStubProxy networkErrorStub;

  public RecommendListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView commonRecommendList, LoadingListBinding commonListLayout,
      TextView listRecommendHintTitle, TextView listRecommendTitle, TextView listTitle,
      ViewStubProxy networkErrorStub) {
    super(_bindingComponent, _root, _localFieldCount);
    this.commonRecommendList = commonRecommendList;
    this.commonListLayout = commonListLayout;
    // Registers the included binding as a child so that it follows this binding's lifecycle.
    setContainedBinding(this.commonListLayout);
    this.listRecommendHintTitle = listRecommendHintTitle;
    this.listRecommendTitle = listRecommendTitle;
    this.listTitle = listTitle;
    // The stub proxy exposes a binding only after the stub has been inflated.
    this.networkErrorStub = networkErrorStub;
  }
}
