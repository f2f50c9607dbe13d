/*
 * Button handler for the play-chance dialog of one chapter: the positive button closes it and the
 * negative button starts that chapter's round.
 */
package app.history.chapter;

import android.app.Dialog;

import com.miroria.wearkid.history.chapter.HistoryChapterActivity;

import app.dialog.BaseDialog;
import app.history.data.AlbumTrackStatus;

/**
 * Dialog button listener: dismisses on positive click, starts the chapter round on negative click.
 */
public class PlayChanceDialogListener implements BaseDialog.ButtonListener {

    public final HistoryChapterActivity activity;
    public final AlbumTrackStatus chapter;

    public PlayChanceDialogListener(HistoryChapterActivity activity, AlbumTrackStatus chapter) {
        this.activity = activity;
        this.chapter = chapter;
    }

    @Override
    public void onPositiveClick(Dialog dialog) {
        dialog.dismiss();
    }

    @Override
    public void onNegativeClick(Dialog dialog) {
        // The dialog stays open here. RoundDataObserver dismisses the activity's chapterDialog, if
        // it is showing, once the round result arrives.
        HistoryChapterActivity.getViewModel(activity).loadRound(activity.getDynastyId(), chapter);
    }
}
