package wearkid.ui.download.listener;

import android.view.View;

import com.miroria.wearkid.ui.download.DownloadingManageActivity;

import app.context.ThrottledClickListener;
import app.dialog.ConfirmDialog;
import app.download.DownloadManager;

/**
 * The button under the download queue: in edit mode it asks before clearing the whole queue,
 * otherwise it pauses every download, or starts them all when some are paused or failed.
 */
public class DownloadingManageClickListener extends ThrottledClickListener {

    public final DownloadingManageActivity activity;

    public DownloadingManageClickListener(DownloadingManageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onThrottledClick(View view) {
        if (activity.adapter.editMode) {
            ConfirmDialog.ConfirmDialogParams params = new ConfirmDialog.ConfirmDialogParams(null);
            params.message = activity.getString(2131755040) + "?";
            params.positiveText = activity.getString(2131755040);
            params.negativeText = activity.getString(2131755055);
            params.positiveListener = activity::onClearAllClick;
            params.negativeListener = activity::onDialogCancel;
            activity.confirmDialog = new ConfirmDialog(activity, params, null);
            activity.confirmDialog.show();
            return;
        }
        if (activity.isAllRunning()) {
            DownloadManager.getInstance().pauseAll();
        } else {
            DownloadManager.getInstance().resumeAll();
        }
        activity.updateHeader();
    }
}
