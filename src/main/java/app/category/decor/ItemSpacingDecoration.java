/*
 * Sets vertical gaps around the rows of a RecyclerView whose adapter is a BaseQuickAdapter. The
 * gap is chosen from each row's view type and from its adapter position compared with the
 * adapter's data size. Rows of type 1 are headers, and the header at position 0 gets smaller gaps
 * than later ones.
 */
package app.category.decor;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;

import app.util.CommonUtils;

public class ItemSpacingDecoration extends RecyclerView.ItemDecoration {

    public static final int HEADER_TOP_SPACE = CommonUtils.dpToPx(10.0F);
    public static final int HEADER_BOTTOM_SPACE = CommonUtils.dpToPx(2.0F);
    public static final int SECTION_TOP_SPACE = CommonUtils.dpToPx(14.0F);
    public static final int SECTION_BOTTOM_SPACE = CommonUtils.dpToPx(4.0F);
    public static final int CARD_TOP_SPACE = CommonUtils.dpToPx(6.0F);
    public static final int CARD_BOTTOM_SPACE = CommonUtils.dpToPx(11.0F);

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        RecyclerView.Adapter adapter = parent.getAdapter();
        // Any other adapter gets no offsets, so outRect is left as passed in.
        if (!(adapter instanceof BaseQuickAdapter)) {
            return;
        }
        int position = parent.getChildAdapterPosition(view);
        int dataSize = ((BaseQuickAdapter<?, ?>) adapter).getData().size();
        int itemViewType = adapter.getItemViewType(position);

        if (itemViewType == 1) {
            if (position == 0) {
                outRect.top = HEADER_TOP_SPACE;
                outRect.bottom = HEADER_BOTTOM_SPACE;
            } else {
                outRect.top = SECTION_TOP_SPACE;
                outRect.bottom = SECTION_BOTTOM_SPACE;
            }
            return;
        }

        // The last item of the data gets extra bottom space
        if (position > 0 && !(position > dataSize - 2 && position <= dataSize - 1)) {
            outRect.top = CARD_TOP_SPACE;
            outRect.bottom = 0;
        } else if (position > dataSize - 2 && position <= dataSize - 1) {
            outRect.top = CARD_TOP_SPACE;
            outRect.bottom = CARD_BOTTOM_SPACE;
        }
    }
}
