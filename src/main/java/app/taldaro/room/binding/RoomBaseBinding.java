package app.taldaro.room.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.miroria.wearkid.ui.widget.LoadingView;

import pl.droidsonroids.gif.GifImageView;

/**
 * Shared view holder for the room layouts. Each subclass fills these fields from its own layout,
 * so a field means the same view in every layout even when its slot index differs.
 */
public abstract class RoomBaseBinding extends ViewDataBinding {

  public final TextView btnOptionConfirm;
  public final TextView btnOptionHint;
  public final LoadingView loadingView;
  public final ImageView roomPlay;
  public final TextView roomQuestion;
  public final TextView roomTitle;
  public final GifImageView roomTtsPlay;
  public final FrameLayout taldaRoLoading;
  public final TextView tvOptionContent;

  // itemThemeTopLeft, ivRoomHeadBg and viewBg are passed in but not kept as fields
  public RoomBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView btnOptionConfirm, TextView btnOptionHint, ImageView itemThemeTopLeft,
      ImageView ivRoomHeadBg, LoadingView loadingView, ImageView roomPlay, TextView roomQuestion,
      TextView roomTitle, GifImageView roomTtsPlay, FrameLayout taldaRoLoading,
      TextView tvOptionContent, View viewBg) {
    // _localFieldCount is the number of observable fields this binding tracks; every subclass
    // passes zero.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnOptionConfirm = btnOptionConfirm;
    this.btnOptionHint = btnOptionHint;
    this.loadingView = loadingView;
    this.roomPlay = roomPlay;
    this.roomQuestion = roomQuestion;
    this.roomTitle = roomTitle;
    this.roomTtsPlay = roomTtsPlay;
    this.taldaRoLoading = taldaRoLoading;
    this.tvOptionContent = tvOptionContent;
  }
}
