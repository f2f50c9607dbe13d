/*
 * Abstract holder for a layout with two DrawableTextViews and a title. Subclasses find the views
 * and pass them up, and the fields then stay fixed for the binding's life.
 */
package app.databinding2;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.miroria.wearkid.ui.widget.DrawableTextView;

public abstract class BaseDrawableBinding extends ViewDataBinding {
  /** The onboarding gender choice: boy first, girl second, under a title. */
  public final DrawableTextView maleButton;
  public final DrawableTextView femaleButton;
  public final TextView titleText;

  public BaseDrawableBinding(Object _bindingComponent, View _root, int _localFieldCount,
      DrawableTextView firstDrawableText, DrawableTextView secondDrawableText, TextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    // Mapping is by position: whatever a subclass passes first becomes maleButton.
    this.maleButton = firstDrawableText;
    this.femaleButton = secondDrawableText;
    this.titleText = titleText;
  }
}
