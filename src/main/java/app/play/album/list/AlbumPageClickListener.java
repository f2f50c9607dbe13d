/*
 * Handles a tap on one page label in the album selection screen. It marks the label as selected,
 * returns its 1-based page number with result code 109, and closes the screen.
 */
package app.play.album.list;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import app.context.ThrottledClickListener;
import app.databinding2.AbstractGridBinding;
import com.miroria.wearkid.ui.play.albumlist.AlbumSelectionActivity;

import java.util.ArrayList;

/**
 * 专辑页码点击监听器
 */
public class AlbumPageClickListener extends ThrottledClickListener {

    public final AlbumSelectionActivity activity;
    public final TextView view;
    public final ArrayList albums;

    public AlbumPageClickListener(AlbumSelectionActivity activity, TextView view, ArrayList albums) {
        this.activity = activity;
        this.view = view;
        this.albums = albums;
    }

    @Override
    public void onThrottledClick(View v) {
        AlbumSelectionActivity.updateSelection(activity, ((AbstractGridBinding) AlbumSelectionActivity.bindingOf(activity)).gridLayout, view.getTag());
        activity.setResult(109,
                new Intent().putExtra("key_select_page", albums.indexOf(view.getTag()) + 1));
        activity.finish();
    }
}
