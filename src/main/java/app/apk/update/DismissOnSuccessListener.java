/*
 * A DownloadListener that ignores progress and failure. Once the download succeeds, it asks the
 * updater to install the APK through installApk2, using the Context it was built with.
 */
package app.apk.update;

import android.content.Context;

import app.apk.update.download.Downloader.DownloadListener;

/**
 * DismissOnSuccessListener
 *
 * <p>下载成功自动安装监听器。</p>
 */
public class DismissOnSuccessListener implements DownloadListener {

    public final ApkUpdater updater;
    public final Context context;

    public DismissOnSuccessListener(final ApkUpdater updater, final Context context) {
        this.updater = updater;
        this.context = context;
    }

    @Override
    public void onProgress(final int progress, final int downloadId) {
    }

    @Override
    public void onSuccess() {
        updater.installApk2(context);
    }

    @Override
    public void onFailure(final int reason, final String cause) {
    }
}
