package app.download;

/**
 * Settings of the download engine.
 */
public class DownloadConfig {
    /**
     * Downloads that run at the same time.
     */
    public int maxRunningTasks = 3;
}
