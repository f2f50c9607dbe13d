/*
 * Counts the seconds of playback on each day and enforces a play-count limit held in the shared
 * PlayLimitState. onTrackChanged sets the playing flag. When lastTime and playSeconds are unset,
 * it reloads today's stored seconds into them, and in the background it reports each valid earlier
 * day's total as an event and then marks that day. Each onBufferUpdate while playing adds one
 * second. When the day start has changed, it instead saves the old day and inserts a row for the
 * new one. onPause and onProgress clear the flag and write the current total.
 */
package app.playback;

import com.jaltalor.platform.player.audio.entity.Playable;
import com.umeng.analytics.MobclickAgent;
import com.miroria.wearkid.core.db.WearDB;
import com.miroria.wearkid.core.db.entity.MusicPlayStatisticsInfo;

import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

import app.context.ContextUtils;
import app.context.TimeUtils;
import app.db.dao.MusicPlayStatisticsDaoImpl;
import app.db.dao.MusicPlayStatisticsInsertCallable;
import app.db.dao.TimestampUpdateCountCallable;
import app.executor.AppExecutors;
import app.player.core.PlayerListener;
import app.util.CommonUtils;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

public class AntiAddictionListener implements PlayerListener {

    /**
     * Start-of-day value from TimeUtils.getTodayStartSeconds for the day being counted. It is 0
     * until it is loaded or first rolled over, and onTrackChanged treats 0 as unset.
     */
    public volatile long lastTime;
    /**
     * Incremented by one for each counted onBufferUpdate on the same day, and reset to 0 when the
     * day changes.
     */
    public volatile int playSeconds;//对应时间点播放的时长
    /**
     * Gates onBufferUpdate, so seconds are counted and the limit is checked only while this is
     * true. onTrackChanged and onStop set it true; onPlayStart, onPause and onProgress set it
     * false.
     */
    public boolean playing = false;

    public AntiAddictionListener(CompositePlayerListener compositePlayerListener) {
        /* do nothing */
    }

    @Override
    public void onPlayStart() {
        playing = false;
    }

    /**
     * Writes playSeconds into the row keyed by lastTime on an io thread, using the dao's shared
     * prepared update statement. The stream emits nothing; it only runs the write.
     */
    public final void saveCurrentPlayTime() {
        // The day and count are read once, before the background save runs, so a single value is bound.
        final long todayStart = lastTime;
        final int seconds = playSeconds;
        io.reactivex.Observable.create(new io.reactivex.ObservableOnSubscribe<Boolean>() {
            @Override
            public void subscribe(io.reactivex.ObservableEmitter<Boolean> emitter) {
                // The cast to the implementation gives access to its database and its prepared
                // update statement.
                MusicPlayStatisticsDaoImpl dao = (MusicPlayStatisticsDaoImpl) WearDB.getInstance().getRedPointDao();
                // update the seconds of today's record in a transaction
                dao.database.assertNotSuspendingTransaction();
                SupportSQLiteStatement statement = dao.updateSecondStatement.acquire();
                // Bind order: the seconds are argument 1 and the day key is argument 2.
                statement.bindLong(1, seconds);
                statement.bindLong(2, todayStart);
                dao.database.beginTransaction();
                try {
                    statement.executeUpdateDelete();
                    dao.database.setTransactionSuccessful();
                } finally {
                    // Ending the transaction and releasing the statement inside finally keeps the
                    // shared statement reusable even when the update throws.
                    dao.database.endTransaction();
                    SharedSQLiteStatement sharedStatement = dao.updateSecondStatement;
                    // release the shared statement
                    sharedStatement.release(statement);
                }
            }
        }).subscribeOn(io.reactivex.schedulers.Schedulers.io()).subscribe(io.reactivex.internal.functions.Functions.emptyConsumer(), io.reactivex.internal.functions.Functions.ON_ERROR_MISSING, io.reactivex.internal.functions.Functions.EMPTY_ACTION, io.reactivex.internal.functions.Functions.emptyConsumer());
    }

    @Override
    public void onPause() {
        playing = false;
        saveCurrentPlayTime();
    }

