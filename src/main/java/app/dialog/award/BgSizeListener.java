/*
 * Turns each value of AwardDialog's size animator into both the width and height of the rotating
 * background, keeping it square as it grows; updates are skipped while bgView has no layout
 * params.
 */
package app.dialog.award;

import android.animation.ValueAnimator;
import android.view.ViewGroup;

public class BgSizeListener implements ValueAnimator.AnimatorUpdateListener {

    public final AwardDialog dialog;

    public BgSizeListener(AwardDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animator) {
        int width = (int) animator.getAnimatedValue();
        ViewGroup.LayoutParams layoutParams = dialog.bgView.getLayoutParams();
        if (layoutParams != null) {
            layoutParams.width = width;
            layoutParams.height = width;
            dialog.bgView.setLayoutParams(layoutParams);
        }
    }
}
