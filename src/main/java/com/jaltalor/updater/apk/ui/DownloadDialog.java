/*
 * Shows download progress in a dialog, converting byte counts into a per-thousand progress value
 * and a "done/total" size label. Updates that arrive before onCreate has found the views are held
 * in pending fields and applied once the layout is set; showDialog does the same for the title.
 * The dialog closes through dismissDialog, or on failure, which also shows a toast.
 */
package com.jaltalor.updater.apk.ui;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.Keep;


import app.apk.update.ApkUpdater;
import app.apk.update.R;
import app.apk.update.dialog.DownloadDialog2;

import java.util.Locale;

public class DownloadDialog extends Dialog implements DownloadDialog2 {

    public TextView progressView, titleView;
    public ProgressBar progressBar;

    @Keep
    public DownloadDialog(Context context) {
        super(context, R.style.jaltalor_dialog_updater);
    }

    /**
     * Uses the largest 1024-based unit the value reaches: 1023 gives "1023 B", 1536 gives "2 KB"
     * (1.5 rounded by %.0f) and 3145728 gives "3.00 MB". The GB and byte formats use an English
     * locale; the MB and KB formats use the default locale.
     */
    public static String formatSize(long bytes) {
        if (bytes >= (1024 * 1024 * 1024)) {// 超过GB
            return String.format(Locale.ENGLISH, "%.2f GB", bytes / (1024f * 1024f * 1024f));
        }
        if (bytes >= (1024 * 1024)) {//超过 MB
            float mb = bytes / (1024f * 1024f);
            return mb > 100 ? String.format("%.2f MB", mb) : String.format("%.2f MB", mb);
        }
        if (bytes >= 1024) {// 超过 KB
            float kb = bytes / 1024f;
            return kb > 100 ? String.format("%.0f KB", kb) : String.format("%.0f KB", kb);
        }
        return String.format(Locale.ENGLISH, "%d B", bytes);
    }

    @Override
    public void onProgress(int progress, int max) {
        int status;
        if (max > 0) {
            // Progress is scaled to parts per thousand, e.g. 512 of 1024 gives 500.
            status = (int) (progress / (float) max * 1000);
        } else {
            // A zero or negative max resets all three values to 0, which shows "0 B/0 B".
            max = progress = status = 0;
        }
        updateProgress(status, String.format("%s/%s", formatSize(progress), formatSize(max)));
    }

    /**
     * Title, status text and progress recorded before the views exist, for onCreate to apply.
     */
    public String pendingTitle, pendingStatus;
    public int pendingProgress;

    @Override
    public void dismissDialog() {
        if (!isShowing()) return;
        dismiss();
    }

    @Override
    public void showDialog() {
        show();
        if (titleView == null) {
            pendingTitle = "正在下载";
        } else {
            titleView.setText("正在下载");
        }
    }

    @Override
    public void onDownloadFailed(String reason) {
        // A failure while the dialog is not showing is ignored, including the toast.
        if (!isShowing()) return;
        dismiss();

        ApkUpdater.showToastResource(getContext(), R.string.jaltalor_updater_tip_download_failure);
    }

    /**
     * Without both views the values are stored instead, replacing any earlier pending ones.
     */
    public void updateProgress(int progress, String status) {
        if (progressBar == null || progressView == null) {
            pendingProgress = progress;
            pendingStatus = status;
            return;
        }
        progressBar.setProgress(progress);
        progressView.setText(status);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.jaltalor_dialog_download_apk);
        titleView = findViewById(R.id.tv_title);
        progressView = findViewById(R.id.tv_progress);
        progressBar = findViewById(R.id.progress_bar);

        if (pendingTitle != null) {
            if (titleView == null) {
                pendingTitle = pendingTitle;
            } else {
                titleView.setText(pendingTitle);
            }
        }
        // Stored values are replayed only if something was recorded; a pending progress of 0 with
        // no status is skipped.
        if (pendingProgress > 0 || pendingStatus != null) {
            updateProgress(pendingProgress, pendingStatus);
        }
    }
}
