/*
 * Stores a callback and a List, like ListCallbackRunnable, and run passes the list to onResult
 * only when the callback is non-null.
 */
package app.download;

import java.util.List;

public final class ListDispatchRunnable implements Runnable {
    public final ResultCallback callback;
    public final List list;

    public ListDispatchRunnable(ResultCallback callback, List list) {
        this.callback = callback;
        this.list = list;
    }

    @Override
    public final void run() {
        ResultCallback callback = this.callback;
        List list = this.list;
        if (callback != null) {
            callback.onResult(list);
        }
    }
}
