package app.apk.update.dialog;

import app.apk.update.config.UpdateInfo;

/**
 * The dialog that offers a new version.
 */
public interface DialogPresenter {

    /**
     * What the dialog calls back when the user answers.
     */
    interface DialogPresenterListener {
    }

    void setCallback(DialogPresenterListener callback);

    void showNewVersion(UpdateInfo version);
}
