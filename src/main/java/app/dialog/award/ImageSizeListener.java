/*
 * Writes each value of AwardDialog's image animator into imgView's width only, leaving height to
 * the layout. setLayoutParams is reapplied so the view lays out again, and updates are skipped
 * without layout params.
 */
package app.dialog.award;

import android.animation.ValueAnimator;
import android.view.ViewGroup;

public class ImageSizeListener implements ValueAnimator.AnimatorUpdateListener {

    public final AwardDialog dialog;

    public ImageSizeListener(AwardDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animator) {
        int width = (int) animator.getAnimatedValue();
        ViewGroup.LayoutParams layoutParams = dialog.imgView.getLayoutParams();
        if (layoutParams != null) {
            layoutParams.width = width;
            dialog.imgView.setLayoutParams(layoutParams);
        }
    }
}
