/*
 * Base binding whose constructor forwards only the binding component, root view and local field
 * count to ViewDataBinding. It stores no view references of its own.
 */
package app.databinding2;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class TextIconBaseBinding extends ViewDataBinding {

  public TextIconBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
, android.widget.TextView titleText
, android.widget.ImageView leftIcon
, android.widget.TextView textView
, android.widget.LinearLayout container
, android.widget.TextView subtitleText
) {
    super(_bindingComponent, _root, _localFieldCount);
  }

}
