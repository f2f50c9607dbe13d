package app.apk.update.dialog;

/**
 * The dialog that asks for the permission to install packages.
 */
public interface DialogCallbackBase {

    /**
     * Holds what the dialog needs once the user answers (the Context of the update).
     */
    interface DialogContextCallback {
    }

    void setCallback(DialogContextCallback callback);

    void showPermissionTip();
}
