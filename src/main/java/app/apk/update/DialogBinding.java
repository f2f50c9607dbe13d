/*
 * Bundles the updater, the preferences that hold the dialog's show timestamp, the Context and the
 * dialog itself. UpdateAvailableCallback sets it as the DialogPresenterListener just before the
 * new-version dialog is shown. It has no behaviour of its own, and all four fields are fixed at
 * construction.
 */
package app.apk.update;

import android.content.Context;
import android.content.SharedPreferences;

import app.apk.update.dialog.DialogPresenter;
import app.apk.update.dialog.DialogPresenter.DialogPresenterListener;

/**
 * DialogBinding
 *
 * <p>更新弹框回调实现。</p>
 */
public class DialogBinding implements DialogPresenterListener {

    public final ApkUpdater updater;
    public final SharedPreferences sp;
    public final Context context;
    public final DialogPresenter dialog;

    public DialogBinding(final ApkUpdater updater, final SharedPreferences sp, final Context context,
        final DialogPresenter dialog) {
        this.updater = updater;
        this.sp = sp;
        this.context = context;
        this.dialog = dialog;
    }

}
