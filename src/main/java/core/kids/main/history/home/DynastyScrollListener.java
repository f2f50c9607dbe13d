/*
 * Acts on scroll state only: each animator held by the adapter stops when a drag begins and
 * restarts when the list is idle, while settling leaves them as they are.
 */
package core.kids.main.history.home;

import androidx.recyclerview.widget.RecyclerView;

import com.miroria.wearkid.history.home.HistoryDynastyActivity;

import app.ui.spinner.SpinnerAnimator;

/**
 * The selected dynasty's shake stops while the map is dragged and plays again once it settles.
 */
public class DynastyScrollListener extends RecyclerView.OnScrollListener {

    public final HistoryDynastyActivity activity;

    public DynastyScrollListener(HistoryDynastyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        for (SpinnerAnimator animator : activity.adapter.animators.values()) {
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                // Animators whose view has been detached from the window are not restarted.
                if (animator.spinnerView.isAttachedToWindow()) {
                    animator.start();
                }
            } else if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                animator.stop();
            }
        }
    }
}
