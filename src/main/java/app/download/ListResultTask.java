/*
 * Runnable that hands a stored list to a result callback when run, doing nothing if the callback
 * is null; DownloadRepository.insertTracks posts it to the main thread.
 */
package app.download;

import java.util.List;

public final class ListResultTask implements Runnable {

    public final ResultCallback callback;

    public final List tracks;

    @Override
    public final void run() {
        ResultCallback callback = this.callback;
        List tracks = this.tracks;
        if (callback != null) {
            callback.onResult(tracks);
        }
    }

    public ListResultTask(ResultCallback resultCallback, List tracks) {
        this.callback = resultCallback;
        this.tracks = tracks;
    }
}
