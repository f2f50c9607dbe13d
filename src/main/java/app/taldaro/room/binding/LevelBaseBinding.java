/*
 * Abstract data-binding base for a level layout that keeps one image view and one text view as
 * public final fields, each set once by the subclass constructor.
 */
package app.taldaro.room.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class LevelBaseBinding extends ViewDataBinding {

  public final ImageView levelImage;
  public final TextView levelText;

  public LevelBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView levelImage, TextView levelText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.levelImage = levelImage;
    this.levelText = levelText;
  }
}
