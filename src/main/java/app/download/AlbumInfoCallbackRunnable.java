/*
 * Wraps a ResultCallback together with an AlbumInfo; running it passes that album info to
 * onResult, and it does nothing when the callback is null.
 */
package app.download;

import com.miroria.wearkid.core.http.api.entity.AlbumInfo;

public final class AlbumInfoCallbackRunnable implements Runnable {
    public final ResultCallback callback;
    public final AlbumInfo albumInfo;

    public AlbumInfoCallbackRunnable(ResultCallback callback, AlbumInfo albumInfo) {
        this.callback = callback;
        this.albumInfo = albumInfo;
    }

    @Override
    public final void run() {
        ResultCallback callback = this.callback;
        AlbumInfo albumInfo = this.albumInfo;
        if (callback != null) {
            callback.onResult(albumInfo);
        }
    }
}
