package app.init.tasks;

import app.task.Task;

/**
 * Startup step for the statistics SDK's settings. The statistics SDK is a stand-in that records
 * nothing, so there is nothing to hand it.
 */
public class StatisticsConfigTask extends Task {

    @Override
    public void run() {
    }
}
