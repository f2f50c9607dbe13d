package app.apk.update.dialog;

/**
 * The dialog shown while an update check runs, told its result.
 */
public interface DialogController {
    void onCheckResult(boolean haveNewVersion);

    void onCheckFailed(String msg);

    void onCheckStart();
}
