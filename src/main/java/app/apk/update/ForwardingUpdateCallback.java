/*
 * Wraps another UpdateCheckListener so that ApkUpdater.updateInfo follows the latest check result.
 * The info is set when an update is available, cleared on cancel and left as it was on error. Each
 * event is then passed on unchanged to the delegate.
 */
package app.apk.update;

import app.apk.update.config.UpdateInfo;
import app.sdk.apk.update.download.check.UpdateChecker.UpdateCheckListener;

/**
 * ForwardingUpdateCallback
 *
 * <p>记录最新版本信息并转发更新检查结果。</p>
 */
public class ForwardingUpdateCallback implements UpdateCheckListener {

    public final UpdateCheckListener delegate;
    public final ApkUpdater updater;

    public ForwardingUpdateCallback(final ApkUpdater updater, final UpdateCheckListener delegate) {
        this.updater = updater;
        this.delegate = delegate;
    }

    @Override
    public void onUpdateAvailable(final UpdateInfo updateInfo) {
        // Stored before delegating, so the delegate already finds the new info on the updater.
        updater.updateInfo = updateInfo;
        delegate.onUpdateAvailable(updateInfo);
    }

    @Override
    public void onError(final int errorCode, final String message) {
        delegate.onError(errorCode, message);
    }

    @Override
    public void onCancel() {
        // A cancelled check reports no newer version to its listener, so any stored info is
        // dropped before the delegate hears of it.
        updater.updateInfo = null;
        delegate.onCancel();
    }
}
