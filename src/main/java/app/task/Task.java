package app.task;

import android.content.Context;

/**
 * One startup step. The dispatcher hands it the application context when it is added.
 */
public abstract class Task implements Runnable {

    public Context context;
}
