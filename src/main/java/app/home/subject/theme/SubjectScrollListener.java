/*
 * Drives the vertical position bar beside the theme gallery. The bar appears while the list
 * scrolls and hides when scrolling stops, and its progress follows the layout manager's current
 * position. Both callbacks do nothing until the list callback marks the data as loaded.
 */
package app.home.subject.theme;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.databinding2.CoverRecyclerBaseBinding;

import com.miroria.wearkid.ui.home.fragment.subject.SubjectActivity;
import com.miroria.wearkid.ui.widget.WearVerticalBar;

public class SubjectScrollListener extends RecyclerView.OnScrollListener {

    public final SubjectActivity activity;

    public SubjectScrollListener(SubjectActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        if (!this.activity.dataLoaded) {
            return;
        }
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            // After a scroll started by the load-more button, hiding waits 800 ms and then clears
            // autoScrolling; a scroll started by the user hides the bar at once.
            if (this.activity.autoScrolling) {
                recyclerView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        SubjectActivity subjectActivity = activity;
                        subjectActivity.autoScrolling = false;
                        ((CoverRecyclerBaseBinding) subjectActivity.binding).verticalBar.setVisibility(View.INVISIBLE);
                    }
                }, 800);
            } else {
                ((CoverRecyclerBaseBinding) this.activity.binding).verticalBar.setVisibility(View.INVISIBLE);
            }
        } else {
            ((CoverRecyclerBaseBinding) this.activity.binding).verticalBar.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        if (!this.activity.dataLoaded) {
            return;
        }
        // With no children laid out yet, the current position is not read.
        if (recyclerView.getChildCount() == 0) return;
        int pos = this.activity.galleryLayoutManager.currentPosition;
        WearVerticalBar verticalBar = ((CoverRecyclerBaseBinding) this.activity.binding).verticalBar;
        // Progress wraps by the bar max, which is set to the theme count. For example, position
        // 503 with 5 themes gives progress 3.
        verticalBar.progress = pos % verticalBar.getBarMax();
        verticalBar.invalidate();
    }
}
