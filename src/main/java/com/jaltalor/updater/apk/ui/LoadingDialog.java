/*
 * Dialog shown while an update check runs: onCheckStart shows it, and a result or failure
 * dismisses it and may show a toast. When the dialog is no longer showing, results are dropped
 * without a toast.
 */
package com.jaltalor.updater.apk.ui;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;

import androidx.annotation.Keep;


import app.apk.update.ApkUpdater;
import app.apk.update.R;
import app.apk.update.dialog.DialogController;

public class LoadingDialog extends Dialog implements DialogController {

    @Keep
    public LoadingDialog(Context context) {
        super(context, R.style.jaltalor_dialog_updater);
    }

    @Override
    public void onCheckResult(boolean haveNewVersion) {
        if (!isShowing()) return;
        dismiss();

        // A found update only dismisses the dialog; only the no-new-version case shows a toast.
        if (!haveNewVersion) {
            ApkUpdater.showToastResource(getContext(), R.string.jaltalor_updater_tip_not_new_version);
        }
    }

    @Override
    public void onCheckFailed(String msg) {
        if (!isShowing()) return;
        dismiss();

        ApkUpdater.showToastResource(getContext(), R.string.jaltalor_updater_tip_check_failure);
    }

    @Override
    public void onCheckStart() {
        show();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.jaltalor_dialog_check_update);
    }
}
