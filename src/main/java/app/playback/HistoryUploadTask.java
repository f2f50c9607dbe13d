/*
 * A Runnable that updates local play history and uploads ended records. First it applies a
 * PlayRecord: playType 1 ends rows and deletes invalid ones, and other types update progress.
 * Next, given a create callback, it inserts a fresh row for the starting track and stores it on
 * the recorder. Last, it reads all ended rows and starts one upload per valid row, then posts that
 * list to HistoryCache. The database steps run on the calling thread, and each upload is
 * subscribed on the io scheduler.
 */
package app.playback;

import com.miroria.wearkid.core.db.WearDB;
import com.miroria.wearkid.core.db.entity.HistoryInfo;

import java.util.ArrayList;
import java.util.List;

import app.db.dao.HistoryDaoImpl;
import app.media.session.AppLogger;
import app.util.CommonUtils;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

public class HistoryUploadTask implements Runnable {
    /**
     * Passed to HistoryClearCombiner. When true, ended rows are deleted after an upload succeeds.
     */
    public boolean forceUpload;
    public PlayRecord playRecord;
    public PlayHistoryCallback historyCallback;

    /**
     * 上传后是否删除本地已结束的记录
     * true：播放记录上传后，删除本地记录
     * false：播放记录上传后，保留本地记录
     */
    public HistoryUploadTask(boolean forceUpload) {
        this.forceUpload = forceUpload;
        this.playRecord = null;
        this.historyCallback = null;
    }

    public HistoryUploadTask(boolean forceUpload, PlayRecord playRecord, PlayHistoryCallback historyCallback) {
        this.forceUpload = forceUpload;
        this.playRecord = playRecord;
        this.historyCallback = historyCallback;
    }

