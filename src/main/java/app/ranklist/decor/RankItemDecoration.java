/*
 * Spaces the rank list rows vertically and paints a translucent white layer over the list area
 * before the rows are drawn.
 */
package app.ranklist.decor;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.miroria.wearkid.R;

import app.util.CommonUtils;

public class RankItemDecoration extends RecyclerView.ItemDecoration {
    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // Position 0 gets no spacing; position 1 is pulled up 5 dp so it overlaps the row above;
        // every other position gets 5 dp above and below.
        if (position == 0) {
            outRect.top = 0;
            outRect.bottom = 0;
        } else if (position == 1) {
            outRect.top = CommonUtils.dpToPx(-5.0F);
            outRect.bottom = CommonUtils.dpToPx(5.0F);
        } else {
            outRect.top = CommonUtils.dpToPx(5.0F);
            outRect.bottom = CommonUtils.dpToPx(5.0F);
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        if (parent.getContext() != null) {
            // onDraw runs before the children are drawn, so the color lies beneath the rows, and
            // drawColor fills the whole canvas rather than just the item bounds.
            c.drawColor(ContextCompat.getColor(parent.getContext(), R.color.white_60_transparent));
        }
    }
}
