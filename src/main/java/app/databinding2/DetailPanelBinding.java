/*
 * Holds typed references to the views of a detail screen, filled once by a subclass through the
 * constructor and never reassigned. Assignment goes by argument position, and several parameters
 * land in fields with other names. The subclass's argument order therefore decides which view each
 * field holds.
 */
package app.databinding2;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;
import androidx.gridlayout.widget.GridLayout;

import com.miroria.wearkid.ui.widget.CustomDrawableSizeTextView;
import com.miroria.wearkid.ui.widget.DrawableTextView;
import com.miroria.wearkid.ui.widget.LoadingView;
import com.miroria.wearkid.ui.widget.RoundCornerImageView;
import com.miroria.wearkid.ui.widget.UserIconWidget;

public abstract class DetailPanelBinding extends ViewDataBinding {
  @NonNull
  public final Button actionButton;

  /**
   * Filled from the badgeImage2 parameter, not from badgeImage.
   */
  @NonNull
  public final ImageView badgeImage;

  /**
   * Filled from the contentGroup parameter.
   */
  @NonNull
  public final Group loggedInGroup;

  @NonNull
  public final TextView captionText;

  @NonNull
  public final CustomDrawableSizeTextView sizedText;

  /**
   * Filled from the badgeImage parameter.
   */
  @NonNull
  public final ImageView coverImage;

  @NonNull
  public final RoundCornerImageView coverView;

  @NonNull
  public final TextView countText;

  @NonNull
  public final TextView durationText;

  /**
   * The only field marked nullable; check it before use.
   */
  @Nullable
  public final DrawableTextView drawableLabel;

  /**
   * A Group, filled from the footerGroup parameter.
   */
  @NonNull
  public final Group qrLoginLayout;

  /**
   * A GridLayout, filled from the subpartGroup parameter.
   */
  @NonNull
  public final GridLayout loggedInSection;

  /**
   * Filled from the sideImage parameter.
   */
  @NonNull
  public final ImageView badgeView;

  @NonNull
  public final LoadingView loadingView;

  /**
   * spacerA to spacerH take boundaryA to boundaryH in the same order.
   */
  @NonNull
  public final View spacerA;

  @NonNull
  public final View spacerB;

  @NonNull
  public final View spacerC;

  @NonNull
  public final View spacerD;

  @NonNull
  public final View spacerE;

  @NonNull
  public final View spacerF;

  @NonNull
  public final View spacerG;

  @NonNull
  public final View spacerH;

  @NonNull
  public final ViewStubProxy stubHolder;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final UserIconWidget userIcon;

  @NonNull
  public final ConstraintLayout rootLayout;

  /**
   * Example of the position rule: the ImageView passed as the third view argument (badgeImage)
   * sets coverImage, while the ImageView after drawableLabel (badgeImage2) sets badgeImage.
   */
  public DetailPanelBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Barrier aboveBarrier, Button actionButton, ImageView badgeImage, View anchorView,
      View boundaryA, View boundaryB, View boundaryC, View boundaryD, View boundaryE,
      View boundaryF, View boundaryG, View boundaryH, DrawableTextView drawableLabel,
      ImageView badgeImage2, TextView subtitleText, UserIconWidget userIcon, ImageView sideImage,
      LoadingView loadingView, RoundCornerImageView coverView, Group contentGroup,
      ViewStubProxy stubHolder, TextView titleText, CustomDrawableSizeTextView sizedText,
      TextView captionText, TextView durationText, TextView countText, Group footerGroup,
      GridLayout subpartGroup, ConstraintLayout rootLayout) {
    // Hands the component, root and local field count to ViewDataBinding before any view is
    // stored.
    super(_bindingComponent, _root, _localFieldCount);
    this.actionButton = actionButton;
    this.badgeImage = badgeImage2;
    this.loggedInGroup = contentGroup;
    this.captionText = captionText;
    this.sizedText = sizedText;
    this.coverImage = badgeImage;
    this.coverView = coverView;
    this.countText = countText;
    this.durationText = durationText;
    this.drawableLabel = drawableLabel;
    this.qrLoginLayout = footerGroup;
    this.loggedInSection = subpartGroup;
    this.badgeView = sideImage;
    this.loadingView = loadingView;
    this.spacerA = boundaryA;
    this.spacerB = boundaryB;
    this.spacerC = boundaryC;
    this.spacerD = boundaryD;
    this.spacerE = boundaryE;
    this.spacerF = boundaryF;
    this.spacerG = boundaryG;
    this.spacerH = boundaryH;
    this.stubHolder = stubHolder;
    this.subtitleText = subtitleText;
    this.userIcon = userIcon;
    this.rootLayout = rootLayout;
  }
}
