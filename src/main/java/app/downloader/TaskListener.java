/*
 * Callbacks for changes to one download model or to a batch of them; the single and list variants
 * report the same kinds of event.
 */
package app.downloader;

import java.util.List;

/**
 * The events of the download tasks, delivered on the main thread by CallbackDispatcher.
 */
public interface TaskListener {
    void onTasksAdded(List<DownloadModel> dlTasks);

    void onTaskAdded(DownloadModel dlTask);

    void onTaskStarted(DownloadModel dlTask);

    void onTasksStarted(List<DownloadModel> dlTasks);

    void onTaskProgress(DownloadModel dlTask);

    void onTaskPaused(DownloadModel dlTask);

    void onTaskCompleted(DownloadModel dlTask);

    void onTaskRemoved(DownloadModel dlTask);

    /**
     * code is one of the DownloadTask.fail codes: 1 no room, 2 the file cannot be written, 3 the
     * network failed.
     */
    void onTaskError(DownloadModel dlTask, int code, String message);

    void onTasksPaused(List<DownloadModel> dlTasks);

    void onTasksResumed(List<DownloadModel> dlTasks);

    void onTasksRemoved(List<DownloadModel> dlTasks);

    void onTaskWaiting(DownloadModel dlTask);
}
