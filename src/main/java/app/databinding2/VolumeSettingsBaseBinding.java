/*
 * Holds fixed references to a volume settings layout, each assigned once in the constructor for
 * subclasses. These are a container LinearLayout, a GridLayout, a SwitchCompat, title, placeholder
 * and subtitle TextViews, icon and close ImageViews and a VolumeProgressWidget.
 */
package app.databinding2;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class VolumeSettingsBaseBinding extends ViewDataBinding {
  // views
  public final android.widget.LinearLayout containerLayout;
  /**
   * This is the androidx GridLayout, not android.widget.GridLayout, so callers use the androidx
   * API.
   */
  public final androidx.gridlayout.widget.GridLayout gridLayout;
  public final androidx.appcompat.widget.SwitchCompat switchView;
  public final android.widget.TextView titleText;
  public final android.widget.TextView placeholderText;
  public final android.widget.TextView subtitleText;
  public final android.widget.ImageView iconImage;
  public final com.miroria.wearkid.ui.widget.VolumeProgressWidget volumeProgress;
  public final android.widget.ImageView closeIcon;

  /**
   * Three TextViews and two ImageViews arrive by position, so swapping same-typed arguments
   * compiles but wires the wrong view.
   */
  public VolumeSettingsBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
, android.widget.LinearLayout containerLayout
, androidx.gridlayout.widget.GridLayout gridLayout
, android.view.View space1
, androidx.appcompat.widget.SwitchCompat switchView
, android.widget.TextView titleText
, android.widget.TextView placeholderText
, android.widget.TextView subtitleText
, android.widget.ImageView iconImage
, com.miroria.wearkid.ui.widget.VolumeProgressWidget volumeProgress
, android.widget.ImageView closeIcon
) {
    super(_bindingComponent, _root, _localFieldCount);
    this.containerLayout = containerLayout;
    this.gridLayout = gridLayout;
    this.switchView = switchView;
    this.titleText = titleText;
    this.placeholderText = placeholderText;
    this.subtitleText = subtitleText;
    this.iconImage = iconImage;
    this.volumeProgress = volumeProgress;
    this.closeIcon = closeIcon;
  }

}
