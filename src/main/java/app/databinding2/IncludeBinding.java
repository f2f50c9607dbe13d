/*
 * Abstract base for a screen that embeds another binding, listCommon, next to a stub proxy. The
 * constructor stores both and registers listCommon as a contained binding, so it is linked to this
 * one.
 */
package app.databinding2;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;

import app.binding.LoadingListBinding;

public abstract class IncludeBinding extends ViewDataBinding {
  public IncludeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LoadingListBinding listCommon, TextView titleText, ViewStubProxy stubView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.listCommon = listCommon;
    setContainedBinding(this.listCommon);
    this.stubView = stubView;
  }
  
  public final LoadingListBinding listCommon;
  
  public final ViewStubProxy stubView;
}
