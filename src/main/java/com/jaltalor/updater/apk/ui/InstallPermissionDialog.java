/*
 * Shows an alert asking the user to allow installs from unknown sources. Cancel only shows a toast
 * that installation failed. Confirm opens the system setting for that package on API 26 and later.
 * The callback given to setCallback must be a ContextHolder, because confirm casts it to get the
 * context that opens the settings screen.
 */
package com.jaltalor.updater.apk.ui;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.util.Log;

import androidx.annotation.Keep;

import app.apk.update.ApkUpdater;
import app.apk.update.ContextHolder;
import app.apk.update.dialog.DialogCallbackBase;

public class InstallPermissionDialog implements DialogCallbackBase {

    public final Context context;
    /**
     * Must be set to a ContextHolder before confirm is pressed, since confirm reads its context.
     */
    public DialogContextCallback callback;

    @Keep
    public InstallPermissionDialog(Context context) {
        this.context = context;
    }

    @Override
    public void setCallback(DialogContextCallback callback) {
        this.callback = callback;
    }

    @Override
    public void showPermissionTip() {
        // Outside touches are turned off on the dialog once it is shown.
        new AlertDialog.Builder(context).setTitle("提示").setMessage("安装应用需要打开未知来源权限，请去设置中开启权限")
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        ApkUpdater.showToast(context, "没有安装权限，安装失败。");
                    }
                })
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        ContextHolder holder = (ContextHolder) callback;
                        // 打开未知来源安装权限设置页
                        if (Build.VERSION.SDK_INT >= 26) {
                            try {
                                // The callback's context, not the dialog's own context, decides
                                // which package's setting opens.
                                Uri uri = Uri.parse("package:" + holder.context.getPackageName());
                                Intent intent = new Intent("android.settings.MANAGE_UNKNOWN_APP_SOURCES", uri);
                                holder.context.startActivity(intent);
                            } catch (Exception e) {
                                Log.w("ApkUpdateTAG", "openPermissionSetting()", e);
                            }
                        }
                    }
                }).show().setCanceledOnTouchOutside(false);
    }
}
