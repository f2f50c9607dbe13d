/*
 * Presents an available update with its name and log, and handles the cancel and confirm buttons.
 * Version data may arrive before the layout exists: showNewVersion stores it, bindVersion returns
 * early while views are null, and onCreate binds the stored info. A forced update cannot be
 * cancelled, and its cancel button is either hidden or turned into an exit that kills the process.
 * Confirm requires the presenter callback to be a DialogBinding.
 */
package com.jaltalor.updater.apk.ui;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Process;
import android.text.Html;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Keep;

import app.apk.update.DialogBinding;
import app.apk.update.R;
import app.apk.update.config.UpdateInfo;
import app.apk.update.dialog.CancelClickListener;
import app.apk.update.dialog.ConfirmClickListener;
import app.apk.update.dialog.DialogPresenter;

public class NewVersionDialog extends Dialog implements DialogPresenter {

    public UpdateInfo versionInfo;
    public TextView versionNameView, versionDescView;
    public View cancelButton;
    public DialogPresenterListener callback;

    @Keep
    public NewVersionDialog(Context context) {
        super(context, R.style.jaltalor_dialog_updater);
    }

    @Override
    public void setCallback(DialogPresenterListener callback) {
        this.callback = callback;
    }

    @Override
    public void showNewVersion(UpdateInfo version) {
        versionInfo = version;
        bindVersion(version);
        show();
    }

    /**
     * Only bindVersion sets the killApp tag, and only for forced updates, so a normal cancel just
     * dismisses.
     */
    public void onCancelClicked() {
        dismiss();
        if ("killApp".equals(cancelButton.getTag())) {
            Process.killProcess(Process.myPid());
            System.exit(0);
        }
    }

    public void onConfirmClicked() {
        DialogBinding callback = (DialogBinding) this.callback;
        // Clears the stored lastCancelDialogTime before starting the update.
        callback.sp.edit().remove("lastCancelDialogTime").apply();

        // When checkAndUpdate returns false the dialog stays open; it is dismissed only after
        // true.
        if (!callback.updater.checkAndUpdate(callback.context, true, callback.dialog)) {
            return;
        }
        dismiss();
    }

    public void bindVersion(UpdateInfo version) {
        if (versionNameView == null) return;
        versionNameView.setText(version.versionName);

        String log = version.updateLog;
        // Only logs containing the exact "<br/>" are parsed as HTML; any other log is shown as
        // plain text, with its markup visible.
        if (log != null && log.contains("<br/>")) {
            versionDescView.setText(Html.fromHtml(log));
        } else {
            versionDescView.setText(log);
        }

        if (cancelButton instanceof TextView) {//更换按钮文案
            ((TextView) cancelButton).setText(version.forced ? R.string.jaltalor_updater_btn_exit : R.string.jaltalor_updater_btn_cancel);
        }
        if (version.forced) {//强制更新
            // A forceHide tag already on the button hides it; otherwise cancel becomes an exit.
            if ("forceHide".equals(cancelButton.getTag())) {//强制隐藏取消按钮
                cancelButton.setVisibility(View.GONE);
            } else {//默认退出应用
                cancelButton.setTag("killApp");
            }
        }
        // A non-forced update can be cancelled with back; a forced one cannot.
        setCancelable(!version.forced);//设置是否可以取消
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.jaltalor_dialog_new_version);
        setCanceledOnTouchOutside(false);
        versionNameView = findViewById(R.id.tv_version_name);
        versionDescView = findViewById(R.id.tv_version_desc);
        // Lets a long update log scroll inside its TextView.
        versionDescView.setMovementMethod(ScrollingMovementMethod.getInstance());
        cancelButton = findViewById(R.id.btn_cancel);
        cancelButton.setOnClickListener(new CancelClickListener(this));
        findViewById(R.id.btn_ok).setOnClickListener(new ConfirmClickListener(this));

        UpdateInfo info = versionInfo;
        // Applies version data that showNewVersion stored before the views existed.
        if (info != null) bindVersion(info);
    }
}
