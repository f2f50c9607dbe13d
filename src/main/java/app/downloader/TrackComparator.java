/*
 * Sorts models by descending download priority, in the same order DownloadTask.compareTo gives the
 * queue.
 */
package app.downloader;

import java.util.Comparator;

/**
 * Orders loaded tracks by download priority, highest first.
 */
public class TrackComparator implements Comparator<DownloadModel> {
    public final TrackLoadRequest request;

    public TrackComparator(TrackLoadRequest request) {
        this.request = request;
    }

    @Override
    public int compare(DownloadModel a, DownloadModel b) {
        // Swapped arguments put priority 7 before 3.
        return Integer.compare(b.getDownloadPriority(), a.getDownloadPriority());
    }
}