    @Override
    public void onBufferUpdate(int percent, int progress) {
        // When not playing, nothing is counted or limited.
        if (!playing) {
            return;
        }

        PlayLimitState playLimitState = PlayLimitState.getInstance();
        boolean needStopPlay = false;
        // Locking on the singleton makes the read-and-update of its counters atomic for anyone
        // else who locks the same object.
        synchronized (playLimitState) {
            // A non-positive playStartTime disables the limit. The day counting below still runs.
            if (playLimitState.playStartTime <= 0L) {
                needStopPlay = false;
            } else {
                // playedDuration holds the nanoTime of the previous check, so this is the gap
                // since then.
                long duration = System.nanoTime() - playLimitState.playedDuration;
                // A gap longer than limitSeconds resets the counter kept in lastCheckTime to zero.
                if (duration > TimeUnit.SECONDS.toNanos(playLimitState.limitSeconds)) {
                    playLimitState.lastCheckTime = 0L;
                }

                playLimitState.playedDuration = System.nanoTime();
                // The counter rises only when progress differs from the previous call, so repeated
                // calls at the same position are not counted. Example: with playStartTime 3 and
                // lastCheckTime 2, progress moving from 40 to 41 gives 3, which reaches the
                // threshold and stops play.
                if (progress != playLimitState.status) {
                    ++playLimitState.lastCheckTime;
                    playLimitState.status = progress;
                }

                if ((playLimitState.playStartTime > 0L) && (playLimitState.lastCheckTime >= playLimitState.playStartTime)) {
                    needStopPlay = true;
                } else {
                    needStopPlay = false;
                }

                if (needStopPlay) {
                    CommonUtils.logInfo("ChildrenAntiAddiction", "timeOut pause");
                    // The tip is shown while the lock is held, and the pause runs only after the
                    // lock is released.
                    playLimitState.showLimitTip();
                }
            }
        }

        if (needStopPlay) {
            new PausePlayerTask().run();
        }

        // A changed day start first saves the old day's total, because saveCurrentPlayTime reads
        // lastTime and playSeconds before they are reset here. It then starts the new day at 0
        // seconds and inserts its row in the background.
        long currTime = TimeUtils.getTodayStartSeconds();
        if (lastTime != currTime) {
            saveCurrentPlayTime();
            lastTime = currTime;
            playSeconds = 0;
            MusicPlayStatisticsInfo musicPlayStatisticsInfo = new MusicPlayStatisticsInfo();
            musicPlayStatisticsInfo.time = lastTime;
            io.reactivex.Single.fromCallable(new MusicPlayStatisticsInsertCallable((MusicPlayStatisticsDaoImpl) WearDB.getInstance().getRedPointDao(), musicPlayStatisticsInfo))
                    .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                    .subscribe();
        } else {
            // On the same day, each counted call adds exactly one to playSeconds.
            playSeconds++;
        }
    }

    @Override
    public boolean onPlay() {
        return false;
    }

    @Override
    public void onStop() {
        playing = true;
    }

    @Override
    public void onTrackChanged(Playable playable, boolean autoPlay) {
        playing = true;

        // The database is read only when nothing has been counted or no day is known, so a running
        // in-memory count is not overwritten.
        if (playSeconds == 0 || lastTime == 0) {
            io.reactivex.Observable.create(new io.reactivex.ObservableOnSubscribe<MusicPlayStatisticsInfo>() {
                @Override
                public void subscribe(io.reactivex.ObservableEmitter<MusicPlayStatisticsInfo> emitter) {
                    // If there is no row for today, nothing is emitted and both fields keep their
                    // values.
                    MusicPlayStatisticsInfo lastInfo = WearDB.getInstance().getRedPointDao().getByTime(TimeUtils.getTodayStartSeconds());
                    if (lastInfo != null) {
                        emitter.onNext(lastInfo);
                    }
                }
            }).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                    .subscribe(new io.reactivex.functions.Consumer() {
                        @Override
                        public void accept(Object o) {
                            MusicPlayStatisticsInfo info = (MusicPlayStatisticsInfo) o;
                            if (info != null) {
                                // Applied on the main thread through observeOn.
                                lastTime = info.time;
                                playSeconds = info.second;
                            }
                        }
                    }, io.reactivex.internal.functions.Functions.ON_ERROR_MISSING, io.reactivex.internal.functions.Functions.EMPTY_ACTION, io.reactivex.internal.functions.Functions.emptyConsumer());
        }

        // Reports past days off the main thread, one event per row, in the order the dao returns
        // them.
        AppExecutors.executor.execute(new Runnable() {
            @Override
            public void run() {
                List<MusicPlayStatisticsInfo> statisticsInfos = WearDB.getInstance().getRedPointDao().getStatisticsBefore(TimeUtils.getTodayStartSeconds());

                if (CommonUtils.isCollectionEmpty(statisticsInfos)) {
                    return;
                }
                for (int i = 0; i < statisticsInfos.size(); i++) {
                    MusicPlayStatisticsInfo info = (MusicPlayStatisticsInfo) statisticsInfos.get(i);

                    // Invalid rows are not reported, but they still go through
                    // TimestampUpdateCountCallable just as reported rows do after their event.
                    if (info.isInvalidInfo()) {
                        io.reactivex.Single.fromCallable(new TimestampUpdateCountCallable((MusicPlayStatisticsDaoImpl) WearDB.getInstance().getRedPointDao(), info.time)).subscribe();
                        continue;
                    }

                    HashMap<String, String> param = new HashMap<>();
                    param.put("time", String.valueOf(info.time));
                    // Minutes are rounded to the nearest whole number. For example, 89 seconds
                    // gives 89/60 + 0.5 ≈ 1.98, cast to 1, while 90 seconds gives exactly 2.0, so
                    // 2.
                    param.put("minute", String.valueOf((int) (info.second / 60.0F + 0.5)));
                    MobclickAgent.onEventValue(ContextUtils.appContext, "music_one_day", param, (int) (info.second / 60.0F + 0.5));
                    CommonUtils.logInfo("GlobalPlayBusiness", new Object[]{"up: time = " + info.time + ",minute=" + (int) (info.second / 60.0F + 0.5)});

                    io.reactivex.Single.fromCallable(new TimestampUpdateCountCallable((MusicPlayStatisticsDaoImpl) WearDB.getInstance().getRedPointDao(), info.time)).subscribe();
                }

            }
        });
    }

    @Override
    public void onProgress(int state, int errorCode) {
        playing = false;
        saveCurrentPlayTime();
    }

    @Override
    public void onShuffleChanged(boolean shuffle) {

    }

    @Override
    public void onSeekComplete(int progress) {

    }

    @Override
    public boolean onTrackStart() {
        return false;
    }
}
