package app.init.tasks;

import app.media.session.AppLogger;
import app.task.Task;

/**
 * Turns debug mode on for a debuggable build.
 */
public class DebugInitTask extends Task {

    @Override
    public void run() {
        AppLogger.initDebugMode();
    }
}
