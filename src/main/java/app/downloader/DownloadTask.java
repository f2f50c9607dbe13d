/*
 * Downloads one model's file over HTTP, resuming from whatever length is already on disk by
 * sending a Range header. run registers the task in taskManager.runningTasks for as long as
 * download runs. download checks the network, the response code, the folder and the free space,
 * optionally wraps the file stream in an encrypting cipher, then copies the body in chunks and
 * dispatches progress whenever the whole percent changes. stop only sets flags, which the copy
 * loop reads at each chunk; onStopped then deletes, pauses or requeues the model, and fail sends
 * any failure of a stopped task there too.
 */
package app.downloader;

import android.text.TextUtils;

import app.common.CipherUtils;
import app.common.MediaFileUtils;
import app.download.DownloadConfig;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.util.HashMap;
import java.util.Map;

import javax.crypto.Cipher;
import javax.crypto.CipherOutputStream;

/**
 * Downloads one model into its local file, going on from the bytes already there. Tasks wait in
 * the task manager's queue by priority, highest first.
 */
public class DownloadTask implements Runnable, Comparable<DownloadTask> {
    public final DownloadModel model;
    public final Downloader downloader;
    public final TaskManager taskManager;
    public final DownloadConfig config;
    /**
     * Volatile so that a stop() called on another thread is seen by the downloading thread at its
     * next chunk.
     */
    public volatile boolean stopped;
    public volatile boolean requeue;

    public DownloadTask(DownloadModel model, Downloader downloader, TaskManager taskManager, DownloadConfig config) {
        this.model = model;
        this.downloader = downloader;
        this.taskManager = taskManager;
        this.config = config;
    }

    /**
     * Stops the download at its next chunk; requeue puts the model back to waiting, otherwise it
     * is paused.
     */
    public void stop(boolean requeue) {
        // requeue is written before stopped, so a thread that reads stopped as true also sees this
        // requeue value.
        this.requeue = requeue;
        stopped = true;
    }

    @Override
    public int compareTo(DownloadTask other) {
        // Arguments are swapped so that higher priority sorts first: priority 5 against 2 gives a
        // negative result, and the PriorityBlockingQueue hands out 5 first.
        return Integer.compare(other.model.getDownloadPriority(), model.getDownloadPriority());
    }

    @Override
    public void run() {
        // A task stopped while it waited in the queue ends here, without registering or
        // dispatching anything.
        if (stopped) {
            return;
        }
        // runningTasks is a plain ArrayList shared across threads, so every add and remove locks
        // it.
        synchronized (taskManager.runningTasks) {
            taskManager.runningTasks.add(this);
        }
        try {
            download();
        } finally {
            synchronized (taskManager.runningTasks) {
                taskManager.runningTasks.remove(this);
            }
        }
    }

