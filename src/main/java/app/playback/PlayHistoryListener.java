/*
 * Keeps the history row of the current track up to date. For a logged-in user and an album that is
 * neither the excluded id nor a course album, onTrackChanged hands the outgoing track's record and
 * a HistoryCreateCallback to a HistoryUploadTask on the executor. onBufferUpdate records progress
 * and fills in a missing duration, onPlay and onProgress write progress to the row, and onPause
 * queues an upload of the current record. currentHistory, currentHistoryId and playedSecs are
 * volatile and are also read from background work such as HistoryFlushTask.
 */
package app.playback;

import com.jaltalor.platform.player.audio.entity.Playable;
import com.jaltalor.platform.player.audio.entity.PlayerExtra;
import com.miroria.wearkid.core.db.WearDB;
import com.miroria.wearkid.core.db.entity.HistoryInfo;
import com.miroria.wearkid.core.db.entity.UserInfo;
import com.miroria.wearkid.core.http.api.entity.AlbumInfo;

import app.context.ContextUtils;
import app.context.CourseAlbumUtils;
import app.executor.AppExecutors;
import app.player.core.PlayerListener;
import app.player.core.PlayerManager;

public class PlayHistoryListener implements PlayerListener {

    public final CompositePlayerListener dispatcher;
    public volatile HistoryInfo currentHistory;
    /**
     * -1 means there is no history row; onBufferUpdate and saveHistory do nothing while it holds
     * this value.
     */
    public volatile long currentHistoryId;
    /**
     * The last progress value from onBufferUpdate, written as the played seconds.
     */
    public volatile int playedSecs;

    public PlayHistoryListener(CompositePlayerListener dispatcher) {
        this.dispatcher = dispatcher;
        this.currentHistoryId = -1;
    }

    @Override
    public void onPlayStart() {
        return;
    }

    @Override
    public void onBufferUpdate(int percent, int progress) {
        if (this.currentHistoryId == -1) {
            return;
        }
        this.playedSecs = progress;
        // The duration is filled from the player only while it is unknown (zero or less), and
        // getDuration is divided by 1000, so 185000 is stored as 185.
        if ((currentHistory != null) && (currentHistory.duration <= 0)) {
            currentHistory.duration = CompositePlayerListener.playerInstance.getDuration() / 1000;
        }
    }

    @Override
    public boolean onPlay() {
        saveHistory();
        return false;
    }

    public final void saveHistory() {
        // A write needs both a history entry and its row id.
        if ((currentHistory == null) || (currentHistoryId == -1)) {
            return;
        }

        // Writes the row id, the current wall-clock time, playedSecs and the duration on an io
        // thread.
        WearDB.getInstance().getStatisticsDao().updateProgressAsync(currentHistoryId, System.currentTimeMillis(), playedSecs, currentHistory.duration)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .subscribe();
    }

    @Override
    public void onPause() {
        // Queued with the flag false and no callback, carrying the current entry, seconds and id.
        HistoryUploadTask.PlayRecord playRecord =
                new HistoryUploadTask.PlayRecord(currentHistory, playedSecs, currentHistoryId, 2);
        AppExecutors.executor.execute(new HistoryUploadTask(false, playRecord, null));
    }

    @Override
    public void onSeekComplete(int progress) {

    }

    @Override
    public void onTrackChanged(Playable playable, boolean autoPlay) {
        /* 未登录不启动数据统计 */
        if (!UserManager.getInstance().isLoggedIn()) {
            return;
        }

        // The shared player is recreated when needed, because the play extra is read from it.
        if ((CompositePlayerListener.playerInstance == null) || (!CompositePlayerListener.playerInstance.ensureConnected())) {
            CompositePlayerListener.playerInstance = PlayerManager.createInstance(ContextUtils.appContext);
        }
        PlayerExtra playExtra = CompositePlayerListener.playerInstance.loadPlayExtra();
        // Without extra data there is no album to check, so nothing is recorded.
        if (playExtra == null) {
            return;
        }

        // The extra's data is cast to AlbumInfo; data of any other type fails the cast.
        AlbumInfo albumInfo = (AlbumInfo) playExtra.data;
        // this special album is not recorded
        if (albumInfo.getAlbum_id() == -2306867L) {
            return;
        }

        // Course albums are left out as well.
        if (CourseAlbumUtils.isCourseAlbumId(albumInfo.getAlbum_id())) {
            return;
        }

        UserInfo user = UserManager.getInstance().getUserInfo();
        final HistoryUploadTask.PlayHistoryCallback callback = new HistoryCreateCallback(this, user, albumInfo, playable);
        // The record carries the outgoing track's entry, seconds and id as they are at this point,
        // and the task gets the flag true plus the callback for the new track.
        HistoryUploadTask.PlayRecord playRecord =
                new HistoryUploadTask.PlayRecord(currentHistory, playedSecs, currentHistoryId, 1);
        HistoryUploadTask task = new HistoryUploadTask(true, playRecord, callback);
        AppExecutors.executor.execute(task);
    }

    @Override
    public void onShuffleChanged(boolean shuffle) {

    }

    @Override
    public void onProgress(int state, int errorCode) {
        // State -38 skips the flush. Any other state saves progress and marks all rows ended
        // through HistoryFlushTask.
        if (state == -38) {
            return;
        }

        io.reactivex.Observable.create(new HistoryFlushTask(this))
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .subscribe(io.reactivex.internal.functions.Functions.emptyConsumer(), io.reactivex.internal.functions.Functions.ON_ERROR_MISSING, io.reactivex.internal.functions.Functions.EMPTY_ACTION, io.reactivex.internal.functions.Functions.emptyConsumer());
    }

    @Override
    public void onStop() {
        return;
    }

    @Override
    public boolean onTrackStart() {
        return false;
    }

    /**
     * What HistoryUploadTask needs to start the history row of the new track.
     */
    public static class HistoryCreateCallback implements HistoryUploadTask.PlayHistoryCallback {
        public final PlayHistoryListener recorder;
        public final UserInfo userInfo;
        public final AlbumInfo track;
        public final Playable playable;

        public HistoryCreateCallback(PlayHistoryListener recorder, UserInfo userInfo, AlbumInfo track, Playable playable) {
            this.recorder = recorder;
            this.userInfo = userInfo;
            this.track = track;
            this.playable = playable;
        }
    }

}
