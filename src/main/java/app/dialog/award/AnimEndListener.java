/*
 * Chains the award animations: when AwardDialog's one-second size animation set ends, it starts
 * the dialog's endlessly repeating background rotation.
 */
package app.dialog.award;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

public class AnimEndListener extends AnimatorListenerAdapter {

    public final AwardDialog dialog;

    public AnimEndListener(AwardDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        dialog.rotateAnimator.start();
    }
}
