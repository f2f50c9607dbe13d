/*
 * Builds the page views from the album list. When a page was given, it then highlights the album
 * at that 1-based position.
 */
package app.play.album.list;

import app.databinding2.AbstractGridBinding;
import com.miroria.wearkid.ui.play.albumlist.AlbumSelectionActivity;

import java.util.ArrayList;

/**
 * 源数据设置并更新页码显示。
 */
public class AlbumPageSelectTask implements Runnable {

    public final AlbumSelectionActivity activity;
    public final ArrayList albums;
    public final int page;
    public AlbumPageSelectTask(AlbumSelectionActivity activity, ArrayList albums, int pageCount) {
        this.activity = activity;
        this.albums = albums;
        this.page = pageCount;
    }

    @Override
    public void run() {
        AlbumSelectionActivity.initPageViews(activity, albums);
        // Page is 1-based and 0 means none, so page 3 selects albums.get(2). The page must not
        // exceed albums.size().
        if (page > 0) {
            AlbumSelectionActivity.updateSelection(activity, ((AbstractGridBinding) activity.binding).gridLayout, albums.get(page - 1));
        }
    }
}
