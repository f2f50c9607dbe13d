package app.downloader;

/**
 * A downloadable item as the downloader sees it: its state, address, local file, size and
 * priority. States: -1 new, 0 downloading, 1 waiting, 2 completed, 3 paused, 4 failed.
 */
public interface DownloadModel {
    int getDownloadState();

    void setDownloadState(int state);

    String getDownloadUrl();

    void setDownloadUrl(String url);

    String getSavedFileToSdcardPath();

    void setSavedFileToSdcardPath(String path);

    long getContentLength();

    void setContentLength(long length);

    void setDownloadedSize(long length);

    int getDownloadPriority();

    void setDownloadPriority(int downloadPriority);
}
