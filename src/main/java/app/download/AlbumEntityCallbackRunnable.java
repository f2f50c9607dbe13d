/*
 * Carries a ResultCallback and an AlbumEntity as a Runnable so the entity can be delivered later,
 * on whichever thread runs it; a null callback makes run do nothing.
 */
package app.download;

import com.miroria.wearkid.core.db.entity.AlbumEntity;

public final class AlbumEntityCallbackRunnable implements Runnable {
    public final ResultCallback callback;
    public final AlbumEntity entity;

    public AlbumEntityCallbackRunnable(ResultCallback callback, AlbumEntity entity) {
        this.callback = callback;
        this.entity = entity;
    }

    @Override
    public final void run() {
        ResultCallback callback = this.callback;
        AlbumEntity entity = this.entity;
        if (callback != null) {
            callback.onResult(entity);
        }
    }
}
