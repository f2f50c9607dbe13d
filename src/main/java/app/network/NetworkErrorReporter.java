package app.network;

import app.context.ActivityTracker;
import app.core.common.tracking.FragmentTracker;
import app.media.session.AppLogger;

/**
 * Shows a failed request's network error on the page in front: code 0 (no network) as the
 * no-network error, any other code as the retry error. Called on the main thread.
 */
public class NetworkErrorReporter {

    public static final NetworkErrorReporter INSTANCE = new NetworkErrorReporter();

    public static NetworkErrorReporter getInstance() {
        return INSTANCE;
    }

    public void report(int code, String message) {
        AppLogger.warn("NetworkErrorReporter", "report()", code, message);
        ActivityTracker.Callback page = ActivityTracker.getCurrentPage();
        FragmentTracker.Callback fragment = FragmentTracker.getResumed();
        if (code == 0) {
            if (page != null) {
                page.showNoNetworkError();
            }
            if (fragment != null) {
                fragment.showNoNetworkError();
            }
        } else {
            if (page != null) {
                page.showRetryNetworkError();
            }
            if (fragment != null) {
                fragment.showRetryNetworkError();
            }
        }
    }
}
