/*
 * Defers delivery of an ArrayList of tracks: run hands the stored list, unchanged and possibly
 * null, to the callback's onResult if a callback was given.
 */
package app.download;

import java.util.ArrayList;

public final class ArrayListCallbackRunnable implements Runnable {
    public final ResultCallback callback;
    public final ArrayList tracks;

    public ArrayListCallbackRunnable(ResultCallback callback, ArrayList tracks) {
        this.callback = callback;
        this.tracks = tracks;
    }

    @Override
    public final void run() {
        ResultCallback callback = this.callback;
        ArrayList tracks = this.tracks;
        if (callback != null) {
            callback.onResult(tracks);
        }
    }
}
