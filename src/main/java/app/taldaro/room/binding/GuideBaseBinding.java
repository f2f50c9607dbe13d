/*
 * Abstract data-binding base for a guide layout; its constructor accepts five guide views but
 * hands only the binding component, root and local field count to ViewDataBinding.
 */
package app.taldaro.room.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class GuideBaseBinding extends ViewDataBinding {

  public GuideBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView guideTop, ImageView ivLevel, TextView tvLeft, TextView tvRight, TextView tvTop) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
