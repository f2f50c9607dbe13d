/*
 * On each frame, slides the title view's gradient shader sideways by rewriting its local matrix
 * and redrawing, so the gradient sweeps across the title.
 */
package app.competition.animation;

import android.animation.ValueAnimator;

import com.miroria.wearkid.ui.widget.CompetitionResultTitleView;

public class ResultTitleUpdateListener implements ValueAnimator.AnimatorUpdateListener {

    public final CompetitionResultTitleView view;

    public ResultTitleUpdateListener(CompetitionResultTitleView view) {
        this.view = view;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // Frames that arrive before the shader exists are skipped.
        if (view.gradientShader != null) {
            float currentValue = (float) animation.getAnimatedValue();
            // With viewWidth 100, value 0 gives -200, 0.5 gives 0 and 1 gives 200.
            view.matrix.setTranslate(view.viewWidth * 4 * currentValue - view.viewWidth * 2, 0);
            view.gradientShader.setLocalMatrix(view.matrix);
            view.invalidate();
        }
    }
}
