package app.downloader;

import app.download.DownloadConfig;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.PriorityBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * Holds every task of the downloader and runs at most config.maxRunningTasks downloads at once;
 * the others wait in waitingQueue, highest priority first. Changes are stored through the
 * downloader's listener and reported through the dispatcher.
 */
public class TaskManager {
    public final Downloader downloader;
    public final CallbackDispatcher dispatcher;
    public final DownloadConfig config;
    public final List<DownloadModel> tasks = new ArrayList<>();
    public final List<DownloadTask> runningTasks = new ArrayList<>();
    public final BlockingQueue<Runnable> waitingQueue = new PriorityBlockingQueue<>();
    public final ThreadPoolExecutor executor;

    public TaskManager(Downloader downloader, CallbackDispatcher dispatcher, DownloadConfig config) {
        this.downloader = downloader;
        this.dispatcher = dispatcher;
        this.config = config;
        executor = new ThreadPoolExecutor(config.maxRunningTasks, config.maxRunningTasks, 30, TimeUnit.SECONDS,
                waitingQueue);
        executor.allowCoreThreadTimeOut(true);
    }

    /**
     * Adds an unknown model, stores it and reports it; start queues its download at once.
     */
    public void addTask(DownloadModel model, boolean start) {
        synchronized (tasks) {
            if (tasks.contains(model)) {
                return;
            }
            tasks.add(model);
        }
        if (start) {
            model.setDownloadState(1);
        }
        downloader.listener.onTrackAdded(model);
        dispatcher.dispatch(model, CallbackDispatcher.ADDED);
        if (start) {
            executeTask(new DownloadTask(model, downloader, this, config));
        }
    }

    /**
     * Runs the task as soon as a download slot is free, before any task of lower priority.
     */
    public void startTask(DownloadTask task) {
        executeTask(task);
    }

    public void executeTask(DownloadTask task) {
        executor.execute(task);
    }

    /**
     * Forgets a model that was taken out of tasks: its record and file are deleted.
     */
    public void deleteTask(DownloadModel model) {
        downloader.listener.onTrackRemoved(model);
        downloader.provider.onRemoved(model);
        dispatcher.dispatch(model, CallbackDispatcher.REMOVED);
    }

    public void notifyRemoved(List<DownloadModel> models) {
        if (models.isEmpty()) {
            return;
        }
        downloader.listener.onTracksRemoved(models);
        dispatcher.executor.execute(dispatcher.new DispatchTask(models, CallbackDispatcher.REMOVED));
    }
}
