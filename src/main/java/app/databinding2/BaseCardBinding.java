/*
 * Abstract holder for a layout's list, loading indicator and up to three text views. A concrete
 * subclass finds the views and passes them to the constructor, which keeps them as public final
 * fields for callers to read.
 */
package app.databinding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.miroria.wearkid.ui.widget.LoadingView;

public abstract class BaseCardBinding extends ViewDataBinding {
  @Nullable
  public final TextView firstTextView;

  @Nullable
  public final TextView secondTextView;

  @NonNull
  public final LoadingView loadingView;

  @Nullable
  public final TextView thirdTextView;

  @NonNull
  public final RecyclerView recyclerView;

  public BaseCardBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView recyclerView, View coverView, ImageView iconView, TextView firstTextView,
      TextView secondTextView, LoadingView loadingView, TextView thirdTextView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
    this.firstTextView = firstTextView;
    this.secondTextView = secondTextView;
    this.loadingView = loadingView;
    this.thirdTextView = thirdTextView;
  }
}
