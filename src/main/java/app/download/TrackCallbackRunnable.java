/*
 * Behaves like DownloadTrackCallbackRunnable: run gives the stored DownloadTrack to the callback's
 * onResult, skipping the call when the callback is null.
 */
package app.download;

import com.miroria.app.download.model.DownloadTrack;

public final class TrackCallbackRunnable implements Runnable {
    public final ResultCallback callback;
    public final DownloadTrack track;

    public TrackCallbackRunnable(ResultCallback callback, DownloadTrack track) {
        this.callback = callback;
        this.track = track;
    }

    @Override
    public final void run() {
        ResultCallback callback = this.callback;
        DownloadTrack track = this.track;
        if (callback != null) {
            callback.onResult(track);
        }
    }
}
