/*
 * Holds fixed references to a player control layout, set once by the constructor for subclasses.
 * These are a cover ImageView, title and subtitle MarqueeTextViews, a VipPlayerTextView, play,
 * previous, next, mode and list ImageButtons, a WearPlayerSeekBar and a ConstraintLayout.
 */
package app.databinding2;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class PlayerControlBaseBinding extends ViewDataBinding {
  // views
  public final android.widget.ImageView coverImage;
  public final com.miroria.wearkid.ui.widget.MarqueeTextView titleText;
  public final com.miroria.wearkid.ui.widget.VipPlayerTextView vipText;
  /**
   * rootLayout is passed in like the other views rather than read from _root, so the subclass
   * decides which view it is.
   */
  public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
  public final android.widget.ImageButton playButton;
  public final com.miroria.wearkid.ui.widget.MarqueeTextView subtitleText;
  public final android.widget.ImageButton nextButton;
  public final android.widget.ImageButton prevButton;
  public final com.miroria.wearkid.ui.widget.WearPlayerSeekBar progressBar;
  public final android.widget.ImageButton modeButton;
  public final android.widget.ImageButton listButton;

  /**
   * Arguments are positional and several share a type, such as the five ImageButtons, so swapping
   * two of them compiles but wires the wrong button.
   */
  public PlayerControlBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
, android.widget.ImageView coverImage
, com.miroria.wearkid.ui.widget.MarqueeTextView titleText
, com.miroria.wearkid.ui.widget.VipPlayerTextView vipText
, androidx.constraintlayout.widget.ConstraintLayout rootLayout
, android.widget.ImageButton playButton
, com.miroria.wearkid.ui.widget.MarqueeTextView subtitleText
, android.widget.ImageButton nextButton
, android.widget.ImageButton prevButton
, com.miroria.wearkid.ui.widget.WearPlayerSeekBar progressBar
, android.widget.ImageButton modeButton
, android.widget.ImageButton listButton
, android.widget.ImageView imageView3
) {
    super(_bindingComponent, _root, _localFieldCount);
    this.coverImage = coverImage;
    this.titleText = titleText;
    this.vipText = vipText;
    this.rootLayout = rootLayout;
    this.playButton = playButton;
    this.subtitleText = subtitleText;
    this.nextButton = nextButton;
    this.prevButton = prevButton;
    this.progressBar = progressBar;
    this.modeButton = modeButton;
    this.listButton = listButton;
  }

}
