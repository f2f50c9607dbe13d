package app.executor;

import java.util.concurrent.Executor;

import io.reactivex.schedulers.Schedulers;

/**
 * Shared executors for background work.
 */
public class AppExecutors {

    // Runs each task on RxJava's io threads.
    public static final Executor executor = command -> Schedulers.io().scheduleDirect(command);

    // Room's query executor; left unset, so the database uses its own io executor.
    public static Executor diskIO;
}
