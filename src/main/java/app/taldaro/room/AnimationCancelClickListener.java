/*
 * Tears down the theme-page guide when its overlay is tapped. It stops the activity's guide
 * animator, clears the animated view's animation, removes the overlay from the root layout and
 * drops the animator reference.
 */
package app.taldaro.room;

import android.view.View;

import app.taldaro.room.binding.ThemeListBaseBinding;
import com.miroria.wearkid.taldaro.TaldaRoThemeActivity;

/**
 * 动画点击监听
 */
public class AnimationCancelClickListener implements View.OnClickListener {

    public final TaldaRoThemeActivity activity;
    public final View animatedView, overlayView;

    public AnimationCancelClickListener(TaldaRoThemeActivity activity, View animatedView, View overlayView) {
        this.activity = activity;
        this.animatedView = animatedView;
        this.overlayView = overlayView;
    }

    @Override
    public void onClick(View view) {
        activity.guideAnimator.cancel();
        animatedView.clearAnimation();
        ((ThemeListBaseBinding) activity.binding).rootLayout.removeView(overlayView);
        // Reset only after the overlay is gone, so the activity no longer holds the cancelled
        // animator.
        activity.guideAnimator = null;
    }
}