    public final void download() {
        DownloadProvider provider = downloader.provider;
        CallbackDispatcher dispatcher = taskManager.dispatcher;
        if (!provider.isNetworkAvailable()) {
            fail(3, null);
            return;
        }
        model.setDownloadState(0);
        dispatcher.dispatch(model, CallbackDispatcher.STARTED);
        if (TextUtils.isEmpty(model.getSavedFileToSdcardPath())) {
            model.setSavedFileToSdcardPath(provider.getLocalFilePath(provider.getDownloadDir(), model));
        }
        File file = new File(model.getSavedFileToSdcardPath());
        // The bytes already on disk count as done; 1000 bytes on disk ask for "bytes=1000-".
        long done = file.exists() ? file.length() : 0;
        Map<String, String> headers = new HashMap<>();
        if (done > 0) {
            headers.put("Range", "bytes=" + done + "-");
        }
        HttpURLConnection connection = null;
        // errorCode records where an IOException came from: 3 while blocked in in.read, 2 while
        // opening, writing or closing.
        int errorCode = 2;
        try {
            connection = provider.openConnection(model, headers);
            // A null connection counts as response code 0 and fails as a network error.
            int code = connection == null ? 0 : connection.getResponseCode();
            if (code / 100 != 2) {
                fail(3, null);
                return;
            }
            // Any other 2xx sends the whole body, so the file is rewritten from the start (append
            // is off when done is 0).
            if (code != HttpURLConnection.HTTP_PARTIAL) {
                // the range was not served: start over
                done = 0;
            }
            if (connection.getContentLength() > 0) {
                // Total size is kept bytes plus the rest: 1000 kept and 4000 sent give 5000. An
                // unknown length (0 or less) leaves the model's earlier value.
                model.setContentLength(done + connection.getContentLength());
            }
            File dir = file.getParentFile();
            if (dir == null || !(dir.exists() || dir.mkdirs())) {
                fail(2, null);
                return;
            }
            // Only room for the remaining bytes is needed, not for the whole file.
            if (dir.getUsableSpace() < model.getContentLength() - done) {
                fail(1, null);
                return;
            }
            Cipher cipher = null;
            // *.xraw files are kept encrypted (AES/CTR); the counter is moved past the bytes kept.
            if (MediaFileUtils.isEncrypted(file.getPath())) {
                cipher = CipherUtils.getCipher(Cipher.ENCRYPT_MODE);
                if (cipher == null) {
                    fail(2, null);
                    return;
                }
                byte[] skip = new byte[8192];
                // Feeds done bytes through the cipher and discards the output; done 20000 is fed
                // as 8192, 8192 and 3616.
                for (long left = done; left > 0; left -= skip.length) {
                    cipher.update(skip, 0, (int) Math.min(left, skip.length));
                }
            }
            OutputStream out = new FileOutputStream(file, done > 0);
            if (cipher != null) {
                out = new CipherOutputStream(out, cipher);
            }
            // Closing output here also flushes the cipher stream before the connection is
            // disconnected.
            try (OutputStream output = out; InputStream in = connection.getInputStream()) {
                byte[] buffer = new byte[8192];
                int count;
                int percent = -1;
                errorCode = 3;
                while ((count = in.read(buffer)) != -1) {
                    errorCode = 2;
                    // A chunk read after stop is dropped, so the file only ever holds bytes that
                    // were written, and a later resume starts from the right place.
                    if (stopped) {
                        break;
                    }
                    output.write(buffer, 0, count);
                    done += count;
                    model.setDownloadedSize(done);
                    // Whole percent of the total; 2500 of 5000 gives 50. Math.max keeps a zero
                    // length from dividing by zero, and progress is dispatched only when the value
                    // changes.
                    int now = (int) (done * 100 / Math.max(1, model.getContentLength()));
                    if (now != percent) {
                        percent = now;
                        dispatcher.dispatch(model, CallbackDispatcher.PROGRESS);
                    }
                    errorCode = 3;
                }
                // Set back to 2 so that a failure while closing the streams counts as a write
                // failure.
                errorCode = 2;
            }
        } catch (IOException e) {
            // fail itself turns this into a stop if stop() was called meanwhile.
            fail(errorCode, e.getMessage());
            return;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
        if (stopped) {
            onStopped(file);
            return;
        }
        model.setDownloadState(2);
        downloader.listener.onTrackAdded(model);
        dispatcher.dispatch(model, CallbackDispatcher.COMPLETED);
    }

    /**
     * A removed model leaves nothing behind; a kept one is stored paused or back in the queue.
     */
    private void onStopped(File file) {
        boolean kept;
        synchronized (taskManager.tasks) {
            // A model missing from tasks has been removed by the user, not just stopped.
            kept = taskManager.tasks.contains(model);
        }
        if (!kept) {
            file.delete();
            return;
        }
        // 1 is waiting and 3 is paused.
        model.setDownloadState(requeue ? 1 : 3);
        downloader.listener.onTrackAdded(model);
        taskManager.dispatcher.dispatch(model, requeue ? CallbackDispatcher.WAITING : CallbackDispatcher.PAUSED);
        if (requeue) {
            // A new task is needed because this one's stopped flag stays set for good.
            taskManager.executeTask(new DownloadTask(model, downloader, taskManager, config));
        }
    }

    /**
     * Codes: 1 no room for the file, 2 the file cannot be written, 3 the network failed.
     */
    private void fail(int code, String message) {
        // A stop during a failure is handled as a stop, so a paused or removed model is not
        // reported as failed.
        if (stopped) {
            onStopped(new File(String.valueOf(model.getSavedFileToSdcardPath())));
            return;
        }
        model.setDownloadState(4);
        downloader.listener.onTrackAdded(model);
        CallbackDispatcher dispatcher = taskManager.dispatcher;
        // ERROR needs a code and a message, so the dispatch task is built by hand instead of
        // through dispatch().
        CallbackDispatcher.DispatchTask task = dispatcher.new DispatchTask(model, CallbackDispatcher.ERROR);
        task.errorCode = code;
        task.errorMessage = message;
        dispatcher.executor.execute(task);
    }
}
