package app.apk.update.dialog;

/**
 * The dialog that shows the download of the new package.
 */
public interface DownloadDialog2 {
    void onProgress(int progress, int max);

    void dismissDialog();

    void showDialog();

    void onDownloadFailed(String reason);
}
