package app.downloader;

import java.util.List;

/**
 * Keeps the tasks of the downloader: loads them when the downloader starts and stores each
 * change. The return value tells whether the change was taken.
 */
public interface DownloadListener {
    void onLoad(LoadRequest loader);

    boolean onTracksAdded(List<DownloadModel> trackList);

    boolean onTrackRemoved(DownloadModel track);

    boolean onTrackAdded(DownloadModel track);

    boolean onTracksRemoved(List<DownloadModel> trackList);
}
