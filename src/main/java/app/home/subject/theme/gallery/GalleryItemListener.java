package app.home.subject.theme.gallery;

import android.view.View;

import com.miroria.wearkid.ui.home.fragment.subject.adapter.GalleryLayoutManager;

/**
 * The theme in the middle of the gallery is drawn full size; the others shrink and fade with
 * their distance from it.
 */
public class GalleryItemListener implements GalleryLayoutManager.ItemTransformer {

    @Override
    public void transformItem(GalleryLayoutManager layoutManager, View item, float fraction) {
        float scale = 1f - 0.2f * Math.abs(fraction);
        item.setScaleX(scale);
        item.setScaleY(scale);
        item.setAlpha(1f - 0.4f * Math.abs(fraction));
    }
}
