package app.downloader;

import android.os.Handler;

import java.util.List;

/**
 * The download engine: one task manager, the dispatcher of its events, and the app's provider
 * (connections, files) and listener (stored tasks). DownloadManager wires it once.
 */
public class Downloader {
    public Handler handler;
    public List<TaskListener> callbacks;
    public CallbackDispatcher dispatcher;
    public TaskManager taskManager;
    public DownloadProvider provider;
    public DownloadListener listener;

    public static class Holder {
        public static final Downloader INSTANCE = new Downloader();
    }
}
