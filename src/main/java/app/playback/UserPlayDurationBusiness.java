/*
 * Holds per-day play-duration state (status, user id and a running counter) shared with
 * PlayDurationListener and UploadDurationTask. saveDuration queues the counter into the day's
 * database row. calculateDuration trims a count to the part above the last configured reward
 * threshold below it. uploadDuration sends that amount to the server, can delete the day's row,
 * and broadcasts any points or experience granted. Database writes are fired on the io scheduler
 * without waiting for them, and a single instance is exposed through Holder.
 */
package app.playback;

import android.content.Intent;
import android.util.SparseLongArray;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import app.config.ConfigureUtils;
import app.context.ContextUtils;
import app.db.dao.MusicPlayStatisticsDao;
import app.db.dao.MusicPlayStatisticsDaoImpl;
import app.db.dao.PlayTypeUpdateCallable;
import app.db.dao.TimestampDeleteCallable;
import app.history.data.ApiResponse;
import app.history.data.PlayDurationReward;
import app.http.ApiFactory;
import app.remote.service.TrackApi;
import app.rx.transform.IoMainTransformer;
import app.util.CommonUtils;

import com.miroria.wearkid.core.db.WearDB;

import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

public class UserPlayDurationBusiness {
    //1 开始监控  0 结束监控
    public int status;
    public long userId;// 用户id
    //累计播放时长
    public int playDuration;

    /**
     * The constructor argument is ignored; an observer bound to this instance is registered with
     * observeForever, so it is never removed.
     */
    public UserPlayDurationBusiness(LoginStateObserver2 unused) {
        UserManager.mergeLoginLiveData.observeForever(new LoginStateObserver2(this));
    }

    /**
     * Deletes the stored row for the given time asynchronously; the business argument is unused.
     */
    public static void resetPlayStatistics(UserPlayDurationBusiness business, long time) {
        MusicPlayStatisticsDaoImpl dao = (MusicPlayStatisticsDaoImpl) WearDB.getInstance().getRedPointDao();
        io.reactivex.Single.fromCallable(new TimestampDeleteCallable(dao, time)).subscribeOn(Schedulers.io()).subscribe();
    }

    /**
     * 判断是否在状态中
     *
     * @return true：在状态中
     */
    public final boolean isActive() {
        // status 1 means monitoring; any other value counts as inactive.
        return status == 1;
    }

    /**
     * 计算上报时长
     *
     * @param currPlayDuration  当前服用时长
     * @return 上报时长
     */
    public final long calculateDuration(long currPlayDuration) {
        long calculateDuration = 0L;
        boolean prerequisite = ConfigureUtils.ensureRewardDurations();
        if (prerequisite) {
            //循环遍历 rewardDurations.
            SparseLongArray list = ConfigureUtils.rewardDurations;
            // Keeps the last value in key order that is strictly below the current count. With
            // values 300, 600 and 900 and a count of 650, item ends at 600 and 50 is returned; at
            // exactly 600 the strict comparison keeps 300 and returns 300.
            for (int i = 0; i < list.size(); i++) {
                long item = list.valueAt(i);
                //取最后一个小于当前时长的记录值.
                if (item < currPlayDuration) {
                    calculateDuration = item;
                }
            }
            long result = currPlayDuration - calculateDuration;
            CommonUtils.logInfo("UserPlayDurationBusiness",
                    "currPlayDuration = " + currPlayDuration + ", calculateDuration = " + calculateDuration + ", " +
                            "result = " + result);
            return result;
        }
        // Returns 0 when the thresholds cannot be ensured, and callers skip uploads of 0.
        return 0;
    }

    /**
     * 将时长同步到数据库
     */
    public final void saveDuration(long startTime) {
        // Nothing is written when inactive or when the counter is 0.
        if (isActive() && playDuration > 0) {
            MusicPlayStatisticsDao dao = WearDB.getInstance().getRedPointDao();
            io.reactivex.Single.fromCallable(new PlayTypeUpdateCallable((MusicPlayStatisticsDaoImpl) dao, playDuration, startTime))
                    .subscribeOn(Schedulers.io()).subscribe();
        }
    }

    /**
     * 上报服用时长给服务器
     *
     * @param duration  上报的时长
     */
    public final void uploadDuration(final long duration, final long resetTime, final boolean reset) {
        // A zero user id stops the request before it is sent.
        if (this.userId == 0) {
            //用户id等于0，不允许上报数据
            CommonUtils.logInfo("UserPlayDurationBusiness", "upload duration uid = 0");
            return;
        }
        ApiFactory.createService(TrackApi.class).recordUserStayTime(userId, duration)
                .compose(new IoMainTransformer()).subscribe(new Consumer<ApiResponse<PlayDurationReward>>() {
            @Override
            public void accept(ApiResponse<PlayDurationReward> response) {
                PlayDurationReward reward = response.getData();
                CommonUtils.logInfo("UserPlayDurationBusiness", "userPlayDuration reward = " + reward);
                // Deletion happens only in the success handler, so a failed request leaves the
                // day's row in place.
                if (reset) {
                    UserPlayDurationBusiness.resetPlayStatistics(UserPlayDurationBusiness.this, resetTime);
                }
                // With null reward data nothing is sent or broadcast.
                if (reward != null) {
                    if (reward.getReceive_integral() > 0) {
                        CommonUtils.sendNoteNumberPlus(reward.getReceive_integral());
                    }
                    if (reward.getReceive_exp() > 0) {
                        int receiveExp = reward.getReceive_exp();
                        // Experience gains go out as a local broadcast with the amount under
                        // "key_experience".
                        Intent intent = new Intent("action_experience_plus");
                        intent.putExtra("key_experience", receiveExp);
                        LocalBroadcastManager.getInstance(ContextUtils.appContext).sendBroadcast(intent);
                    }
                }
                CommonUtils.logInfo("UserPlayDurationBusiness",
                        "upload userPlayDuration, upload duration = " + duration + ", isReset = " + reset + ", " +
                                "resetTime = " + resetTime);
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) {
                // Errors are only logged; no row is deleted and the counter is left unchanged.
                CommonUtils.logInfo("UserPlayDurationBusiness", "upload userPlayDuration error, throwable = " + throwable);
            }
        });
    }

    public static final class Holder {
        /**
         * Created when Holder is first accessed; JVM class initialization runs this once.
         */
        public static final UserPlayDurationBusiness INSTANCE = new UserPlayDurationBusiness(null);
    }
}
