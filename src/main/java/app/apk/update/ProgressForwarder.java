/*
 * Connects a Downloader to UpdateManager by sending every event to the manager's downloadListener,
 * which passes it on to the dialog and the registered listeners.
 */
package app.apk.update;

import app.apk.update.download.Downloader.DownloadListener;

/**
 * ProgressForwarder
 *
 * <p>下载进度通知转发器。</p>
 */
public class ProgressForwarder implements DownloadListener {

    public final UpdateManager updateManager;

    public ProgressForwarder(final UpdateManager updateManager) {
        this.updateManager = updateManager;
    }

    @Override
    public void onProgress(final int progress, final int downloadId) {
        updateManager.downloadListener.onProgress(progress, downloadId);
    }

    @Override
    public void onSuccess() {
        // Cleared before forwarding, so listeners reacting to the end of the download already see
        // no running task and may start a new one.
        updateManager.downloadTask = null;
        updateManager.downloadListener.onSuccess();
    }

    @Override
    public void onFailure(final int reason, final String cause) {
        updateManager.downloadTask = null;
        updateManager.downloadListener.onFailure(reason, cause);
    }
}
