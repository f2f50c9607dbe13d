/*
 * Holds the switches and dialog factories that ApkUpdater reads, so callers can change install
 * behaviour or swap dialog classes before starting an update.
 */
package app.apk.update.config;

import com.jaltalor.updater.apk.ui.DownloadDialog;
import com.jaltalor.updater.apk.ui.InstallPermissionDialog;
import com.jaltalor.updater.apk.ui.LoadingDialog;
import com.jaltalor.updater.apk.ui.NewVersionDialog;

import app.apk.update.dialog.DialogCallbackBase;
import app.apk.update.dialog.DialogController;
import app.apk.update.dialog.DialogPresenter;
import app.apk.update.dialog.DialogType;
import app.apk.update.dialog.DownloadDialog2;
import app.apk.update.factory.DialogFactory;

public class UpdateConfig {

    /**
     * When true, installApk2 tries a pm shell install before it falls back to the installer
     * intent.
     */
    public boolean silentInstall = false;
    public boolean silentUpdate = false;
    public String defaultName = "XyUpdate";
    /**
     * When false, checkAndUpdate skips the API 26 unknown-sources check and its permission dialog.
     */
    public boolean checkPermission = true;

    public DialogFactory<DialogType> baseDialogs = new DialogFactory<>(DialogType.Default.class);
    public DialogFactory<DialogController> loadingDialogs = new DialogFactory<>(LoadingDialog.class);
    public DialogFactory<DialogPresenter> newVersionDialogs = new DialogFactory<>(NewVersionDialog.class);
    public DialogFactory<DialogCallbackBase> installPermissionDialogs = new DialogFactory<>(InstallPermissionDialog.class);
    public DialogFactory<DownloadDialog2> downloadDialogs = new DialogFactory<>(DownloadDialog.class);

}
