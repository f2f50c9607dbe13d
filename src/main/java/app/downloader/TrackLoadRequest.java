package app.downloader;

/**
 * Loads the stored tracks into the task list of a TaskManager.
 */
public class TrackLoadRequest implements LoadRequest {
    public final TaskManager trackList;

    public TrackLoadRequest(TaskManager trackList) {
        this.trackList = trackList;
    }
}
