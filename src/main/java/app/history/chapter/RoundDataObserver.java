/*
 * Acts on a round start result: it closes the chapter dialog and the loading view, and pauses
 * playback when the round's chapter was flagged as playing. It then opens the question screen on
 * success or shows the message in a toast on error.
 */
package app.history.chapter;

import android.view.View;
import android.widget.Toast;

import androidx.lifecycle.Observer;

import com.miroria.wearkid.core.http.api.entity.Resource;
import com.miroria.wearkid.history.chapter.HistoryChapterActivity;
import com.miroria.wearkid.history.question.HistoryQuestionActivity;

import app.context.ToastUtils;
import app.history.model.HistoryItemReversePair;
import app.history.data.AlbumTrackStatus;
import app.model.challenge.ChallengeResult;
import app.player.core.PlayerManager;

/**
 * Observer to start question activity after request history round start success.
 */
public class RoundDataObserver implements Observer<Resource<HistoryItemReversePair>> {

    public final HistoryChapterActivity activity;

    public RoundDataObserver(HistoryChapterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged(Resource<HistoryItemReversePair> resource) {
        if (activity.chapterDialog != null && activity.chapterDialog.isShowing()) {
            // Dismissing is skipped when the activity is gone, so the dialog of a finished window
            // is not touched.
            if (!activity.isActivityGone()) {
                activity.chapterDialog.dismiss();
            }
        }
        activity.binding.loadingView.setVisibility(View.GONE);
        HistoryItemReversePair data = resource.data;
        // Pausing depends only on the data, so it happens before the status check.
        if (data != null && data.item != null && data.item.isPlaying()) {
            if (PlayerManager.createInstance(activity).isPlaying()) {
                PlayerManager.createInstance(activity).pause();
            }
        }
        if (resource.status == Resource.Status.SUCCESS && resource.data != null) {
            HistoryItemReversePair pair = resource.data;
            ChallengeResult challenge = pair.listener;
            AlbumTrackStatus chapter = pair.item;
            // The last argument is true for a chapter not yet completed, the same case in which
            // loadRound reported points as used.
            HistoryQuestionActivity.start(activity, activity.getDynastyId()
                    , chapter.getId(), challenge, !chapter.isCompleted());
        } else if (resource.status == Resource.Status.ERROR) {
            ToastUtils.showToast(resource.message, Toast.LENGTH_SHORT);
        }
    }
}
