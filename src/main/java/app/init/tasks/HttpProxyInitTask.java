package app.init.tasks;

import app.task.Task;

/**
 * Startup step for an HTTP proxy. The app sets no proxy of its own (OkHttp follows the system's), so
 * there is nothing to set up.
 */
public class HttpProxyInitTask extends Task {

    @Override
    public void run() {
    }
}
