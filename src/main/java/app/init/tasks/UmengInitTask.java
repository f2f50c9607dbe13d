package app.init.tasks;

import app.task.Task;

/**
 * Startup step for the Umeng analytics SDK, which is a stand-in here that records nothing, so there
 * is nothing to start.
 */
public class UmengInitTask extends Task {

    @Override
    public void run() {
    }
}
