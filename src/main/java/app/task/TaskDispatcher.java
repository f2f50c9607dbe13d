package app.task;

import android.content.Context;

import app.media.session.AppLogger;

import java.util.ArrayList;
import java.util.List;

/**
 * Runs the startup tasks one after another on the thread that calls start(), in the order they
 * were added.
 */
public class TaskDispatcher {

    public static Context context;
    public static volatile boolean initialized;
    public static TaskDispatcher instance;

    public final List<Task> tasks = new ArrayList<>();

    /**
     * Starts the shared dispatcher afresh for the application context.
     */
    public static synchronized void init(Context context) {
        TaskDispatcher.context = context;
        instance = new TaskDispatcher();
        initialized = true;
    }

    /**
     * The shared dispatcher of the application's startup tasks.
     */
    public static synchronized TaskDispatcher getInstance() {
        if (instance == null) {
            instance = new TaskDispatcher();
        }
        return instance;
    }

    public void addTask(Task task) {
        task.context = context;
        tasks.add(task);
    }

    public void start() {
        for (Task task : tasks) {
            AppLogger.logInfo("TaskDispatcher", "run", task.getClass().getSimpleName());
            task.run();
        }
    }
}
