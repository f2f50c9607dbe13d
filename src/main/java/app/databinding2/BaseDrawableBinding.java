package app.databinding2;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.miroria.wearkid.ui.widget.DrawableTextView;

public abstract class BaseDrawableBinding extends ViewDataBinding {
  /**
   * Keeps no fields of its own; all state lives in ViewDataBinding.
   */
  public BaseDrawableBinding(Object _bindingComponent, View _root, int _localFieldCount,
      DrawableTextView firstDrawableText, DrawableTextView secondDrawableText, TextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
