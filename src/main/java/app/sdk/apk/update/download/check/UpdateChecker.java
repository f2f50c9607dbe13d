package app.sdk.apk.update.download.check;

import android.content.Context;

import app.apk.update.config.UpdateInfo;
import app.apk.update.download.HttpRequest;
import app.apk.update.download.SignedRequest;
import app.apk.update.download.callback.UpdateCallback;
import app.http.ApiFactory;
import app.media.session.AppLogger;

/**
 * Asks the update service whether a newer version of the app is out, sending the installed
 * version code; the signed request carries the app's key.
 */
public class UpdateChecker {

    public interface UpdateCheckListener {
        void onUpdateAvailable(UpdateInfo updateInfo);

        void onError(int errorCode, String message);

        /**
         * No newer version.
         */
        void onCancel();
    }

    public static void check(Context context, UpdateCheckListener listener) {
        SignedRequest request = new SignedRequest("YOUR_APP_KEY", "YOUR_APP_SECRET");
        request.method = "GET";
        request.url = ApiFactory.hostUrl("https://api.audio.example/update/check");
        request.addParam("version_code", String.valueOf(AppLogger.getVersionCode(context)));
        request.addParam("package_name", context.getPackageName());
        request.listener = new UpdateCallback(listener);
        request.task = new HttpRequest.RequestTask(request);
        request.task.execute();
    }
}
