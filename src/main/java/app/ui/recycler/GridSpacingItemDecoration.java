/*
 * Sets only the vertical gaps of grid items shown by a BaseQuickAdapter. The first row gets
 * firstRowTop above it, later rows get rowSpacing above, and the last row also gets bottomSpacing
 * below. Left and right offsets stay as they are.
 */
package app.ui.recycler;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;

public class GridSpacingItemDecoration extends RecyclerView.ItemDecoration {

  public final int firstRowTop;
  public final int bottomSpacing;
  public final int rowSpacing;
  public final int spanCount;

  public GridSpacingItemDecoration(int firstRowTop, int bottomSpacing,
      int spacing, int spanCount) {
    this.firstRowTop = firstRowTop;
    this.bottomSpacing = bottomSpacing;
    this.rowSpacing = spacing;
    this.spanCount = spanCount;

    // A span count of 0 or less would break the row division in getItemOffsets, where 0 would
    // divide by zero, so construction fails instead.
    if (spanCount <= 0) {
      throw new IllegalArgumentException(
          "column count must more than 0");
    }
  }

  @Override
  public void getItemOffsets(Rect outRect,
      View view,
      RecyclerView parent,
      RecyclerView.State state) {

    RecyclerView.Adapter adapter = parent.getAdapter();
    if (!(adapter instanceof BaseQuickAdapter)) {
      return;
    }

    BaseQuickAdapter baseQuickAdapter = (BaseQuickAdapter) adapter;
    int headerLayoutCount = baseQuickAdapter.getHeaderLayoutCount();

    // Subtracting the header count turns this into an index into the data list; headers, and views
    // with no adapter position (-1), come out negative and get no offsets.
    int position = parent.getChildAdapterPosition(view) - headerLayoutCount;
    if (position < 0) {
      return;
    }

    int total = baseQuickAdapter.getData().size();
    if (position < spanCount) {
      outRect.top = firstRowTop;
      outRect.bottom = 0;
    } else {
      // Example: with spanCount 3 and total 10, only position 9 counts as the last row.
      boolean isLastRow = position / spanCount == (total - 1) / spanCount;
      if (isLastRow) {
        outRect.top = rowSpacing;
        outRect.bottom = bottomSpacing;
      } else {
        outRect.top = rowSpacing;
        outRect.bottom = 0;
      }
    }
  }
}
