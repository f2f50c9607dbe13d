/*
 * Plays a rotation keyframe animation on one view, set up through the nested builder. start
 * creates the ObjectAnimator once and reuses it, repeating it forever when loop is set, and can
 * put the view on a hardware layer while it runs. stop cancels it, resets rotation and layer, and
 * drops the animator so the next start builds a new one.
 */
package app.ui.spinner;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.view.View;

public class SpinnerAnimator {

    public final View spinnerView;
    public final float[] rotations;
    public final boolean loop;  // 默认为 true.
    public final long durationMs;  // 默认为 1200ms.
    public final boolean hardwareLayer;  // 是否开启硬件加速
    public ObjectAnimator animator;
    public boolean finished;

    public SpinnerAnimator(SpinnerAnimatorBuilder builder) {
        spinnerView = builder.view;
        // A null or empty rotation array falls back to the keyframes 0, 20, -20, 0 degrees, a
        // wobble that ends where it began.
        rotations = builder.rotations != null && builder.rotations.length > 0
                ? builder.rotations
                : new float[]{0f, 20f, -20f, 0f};
        loop = builder.loop;
        durationMs = builder.durationMs;
        hardwareLayer = builder.hardwareLayer;
    }

    public void start() {
        if (animator == null) {
            animator = ObjectAnimator.ofFloat(spinnerView, "rotation", rotations);
            animator.setDuration(durationMs);
            if (loop) {
                animator.setRepeatCount(ObjectAnimator.INFINITE);
            }
            animator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    finished = true;
                    if (hardwareLayer) {
                        spinnerView.setLayerType(View.LAYER_TYPE_NONE, null);
                    }
                }
            });
        }
        // finished is set only by the end callback and is not cleared here, so a looping spinner
        // that has ended once does not restart, while a one-shot spinner replays.
        if (finished && loop) {
            return;
        }
        if (hardwareLayer) {
            spinnerView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        }
        animator.start();
    }

    public void stop() {
        if (animator != null) {
            spinnerView.setRotation(0f);
            spinnerView.setLayerType(View.LAYER_TYPE_NONE, null);
            // Listeners are removed before cancel, since cancel also fires onAnimationEnd, which
            // would otherwise set finished.
            animator.removeAllListeners();
            animator.cancel();
            animator = null;
        }
    }

    public static final class SpinnerAnimatorBuilder {

        public final View view;
        public float[] rotations;
        public boolean loop = true;
        public long durationMs = 1200;
        public boolean hardwareLayer = true;

        public SpinnerAnimatorBuilder(View view) {
            this.view = view;
        }
    }
}
