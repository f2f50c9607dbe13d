/*
 * Spaces the items of a grid RecyclerView backed by a BaseQuickAdapter, computing per-item offsets
 * from the horizontal and vertical spacing. The adapter's header layouts and an extra headerCount
 * are subtracted from the adapter position, and headers get no offset. The first row gets extra
 * top space, and when bottomOffset is non-zero the last data row uses it as its bottom offset. Any
 * other layout manager makes getItemOffsets throw.
 */
package app.dialog2;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;

public class GridSpacingItemDecoration extends RecyclerView.ItemDecoration {

    public final int horizontalSpacing;
    public final int verticalSpacing;
    public final int headerCount;
    /**
     * Mutable and zero by default; half of it is added to the right offset of first-column items
     * only.
     */
    public int endSpacing;
    public int topOffset;
    public int bottomOffset;

    /**
     * Leaves topOffset, bottomOffset and endSpacing at zero.
     */
    public GridSpacingItemDecoration(int horizontalSpacing, int verticalSpacing) {
        this.horizontalSpacing = horizontalSpacing;
        this.verticalSpacing = verticalSpacing;
        this.headerCount = 0;
    }

    public GridSpacingItemDecoration(int horizontalSpacing, int verticalSpacing, int headerCount, int topOffset, int bottomOffset) {
        this.topOffset = topOffset;
        this.bottomOffset = bottomOffset;
        this.horizontalSpacing = horizontalSpacing;
        this.verticalSpacing = verticalSpacing;
        this.headerCount = headerCount;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) view.getLayoutParams();
        params.getViewAdapterPosition();
        // Reset first, so headers and non-BaseQuickAdapter adapters end with zero offsets on every
        // early return.
        outRect.set(0, 0, 0, 0);

        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {

            final RecyclerView.Adapter adapter = parent.getAdapter();
            if (!(adapter instanceof BaseQuickAdapter)) return;
            final BaseQuickAdapter quickAdapter = (BaseQuickAdapter) adapter;
            int headerLayoutCount = quickAdapter.getHeaderLayoutCount();
            int spanCount = ((GridLayoutManager) layoutManager).getSpanCount();
            // Both the adapter's header layouts and the constructor's headerCount are subtracted;
            // a negative result means a header row.
            int childPosition = parent.getChildAdapterPosition(view) - headerCount;
            childPosition = childPosition - headerLayoutCount;//实际条目的位置偏移
            if (childPosition < 0) {
                return;
            }
            int itemCount = quickAdapter.getData().size();

            int column = childPosition % spanCount;
            // Example with spanCount 3 and verticalSpacing 20: position 0 gets a top of 20 +
            // topOffset, positions 1 and 2 get the same through the branch below, and position 3
            // gets a top of 10.
            if (column == 0) {
                if (childPosition == 0) {
                    outRect.top = verticalSpacing + topOffset;
                } else {
                    outRect.top = verticalSpacing / 2;
                }
                outRect.left = horizontalSpacing / 2;
                outRect.right = horizontalSpacing / 2 + endSpacing / 2;
            } else {
                if (childPosition < spanCount) {
                    outRect.top = verticalSpacing + topOffset;
                } else {
                    outRect.top = verticalSpacing / 2;
                }
                outRect.left = horizontalSpacing / 2;
                outRect.right = horizontalSpacing / 2;
                if (column == spanCount - 1) {
                    outRect.right = horizontalSpacing / 2;
                }
            }
            // Every data item gets half the vertical spacing below it, unless the last-row check
            // replaces it.
            outRect.bottom = verticalSpacing / 2;
            //处理最后底部的条目
            //最后行数
            int lastRow = itemCount / spanCount;
            //判断是是否有余,有余就+1
            if ((itemCount % spanCount) > 0) {
                // Rounds up: 7 items in 3 columns give 2 + 1 = 3 rows, so items 6 onward form the
                // last row.
                lastRow += 1;
            }
            //判断是否为最后一行
            int currentRow = childPosition / spanCount;
            if (childPosition - (currentRow + 1) * spanCount > 0) {
                currentRow += 1;
            }
            // itemCount counts data items only, matching childPosition, which already excludes
            // headers.
            boolean isLastRow = currentRow == lastRow - 1;
            if (isLastRow && bottomOffset != 0) {
                outRect.bottom = bottomOffset;
            }
        } else {
            throw new IllegalArgumentException("only support GridLayoutManager");
        }
    }
}
