/*
 * Passes progress and success straight to a delegate, but on failure restarts the same download
 * instead of reporting the failure.
 */
package app.apk.update;

import app.apk.update.config.UpdateInfo;
import app.apk.update.download.Downloader.DownloadListener;

import java.io.File;

/**
 * RetryDownloadListener
 *
 * <p>失败重试下载监听器。</p>
 */
public class RetryDownloadListener implements DownloadListener {

    public final UpdateManager updateManager;
    public final DownloadListener delegate;
    public final UpdateInfo updateInfo;
    public final File apkFile;

    public RetryDownloadListener(final UpdateManager updateManager, final DownloadListener delegate,
                                 final UpdateInfo updateInfo, final File apkFile) {
        this.updateManager = updateManager;
        this.delegate = delegate;
        this.updateInfo = updateInfo;
        this.apkFile = apkFile;
    }

    @Override
    public void onProgress(final int progress, final int downloadId) {
        delegate.onProgress(progress, downloadId);
    }

    @Override
    public void onSuccess() {
        delegate.onSuccess();
    }

    @Override
    public void onFailure(final int reason, final String cause) {
        // The restart gives the delegate, not this listener, to the new Downloader, so only one
        // retry happens and a second failure reaches the delegate directly. The first failure's
        // reason and cause are discarded.
        updateManager.startDownload(updateInfo, apkFile, delegate);
    }
}
