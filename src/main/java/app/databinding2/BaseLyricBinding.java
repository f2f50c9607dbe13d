/*
 * Abstract holder for a LinearLayout that holds a DrawableTextView, a LoadingView and an LrcView.
 * A subclass passes these in and they are kept as non-null public fields.
 */
package app.databinding2;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.miroria.wearkid.ui.widget.DrawableTextView;
import com.miroria.wearkid.ui.widget.LoadingView;
import com.miroria.wearkid.ui.widget.lyricview.LrcView;

public abstract class BaseLyricBinding extends ViewDataBinding {
  @NonNull
  public final DrawableTextView drawableTextView;

  @NonNull
  public final LoadingView loadingView;

  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final LrcView lrcView;

  public BaseLyricBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout rootLayout, DrawableTextView drawableTextView, LoadingView loadingView,
      LrcView lrcView) {
    // Parameter order differs from field order: rootLayout comes first, so subclasses must pass
    // the LinearLayout before the other three views.
    super(_bindingComponent, _root, _localFieldCount);
    this.drawableTextView = drawableTextView;
    this.loadingView = loadingView;
    this.rootLayout = rootLayout;
    this.lrcView = lrcView;
  }
}
