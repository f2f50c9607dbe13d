/*
 * Uses the view's started flag to tell a natural finish of the progress animation from an end
 * caused by cancellation. Start clears the flag, cancel sets it, and end acts only when it is
 * clear, writing a trace entry tagged with the owning activity.
 */
package app.competition.animation;

import android.animation.Animator;

import app.media.session.AppLogger;
import app.util.CommonUtils;

import com.miroria.wearkid.competition.ui.CompetitionActivity;
import com.miroria.wearkid.competition.view.CompetitionProgressView;

public class ProgressAnimationListener implements Animator.AnimatorListener {

    public final CompetitionProgressView view;

    public ProgressAnimationListener(CompetitionProgressView view) {
        this.view = view;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        // Cleared on every start so a cancel from an earlier run doesn't suppress this run's end.
        view.started = false;
        AppLogger.debug("CompetitionProgressView", "动画 onAnimationStart");
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // Android also calls onAnimationEnd after a cancel; the flag set there turns that end into
        // a no-op.
        if (view.started) {
            CommonUtils.logError("CompetitionProgressView", "动画 onCancel 产生的onAnimationEnd");
            return;
        }
        if (view.animationEndListener != null) {
            // The cast assumes the listener is a CompetitionActivity.ProgressListener; any other
            // type throws ClassCastException.
            AppLogger.trace(CompetitionActivity.getTraceTag(((CompetitionActivity.ProgressListener) view.animationEndListener).activity), "进度动画时间到");
        }
    }

    @Override
    public void onAnimationCancel(Animator animation) {
        view.started = true;
        AppLogger.debug("CompetitionProgressView", "动画 onCancel");
    }

    @Override
    public void onAnimationRepeat(Animator animation) {
    }
}
