package com.miroria.wearkid.ui.home.fragment.subject.adapter;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

/**
 * The theme gallery: themes one after another, the one nearest the middle snapped into place and
 * kept as currentPosition, each drawn by the transformer from how far it is from the middle
 * (-1 .. 1). The caller attaches it to its list (recyclerView, snapHelper, scrollListener).
 */
public class GalleryLayoutManager extends LinearLayoutManager {

    /** Draws one item from its distance to the middle of the gallery. */
    public interface ItemTransformer {
        void transformItem(GalleryLayoutManager layoutManager, View item, float fraction);
    }

    public ItemTransformer itemTransformer;
    public RecyclerView recyclerView;
    /** The position shown first; one past the themes leaves the gallery at the first. */
    public int initialPosition;
    public int currentPosition;
    public final LinearSnapHelper snapHelper = new LinearSnapHelper();
    public final RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            updateItems();
        }
    };
    public boolean initialShown;

    public GalleryLayoutManager(int orientation) {
        super(null, orientation, false);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        if (!initialShown && state.getItemCount() > 0) {
            initialShown = true;
            if (initialPosition < state.getItemCount()) {
                scrollToPosition(initialPosition);
            }
        }
        super.onLayoutChildren(recycler, state);
        updateItems();
    }

    public final void updateItems() {
        View middleItem = snapHelper.findSnapView(this);
        if (middleItem != null) {
            currentPosition = getPosition(middleItem);
        }
        if (itemTransformer == null) {
            return;
        }
        boolean vertical = getOrientation() == VERTICAL;
        float middle = (vertical ? getHeight() : getWidth()) / 2f;
        for (int i = 0; i < getChildCount(); i++) {
            View item = getChildAt(i);
            float center = vertical ? (getDecoratedTop(item) + getDecoratedBottom(item)) / 2f
                    : (getDecoratedLeft(item) + getDecoratedRight(item)) / 2f;
            float fraction = middle == 0 ? 0 : Math.max(-1f, Math.min(1f, (center - middle) / middle));
            itemTransformer.transformItem(this, item, fraction);
        }
    }
}
