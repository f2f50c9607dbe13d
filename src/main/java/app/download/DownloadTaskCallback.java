/*
 * Adapts TaskListener by routing every single-task event into onTaskChanged and every list event
 * into onTasksChanged, so subclasses override just those two, which do nothing by default.
 * onTaskError also passes its tag, method name, code and message to c_2.x0 first.
 */
package app.download;

import app.downloader.DownloadModel;
import app.downloader.TaskListener;

import d.e.a.a.a.e.f.c_2;

import java.util.List;

public abstract class DownloadTaskCallback implements TaskListener {
    @Override
    public void onTasksAdded(List<DownloadModel> dlTasks) {
        onTasksChanged(dlTasks);
    }

    @Override
    public void onTaskAdded(DownloadModel dlTask) {
        onTaskChanged(dlTask);
    }

    @Override
    public void onTaskStarted(DownloadModel dlTask) {
        onTaskChanged(dlTask);
    }

    @Override
    public void onTasksStarted(List<DownloadModel> dlTasks) {
        onTasksChanged(dlTasks);
    }

    @Override
    public void onTaskProgress(DownloadModel dlTask) {
        onTaskChanged(dlTask);
    }

    @Override
    public void onTaskPaused(DownloadModel dlTask) {
        onTaskChanged(dlTask);
    }

    @Override
    public void onTaskCompleted(DownloadModel dlTask) {
        onTaskChanged(dlTask);
    }

    @Override
    public void onTaskRemoved(DownloadModel dlTask) {
        onTaskChanged(dlTask);
    }

    @Override
    public void onTaskError(DownloadModel dlTask, int code, String message) {
        c_2.x0("KidDownloadTaskCallback", "onError()", code, message);
        onTaskChanged(dlTask);
    }

    @Override
    public void onTasksPaused(List<DownloadModel> dlTasks) {
        onTasksChanged(dlTasks);
    }

    @Override
    public void onTasksResumed(List<DownloadModel> dlTasks) {
        onTasksChanged(dlTasks);
    }

    @Override
    public void onTasksRemoved(List<DownloadModel> dlTasks) {
        onTasksChanged(dlTasks);
    }

    @Override
    public void onTaskWaiting(DownloadModel dlTask) {
        onTaskChanged(dlTask);
    }

    public void onTasksChanged(List<DownloadModel> dlTasks) {}

    public void onTaskChanged(DownloadModel dlTask) {}

    /**
     * Not a TaskListener event: DownloadManager calls it with the track id when album info or URL
     * resolution fails.
     */
    public void onTaskFailed(long trackId, Throwable throwable) {}
}
