/*
 * Player listener that counts play activity per day for UserPlayDurationBusiness. A track change
 * captures today's start and, if the business is inactive and a user is logged in, activates it
 * and restores the counter from that day's row. Each buffer update rolls over to a new day when
 * needed, bumps the counter while playing, and uploads when the counter reaches a configured
 * reward threshold. Pause, stop and progress callbacks persist the counter through saveDuration.
 * startTime is the day key that all of these paths share.
 */
package app.playback;

import android.util.SparseLongArray;

import app.config.ConfigureUtils;
import app.context.JsonUtils;
import app.context.TimeUtils;
import app.db.dao.MusicPlayStatisticsDaoImpl;
import app.db.dao.MusicPlayStatisticsInsertCallable;
import app.player.core.PlayerListener;

import com.jaltalor.platform.player.audio.entity.Playable;
import com.miroria.wearkid.core.db.WearDB;
import com.miroria.wearkid.core.db.entity.MusicPlayStatisticsInfo;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class PlayDurationListener implements PlayerListener {
    /**
     * Start-of-day seconds for the day being counted; it is 0 until the first track change or
     * buffer update.
     */
    public long startTime;
    public final UserPlayDurationBusiness business;

    public PlayDurationListener(UserPlayDurationBusiness business) {
        this.business = business;
    }

    @Override
    public void onPlayStart() {

    }

    @Override
    public boolean onPlay() {
        return false;
    }

    @Override
    public void onPause() {
        //暂停时更新一次
        business.saveDuration(startTime);
    }

    @Override
    public void onSeekComplete(int seekPos) {

    }

    @Override
    public void onStop() {
        business.saveDuration(startTime);
    }

    @Override
    public void onProgress(int currentPos, int duration) {
        business.saveDuration(startTime);
    }

    @Override
    public boolean onTrackStart() {
        return false;
    }

    @Override
    public void onShuffleChanged(boolean isShuffle) {

    }

    @Override
    public void onBufferUpdate(int percent, int position) {
        long startSeconds = TimeUtils.getTodayStartSeconds();
        // On a day change the old day's row is deleted using the old startTime, the counter
        // restarts at 0, and a row keyed by the new startTime is inserted, all on the io
        // scheduler.
        if (startTime != startSeconds) {
            UserPlayDurationBusiness.resetPlayStatistics(business, startTime);
            this.startTime = startSeconds;
            business.playDuration = 0;
            MusicPlayStatisticsInfo info = new MusicPlayStatisticsInfo();
            info.time = startTime;
            io.reactivex.Single.fromCallable(new MusicPlayStatisticsInsertCallable(
                    (MusicPlayStatisticsDaoImpl) WearDB.getInstance().getRedPointDao(), info))
                    .subscribeOn(Schedulers.io()).subscribe();
        }
        //记录总时长
        if (business.isActive()) {
            // Counts one unit per buffer update only when position is positive, so updates
            // reported at position 0 add nothing.
            if (position > 0) {
                business.playDuration++;
            }
        } else {
            // While inactive the counter is held at 0.
            business.playDuration = 0;
        }
        //判断上报
        boolean reached = false;
        if (business.isActive() && ConfigureUtils.ensureRewardDurations()) {
            SparseLongArray durations = ConfigureUtils.rewardDurations;
            for (int i = 0; i < durations.size(); i++) {
                // Uses exact equality, so the upload fires only on the update where the counter
                // lands exactly on a threshold value.
                if (business.playDuration == durations.valueAt(i)) {
                    reached = true;
                    break;
                }
            }
        }
        if (reached) {
            // reset is false here, so the day's row is kept and later saves keep updating it. For
            // example, with thresholds 300 and 600, a counter of 600 makes calculateDuration
            // return 600 − 300 = 300, which is uploaded.
            long duration = business.calculateDuration(business.playDuration);
            if (duration > 0) {
                business.uploadDuration(duration, TimeUtils.getTodayStartSeconds(), false);
            }
        }
    }

    @Override
    public void onTrackChanged(Playable playable, boolean isChanged) {
        startTime = TimeUtils.getTodayStartSeconds();
        // Runs before the activation below, so this save happens only when the business was
        // already active.
        business.saveDuration(startTime);
        //更新总时长
        if (!business.isActive() && UserManager.getInstance().isLoggedIn()) {
            // The uid is taken from the current login each time monitoring starts.
            business.userId = JsonUtils.parseLong(UserManager.getInstance().getUserInfo().uid);
            business.status = 1;
            Observable.create((ObservableOnSubscribe<MusicPlayStatisticsInfo>) emitter -> {
                MusicPlayStatisticsInfo info =
                        WearDB.getInstance().getRedPointDao().getByTime(PlayDurationListener.this.startTime);
                if (info != null) {
                    emitter.onNext(info);
                }
            }).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(info -> {
                if (info != null) {
                    business.playDuration = info.userPlayDuration;
                }
            });
        }
    }
}
