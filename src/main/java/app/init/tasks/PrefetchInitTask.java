package app.init.tasks;

import app.task.Task;

/**
 * Startup step for data fetched ahead of the first screen. Nothing in this build is fetched ahead,
 * so it does nothing.
 */
public class PrefetchInitTask extends Task {

    @Override
    public void run() {
    }
}
