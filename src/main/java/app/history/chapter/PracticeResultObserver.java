/*
 * Decides what happens after the free-play check for a chapter: start the round at once, or show a
 * purchase dialog of type 1 or 0. Loading is hidden on every result, and an error result shows a
 * fixed server-error toast.
 */
package app.history.chapter;

import androidx.lifecycle.Observer;

import com.miroria.wearkid.core.http.api.entity.Resource;
import com.miroria.wearkid.history.chapter.HistoryChapterActivity;

import app.context.ToastUtils;
import app.res.drawable.AppStrings;
import app.history.model.HistoryItemPair;
import app.history.data.AlbumTrackStatus;
import app.ranking.model.FreePlayInfo;
import app.media.session.AppLogger;

/**
 * Observer to notify play free-chance dialog after check current user's free play chance.
 */
public class PracticeResultObserver implements Observer<Resource<HistoryItemPair>> {

    public final HistoryChapterActivity activity;

    public PracticeResultObserver(HistoryChapterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged(Resource<HistoryItemPair> historyItemPairResource) {
        HistoryChapterActivity.hideLoading(activity);
        // A success with null data matches neither branch and only hides loading.
        if (historyItemPairResource.status == Resource.Status.SUCCESS && historyItemPairResource.data != null) {
            HistoryItemPair pair = historyItemPairResource.data;
            AlbumTrackStatus item = pair.item;
            FreePlayInfo listener = pair.listener;
            // Checks run in order. No points needed starts the round. If all of today's free
            // chances are still unused and there are more than 0, dialog type 1 shows with the
            // daily total. If some chances are left, the round starts directly. Otherwise dialog
            // type 0 shows with the points needed. For example, needing 5 with 3 of 3 chances
            // gives dialog 1 with 3; 2 of 3 starts directly; 0 of 3 gives dialog 0 with 5.
            if (listener.need_integral == 0) {
                AppLogger.log("HistoryChapterActivity", "integral is 0, free practice chapter");
                HistoryChapterActivity.getViewModel(activity).loadRound(activity.getDynastyId(), item);
            } else if (listener.free_play_chance == listener.today_total_free_play_chance
                    && listener.today_total_free_play_chance > 0) {
                AppLogger.log("HistoryChapterActivity", "use free play chance, current free play chance =", listener.free_play_chance
                        , ", total free play chance =", listener.today_total_free_play_chance);
                HistoryChapterActivity.showPurchaseDialog(activity, 1, item, listener.today_total_free_play_chance);
            } else if (listener.free_play_chance > 0) {
                AppLogger.log("HistoryChapterActivity", "use free play chance, current free play chance =", listener.free_play_chance
                        , ", directly practice chapter");
                HistoryChapterActivity.getViewModel(activity).loadRound(activity.getDynastyId(), item);
            } else {
                AppLogger.log("HistoryChapterActivity", "no free play chance, need integral =", listener.need_integral);
                HistoryChapterActivity.showPurchaseDialog(activity, 0, item, listener.need_integral);
            }
        } else if (historyItemPairResource.status == Resource.Status.ERROR) {
            ToastUtils.showShortRes(AppStrings.tip_server_over);
        }
    }
}
