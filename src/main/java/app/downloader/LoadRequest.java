package app.downloader;

/**
 * A request to load the stored tasks, handed to DownloadListener.onLoad.
 */
public interface LoadRequest {
}
