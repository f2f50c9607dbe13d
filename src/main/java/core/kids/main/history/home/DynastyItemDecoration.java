package core.kids.main.history.home;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.util.CommonUtils;

/**
 * Leaves room above the first dynasty and below the last one, so the map does not touch the
 * screen edges.
 */
public class DynastyItemDecoration extends RecyclerView.ItemDecoration {

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        RecyclerView.Adapter adapter = parent.getAdapter();
        outRect.top = position == 0 ? CommonUtils.dpToPx(20F) : 0;
        outRect.bottom = adapter != null && position == adapter.getItemCount() - 1 ? CommonUtils.dpToPx(40F) : 0;
    }
}
