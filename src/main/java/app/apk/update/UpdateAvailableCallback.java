/*
 * Handles the result of an update check, and reports every result to the DialogController when one
 * is given. An available update shows the new-version dialog, unless silent updating is on and the
 * check was not forced; in that case it calls checkAndUpdate with no UI. The dialog appears only
 * for an Activity that is not finishing. Unless the check is forced, it is also held back within a
 * time window measured from the last time it was shown.
 */
package app.apk.update;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import app.apk.update.config.UpdateInfo;
import app.apk.update.dialog.DialogController;
import app.apk.update.dialog.DialogPresenter;
import app.sdk.apk.update.download.check.UpdateChecker.UpdateCheckListener;

import java.util.concurrent.TimeUnit;

/**
 * UpdateAvailableCallback
 *
 * <p>版本更新结果回调。</p>
 */
public class UpdateAvailableCallback implements UpdateCheckListener {

    public final ApkUpdater updater;
    public final DialogController listener;
    public final Context context;
    public final boolean forceShow;

    public UpdateAvailableCallback(final ApkUpdater updater, final DialogController listener,
                                   final Context context, final boolean forceShow) {
        this.updater = updater;
        this.listener = listener;
        this.context = context;
        this.forceShow = forceShow;
    }

    @Override
    public void onUpdateAvailable(final UpdateInfo updateInfo) {
        if (listener != null) {
            listener.onCheckResult(true);
        }
        // 强制检查或非静默更新时弹框提示，否则直接走静默更新
        if (forceShow || !ApkUpdater.getInstance(context).config.silentUpdate) {
            // Any other Context, or an Activity that is finishing, only produces the log line
            // further down, and no dialog is shown.
            if (context instanceof Activity && !((Activity) context).isFinishing()) {
                final SharedPreferences sp = context.getSharedPreferences("JaltalorVersionUpdater",
                    Context.MODE_PRIVATE);
                // A stored time of 0 means the dialog has never been shown, so the difference is
                // large and the dialog appears.
                final long lastCancel = sp.getLong("lastCancelDialogTime", 0);
                // The window is fileSize minutes; for example, fileSize 30 gives 1,800,000 ms.
                // Math.abs also suppresses the dialog when the clock has moved back by less than
                // that amount.
                if (!forceShow && Math.abs(System.currentTimeMillis() - lastCancel) < TimeUnit.MINUTES.toMillis(updateInfo.fileSize)) {
                    Log.v("ApkUpdateTAG", "checkNeedShowDialog() true.");
                } else {
                    // Written before showing, so every shown dialog starts a new suppression
                    // window.
                    sp.edit().putLong("lastCancelDialogTime", System.currentTimeMillis()).apply();
                    DialogPresenter dialog = updater.config.newVersionDialogs.create(Context.class, context);
                    dialog.setCallback(new DialogBinding(updater, sp, context, dialog));
                    dialog.showNewVersion(updateInfo);
                }
            } else {
                Log.d("ApkUpdateTAG", "showNewVersionDialog Activity destroy " + context);
            }
        } else {
            // The silent path calls checkAndUpdate with false and a null controller.
            updater.checkAndUpdate(context, false, null);
        }
    }

    @Override
    public void onError(final int errorCode, final String message) {
        if (listener != null) {
            listener.onCheckFailed(message);
        }
    }

    @Override
    public void onCancel() {
        if (listener != null) {
            listener.onCheckResult(false);
        }
    }
}