    @Override
    public void run() {
        //记录播放历史
        if (playRecord != null) {
            // playType 1 ends playback: the current row and then all open rows are marked ended,
            // and invalid rows are deleted. Any other type only updates the progress of the
            // current row.
            if (playRecord.playType == 1) {
                //播放结束，将旧的记录标记为结束状态
                if (playRecord.history != null && playRecord.historyId != -1) {
                    ((HistoryDaoImpl) WearDB.getInstance().getStatisticsDao())
                            .markEnded(playRecord.historyId, System.currentTimeMillis(), playRecord.playedSecs, playRecord.history.duration);
                }
                ((HistoryDaoImpl) WearDB.getInstance().getStatisticsDao()).markAllAsEnded();
                //删除无效记录
                HistoryDaoImpl dao = (HistoryDaoImpl) WearDB.getInstance().getStatisticsDao();
                // A Room-style manual transaction. The statement is released on both the error
                // path and the normal path.
                dao.database.assertNotSuspendingTransaction();
                SupportSQLiteStatement statement = dao.deleteInvalidStatement.acquire();
                dao.database.beginTransaction();
                try {
                    statement.executeUpdateDelete();
                    dao.database.setTransactionSuccessful();
                } catch (Throwable ex) {
                    dao.database.endTransaction();
                    dao.deleteInvalidStatement.release(statement);
                    throw ex;
                }
                dao.database.endTransaction();
                SharedSQLiteStatement deleteStatement = dao.deleteInvalidStatement;
                deleteStatement.release(statement);
            } else {
                //更新播放时间
                if (playRecord.history != null && playRecord.historyId != -1) {
                    ((HistoryDaoImpl) WearDB.getInstance().getStatisticsDao())
                            .updateProgressAsync(playRecord.historyId, System.currentTimeMillis(), playRecord.playedSecs, playRecord.history.duration)
                            .subscribe();
                }
            }
        }

        /**
         * 新建播放记录
         */
        if (historyCallback != null) {
            // The cast expects a HistoryCreateCallback. Any other implementation throws
            // ClassCastException.
            PlayHistoryListener.HistoryCreateCallback createCallback = (PlayHistoryListener.HistoryCreateCallback) historyCallback;
            PlayHistoryListener recorder = createCallback.recorder;
            // The new row starts at the current time with zero seconds played, zero duration and
            // endAt -1, so it stays open until a later PlayRecord ends it.
            recorder.currentHistory = new HistoryInfo();
            recorder.currentHistory.babyId = createCallback.userInfo.babyId;
            recorder.currentHistory.uid = createCallback.userInfo.uid;
            recorder.currentHistory.originAlbumId = String.valueOf(createCallback.track.getAlbum_id());
            recorder.currentHistory.trackId = createCallback.playable.getId();
            recorder.currentHistory.playedSecs = 0L;
            recorder.currentHistory.startedAt = System.currentTimeMillis();
            recorder.currentHistory.endAt = -1L;
            recorder.currentHistory.duration = 0L;
            recorder.currentHistory.playType = 0;
            recorder.currentHistory.name = createCallback.playable.getTitle();
            recorder.currentHistory.albumName = createCallback.playable.getAlbum().getTitle();
            HistoryDaoImpl historyDao = (HistoryDaoImpl) WearDB.getInstance().getStatisticsDao();
            HistoryInfo newHistory = recorder.currentHistory;
            historyDao.database.assertNotSuspendingTransaction();
            historyDao.database.beginTransaction();
            long insertedId;
            try {
                // The insert runs inside a transaction. The returned id is kept so later
                // PlayRecords can refer to this row.
                insertedId = historyDao.insertionAdapter.insertAndReturnId(newHistory);
                historyDao.database.setTransactionSuccessful();
            } finally {
                historyDao.database.endTransaction();
            }
            // Resets the recorder's counters to match the new row.
            recorder.currentHistoryId = insertedId;
            recorder.playedSecs = 0;
            CommonUtils.logInfo("Global#dealPlayHistory",
                    "id = " + recorder.currentHistoryId + ", name = " + recorder.currentHistory.name);
        }

        // Runs whether or not a playRecord or callback was given.
        List<HistoryInfo> historyInfos = ((HistoryDaoImpl) WearDB.getInstance().getStatisticsDao()).getEndedHistory();
        // With no ended rows, nothing is posted, so HistoryCache keeps its previous list.
        if (CommonUtils.isCollectionEmpty(historyInfos)) {
            AppLogger.warn("UploadHistory", "historyInfos isEmpty");
            return;
        }

        ArrayList<HistoryInfo> histories = new ArrayList<>();
        for (HistoryInfo historyInfo : historyInfos) {
            // Invalid records are skipped, so they are neither uploaded nor posted.
            if (!historyInfo.isValidHistoryInfo()) {
                continue;
            }

            CommonUtils.logInfo("UploadHistory", "upload name = " + historyInfo.name + ", duration = " + historyInfo.duration + ", seconds = " + historyInfo.playedSecs);

            // Added before the upload finishes, so the posted list can include records whose
            // upload is still pending or later fails.
            histories.add(historyInfo);

            io.reactivex.Single httpRequest = UserManager.getInstance()
                    .requestToken()
                    .flatMap(new UploadHistoryMapper(this, historyInfo));

            // Each record gets its own token request and upload. forceUpload becomes the
            // combiner's first argument.
            io.reactivex.Single combined = io.reactivex.Single.zip(io.reactivex.Single.just(forceUpload), httpRequest, new HistoryClearCombiner(this));
            // 在IO线程执行上传，无结果时默认 false
            Boolean defaultValue = Boolean.FALSE;
            io.reactivex.internal.functions.ObjectHelper.requireNonNull(defaultValue, "value is null");
            // An error becomes false and the result is dropped by the empty subscribe, so a failed
            // upload only leaves the row in place.
            new io.reactivex.internal.operators.single.SingleOnErrorReturn<>(combined, null, defaultValue).subscribeOn(io.reactivex.schedulers.Schedulers.io()).subscribe();
        }
        // postValue hands the list to the main thread, so this is allowed from a background
        // thread.
        HistoryCache.getInstance().histories.postValue(histories);
    }

    public static class PlayRecord {
        public HistoryInfo history;
        public int playedSecs;
        /**
         * -1 means there is no row. run() checks for it before marking or updating.
         */
        public long historyId;
        public int playType;//回调类型

        public PlayRecord(HistoryInfo history, int playedSecs, long logId, int playType) {
            // A null history stays null, which run() checks before touching the database.
            this.history = (history != null ? history.copy() : null);
            this.playedSecs = playedSecs;
            this.historyId = logId;
            this.playType = playType;
        }
    }

    /**
     * An empty marker type. run() casts it to PlayHistoryListener.HistoryCreateCallback.
     */
    public interface PlayHistoryCallback {
    }
}
