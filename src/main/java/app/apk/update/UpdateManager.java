/*
 * Runs APK downloads and distributes their events. startDownload builds a Downloader from an
 * UpdateInfo and a target file, then starts its task with the listener it is given.
 * downloadListener is the shared fan-out that updates the optional DownloadDialog2 first and then
 * every entry of listeners; it receives events when reached through a forwarder such as
 * ProgressForwarder. downloadTask holds the most recent Downloader.
 */
package app.apk.update;

import android.util.Log;

import app.apk.update.config.UpdateInfo;
import app.apk.update.dialog.DownloadDialog2;
import app.apk.update.download.Downloader;
import app.apk.update.download.Downloader.DownloadListener;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * UpdateManager
 *
 * <p>APP 版本升级管理器。</p>
 */
public class UpdateManager {

    public static UpdateManager instance;
    public Downloader downloadTask;
    public final List<DownloadListener> listeners = new ArrayList<>();
    public DownloadDialog2 dialog;

    /**
     * 使用内部回调，用于分发事件
     */
    public final DownloadListener downloadListener = new DownloadListener() {
        @Override
        public void onProgress(final int progress, final int downloadId) {
            if (dialog != null) {
                dialog.onProgress(progress, downloadId);
            }
            // Iterates the live ArrayList, so a listener that adds or removes entries during this
            // loop causes a ConcurrentModificationException.
            for (DownloadListener listener : listeners) {
                listener.onProgress(progress, downloadId);
            }
        }

        @Override
        public void onSuccess() {
            if (dialog != null) {
                dialog.dismissDialog();
                // Dropped after a final event, so a later download does not drive a dismissed
                // dialog.
                dialog = null;
            }
            for (DownloadListener listener : listeners) {
                listener.onSuccess();
            }
        }

        @Override
        public void onFailure(final int reason, final String cause) {
            if (dialog != null) {
                dialog.onDownloadFailed(cause);
                dialog = null;
            }
            for (DownloadListener listener : listeners) {
                listener.onFailure(reason, cause);
            }
        }
    };

    public final void startDownload(final UpdateInfo updateInfo, final File apkFile, final DownloadListener listener) {
        Log.d("ApkUpdateTAG", "downloadAPK " + updateInfo.versionName);

        // Each call creates a fresh Downloader and overwrites the field; the previous Downloader
        // is not stopped here.
        downloadTask = new Downloader();
        // Events go only to this listener; downloadListener sees them only if the caller routes
        // them to it.
        downloadTask.listener = listener;
        downloadTask.url = updateInfo.url;
        downloadTask.md5 = updateInfo.md5;
        downloadTask.filePath = apkFile.getAbsolutePath();
        // 仅在尚未启动下载任务时启动
        if (downloadTask.downloadTask == null) {
            downloadTask.downloadTask = downloadTask.createTask();
            downloadTask.downloadTask.execute();
        }
    }
}
