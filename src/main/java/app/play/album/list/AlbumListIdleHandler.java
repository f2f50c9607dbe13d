/*
 * Starts the activity helper's exchange-data load once the message queue goes idle; returning
 * false removes the handler after that single run.
 */
package app.play.album.list;

import android.os.MessageQueue;

import com.miroria.wearkid.ui.play.albumlist.AlbumListActivity;

public class AlbumListIdleHandler implements MessageQueue.IdleHandler {

    public final AlbumListActivity activity;

    public AlbumListIdleHandler(AlbumListActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean queueIdle() {
        activity.albumListHelper.loadExchangeData();
        return false;
    }
}
