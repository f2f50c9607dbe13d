/*
 * Queues task events on a Handler and fans them out to the registered TaskListeners. dispatch
 * wraps one model and an event kind in a DispatchTask and posts it. When it runs, the task walks a
 * snapshot of the listener list and calls, for each listener, the method for its kind. It uses the
 * list variant when the task carries several models. callbacks is a plain ArrayList that
 * DispatchTask reads on the handler's thread.
 */
package app.downloader;

import android.os.Handler;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;

/**
 * Delivers task events to the listeners on the handler's thread (the main thread).
 */
public class CallbackDispatcher {
    // Event kinds of a DispatchTask. A list event uses the same kinds.
    public static final int WAITING = 0;
    public static final int STARTED = 1;
    public static final int PROGRESS = 2;
    public static final int PAUSED = 3;
    public static final int COMPLETED = 4;
    /**
     * ADDED and REMOVED are changes to the task list rather than transfer states.
     */
    public static final int ADDED = 5;
    public static final int REMOVED = 6;
    public static final int ERROR = 7;

    public List<TaskListener> callbacks = new ArrayList<>();
    public final Executor executor;

    public CallbackDispatcher(Handler handler) {
        // The executor is the handler's post, so execute never runs a task inline, and tasks run
        // in posting order. If the looper has quit, post returns false and the event is dropped
        // without notice.
        this.executor = handler::post;
    }

    public void dispatch(DownloadModel model, int kind) {
        // Only the single-model constructor is used here, so errorCode and errorMessage stay 0 and
        // null. An ERROR sent this way reaches onTaskError with 0 and null.
        executor.execute(new DispatchTask(model, kind));
    }

    public class DispatchTask implements Runnable {
        public final DownloadModel model;
        public final List<DownloadModel> models;
        public final int kind;
        public int errorCode;
        public String errorMessage;

        public DispatchTask(DownloadModel model, int kind) {
            this.model = model;
            this.models = null;
            this.kind = kind;
        }

        @SuppressWarnings("unchecked")
        public DispatchTask(List<? extends DownloadModel> models, int kind) {
            this.model = null;
            this.models = (List<DownloadModel>) models;
            this.kind = kind;
        }

        @Override
        public void run() {
            // A copy, so a listener may remove itself while it is called.
            for (TaskListener listener : new ArrayList<>(callbacks)) {
                // A non-null models list selects the list callbacks, even when the list is empty.
                if (models != null) {
                    dispatchList(listener);
                } else {
                    dispatchOne(listener);
                }
            }
        }

        private void dispatchOne(TaskListener listener) {
            switch (kind) {
                case WAITING: listener.onTaskWaiting(model); break;
                case STARTED: listener.onTaskStarted(model); break;
                case PROGRESS: listener.onTaskProgress(model); break;
                case PAUSED: listener.onTaskPaused(model); break;
                case COMPLETED: listener.onTaskCompleted(model); break;
                case ADDED: listener.onTaskAdded(model); break;
                case REMOVED: listener.onTaskRemoved(model); break;
                case ERROR: listener.onTaskError(model, errorCode, errorMessage); break;
                // An unknown kind is ignored and raises no error.
                default: break;
            }
        }

        private void dispatchList(TaskListener listener) {
            switch (kind) {
                // A list WAITING event calls onTasksResumed, not a waiting callback.
                case WAITING: listener.onTasksResumed(models); break;
                case STARTED: listener.onTasksStarted(models); break;
                case PAUSED: listener.onTasksPaused(models); break;
                case ADDED: listener.onTasksAdded(models); break;
                case REMOVED: listener.onTasksRemoved(models); break;
                // PROGRESS, COMPLETED and ERROR have no list form, so for a list task they call
                // nothing.
                default: break;
            }
        }
    }
}
