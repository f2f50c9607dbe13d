/*
 * Abstract data-binding base shared by the room layouts: each subclass passes all twelve views in
 * one fixed order, and nine of them are kept as public final fields.
 */
package app.taldaro.room.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.miroria.wearkid.ui.widget.LoadingView;

import pl.droidsonroids.gif.GifImageView;

public abstract class RoomBaseBinding extends ViewDataBinding {

  public final TextView confirmButton;
  public final TextView hintButton;
  public final LoadingView loadingView;
  public final ImageView playButton;
  public final TextView questionText;
  public final TextView titleText;
  public final GifImageView ttsPlayButton;
  public final FrameLayout loadingContainer;
  public final TextView optionContentText;

  // itemThemeTopLeft, ivRoomHeadBg and viewBg are passed in but not kept as fields
  public RoomBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView confirmButton, TextView hintButton, ImageView itemThemeTopLeft,
      ImageView ivRoomHeadBg, LoadingView loadingView, ImageView playButton, TextView questionText,
      TextView titleText, GifImageView ttsPlayButton, FrameLayout loadingContainer,
      TextView optionContentText, View viewBg) {
    // Nothing is checked here, so a field holds exactly the view the subclass passed, or null;
    // RoomFragmentBinding, for one, passes a literal null for itemThemeTopLeft.
    super(_bindingComponent, _root, _localFieldCount);
    this.confirmButton = confirmButton;
    this.hintButton = hintButton;
    this.loadingView = loadingView;
    this.playButton = playButton;
    this.questionText = questionText;
    this.titleText = titleText;
    this.ttsPlayButton = ttsPlayButton;
    this.loadingContainer = loadingContainer;
    this.optionContentText = optionContentText;
  }
}
