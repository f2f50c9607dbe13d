package app.apk.update.download.callback;

import app.apk.update.download.HttpRequest;
import app.sdk.apk.update.download.check.UpdateChecker.UpdateCheckListener;

/**
 * The listener of the update check request: its parsed result goes to checkListener, and a failed
 * request becomes an error there too.
 */
public class UpdateCallback implements HttpRequest.ResponseListener {

    public final UpdateCheckListener checkListener;

    public UpdateCallback(UpdateCheckListener checkListener) {
        this.checkListener = checkListener;
    }

    public void onError(int code, String message) {
        checkListener.onError(code, message);
    }
}
