/*
 * Records one statistics row per track and keeps its played seconds current. onTrackChanged saves
 * the previous row's progress and inserts a new row for the incoming track. Once the insert
 * returns, a main-thread consumer stores the new id, sets it as StatisticsUploader's excluded id
 * and starts an upload. onBufferUpdate keeps the latest progress, and onPlayStart, onPause and
 * onProgress write it to the row. A statsId of -1 means no row is being tracked.
 */
package app.playback;

import com.jaltalor.platform.player.audio.entity.Playable;
import com.jaltalor.platform.player.audio.entity.PlayerExtra;
import com.miroria.wearkid.core.db.WearDB;
import com.miroria.wearkid.core.db.entity.StatisticsInfo;
import com.miroria.wearkid.core.http.api.entity.AlbumInfo;

import java.util.concurrent.Callable;

import app.context.ContextUtils;
import app.db.dao.InsertStatisticsCallable;
import app.db.dao.StatisticsDaoImpl;
import app.media.session.AppLogger;
import app.player.core.PlayerListener;
import app.player.core.PlayerManager;
import app.util.CommonUtils;

public class StatisticsListener implements PlayerListener {

    /**
     * Volatile because the insert result is stored by the main-thread consumer while other
     * callbacks read the field.
     */
    public volatile long statsId = -1;
    public volatile int progressSecs;

    public StatisticsListener(CompositePlayerListener dispatcher) {
    }

    @Override
    public void onPlayStart() {
        CommonUtils.logInfo("Global#PlayerListener", "onTrackStop: ");
        // Unlike onPause and onProgress, this writes even when statsId is -1.
        saveStatistics(statsId, progressSecs);
    }

    /**
     * Writes run on RxJava's single shared thread, so writes queued from this class run one after
     * another in submission order.
     */
    public final void saveStatistics(final long statisticsId, final long progressSecs) {
        io.reactivex.Single.fromCallable(new Callable() {
            public Object call() {
                // Stamps the row with the current wall-clock time together with the progress
                // seconds.
                WearDB.getInstance().getUserDao().updatePlayProgress(statisticsId, System.currentTimeMillis(), progressSecs);
                return null;
            }
        }).subscribeOn(io.reactivex.schedulers.Schedulers.single()).subscribe();
        io.reactivex.Single.fromCallable(new Callable() {
            public Object call() {
                WearDB.getInstance().getUserDao().updatePlayProgress(statisticsId, System.currentTimeMillis(), progressSecs);
                return null;
            }
        }).subscribeOn(io.reactivex.schedulers.Schedulers.single()).subscribe();
    }


    @Override
    public void onPause() {
        if (statsId == -1) {
            return;
        }
        saveStatistics(statsId, progressSecs);
    }

    @Override
    public void onBufferUpdate(int percent, int progress) {
        if (statsId == -1) {
            return;
        }
        progressSecs = progress;
        // Logs about one progress value in five: 1, 6, 11 and so on.
        if ((progress % 5) == 1) {
            AppLogger.logDebug("Global#PlayerListener", "onTrackProgress----" + progress);
        }
    }

    @Override
    public boolean onPlay() {
        return false;
    }

    @Override
    public void onTrackChanged(Playable playable, boolean autoPlay) {
        // With no connected player, the shared instance is recreated, but this track gets no row.
        if ((CompositePlayerListener.playerInstance == null) || (!CompositePlayerListener.playerInstance.ensureConnected())) {
            CompositePlayerListener.playerInstance = PlayerManager.createInstance(ContextUtils.appContext);
            statsId = -1;
            return;
        }
        PlayerExtra playExtra = CompositePlayerListener.playerInstance.loadPlayExtra();
        if (playExtra == null) {
            statsId = -1;
            return;
        }

        AlbumInfo albumInfo = (AlbumInfo) playExtra.data;
        // this special album is not counted
        if (albumInfo.getAlbum_id() == -2306867L) {
            statsId = -1;
            return;
        } else {
            // Closes out the previous track with the old id and seconds before they are replaced;
            // with statsId -1 the update is still issued.
            saveStatistics(statsId, progressSecs);

            // The new row starts with 0 played seconds and endAt -1. Its names come from the
            // playable and its album.
            final StatisticsInfo statisticsInfo = new StatisticsInfo();
            statisticsInfo.originAlbumId = String.valueOf(albumInfo.getAlbum_id());
            statisticsInfo.trackId = playable.getId();
            statisticsInfo.playedSecs = 0;
            statisticsInfo.startedAt = System.currentTimeMillis();
            statisticsInfo.endAt = -1;
            statisticsInfo.playType = 0;
            statisticsInfo.businessType = albumInfo.getBusinessType();
            statisticsInfo.xyOSQueryId = albumInfo.getXyOSQueryId();
            statisticsInfo.name = playable.getTitle();
            statisticsInfo.albumName = playable.getAlbum().getTitle();
            // The insert uses the same single scheduler, so it runs after the progress writes
            // queued just above.
            io.reactivex.Single.fromCallable(new InsertStatisticsCallable((StatisticsDaoImpl) WearDB.getInstance().getUserDao(), statisticsInfo))
                    .subscribeOn(io.reactivex.schedulers.Schedulers.single())
                    .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe(new io.reactivex.functions.Consumer() {
                        @Override
                        public void accept(Object o) {
                            Long id = (Long) o;
                            // statsId changes only when this consumer runs; callbacks before that
                            // still see the previous id.
                            statsId = id;
                            StatisticsUploader.excludeId = statsId;
                            CommonUtils.logInfo("Global#PlayerListener", "accept id: " + statsId);
                            StatisticsUploader.upload();
                        }
                    }, io.reactivex.internal.functions.Functions.ON_ERROR_MISSING);

            // progressSecs is reset immediately, not when the new id arrives.
            progressSecs = 0;
            CommonUtils.logInfo("Global#PlayerListener", "id: " + statsId);
            return;
        }

    }

    @Override
    public void onSeekComplete(int progress) {

    }

    @Override
    public void onShuffleChanged(boolean shuffle) {

    }

    @Override
    public void onProgress(int state, int errorCode) {
        if (statsId == -1) {
            return;
        }
        saveStatistics(statsId, progressSecs);
    }

    @Override
    public void onStop() {
        return;
    }

    @Override
    public boolean onTrackStart() {
        return false;
    }
}
