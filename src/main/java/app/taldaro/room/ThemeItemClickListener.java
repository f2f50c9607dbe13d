/*
 * Opens the album page for a tapped theme-list item, passing the item's linked album id and
 * completion status. This happens only while the adapter has a click listener set.
 */
package app.taldaro.room;

import android.view.View;

import app.ranking.model.LevelInfo;
import com.miroria.wearkid.taldaro.TaldaRoThemeActivity;
import com.miroria.wearkid.taldaro.TaldaRoThemeActivity.ItemClickHandler;
import com.miroria.wearkid.taldaro.TaldaRoThemeAdapter;
import com.miroria.wearkid.taldaro.TaldaRoThemeAdapter.ItemClickListener;

/**
 * 主题列表 Item 点击事件回调
 */
public class ThemeItemClickListener implements View.OnClickListener {

    public final TaldaRoThemeAdapter adapter;
    public final LevelInfo item;

    public ThemeItemClickListener(TaldaRoThemeAdapter adapter, LevelInfo item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onClick(View view) {
        // Read at click time, so a listener that is set or cleared after the item was bound still
        // applies.
        ItemClickListener listener = adapter.itemClickListener;
        if (listener != null) {
            String albumId = item.getLink_album_id();
            int status = item.getLevelCompleteStatus();
            // The listener must be a TaldaRoThemeActivity.ItemClickHandler, whose activity is
            // passed along; any other type throws ClassCastException.
            TaldaRoThemeActivity.openAlbumPageFromCallback(((ItemClickHandler) listener).activity, albumId, status);
        }
    }
}
