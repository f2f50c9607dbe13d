/*
 * Uploads finished playback statistics rows to a remote track API in batches of up to five,
 * deletes the uploaded rows, purges old rows at most once an hour, and starts another batch while
 * rows keep being deleted. The steps are chained in one RxJava Single in this order: query, build
 * JSON, send, delete, purge, subscribe. Shared static fields carry state between runs: uploadTask
 * blocks overlapping runs, lastUploadTime throttles small batches, lastCleanupTime gates the
 * purge, and excludeId keeps one row out of every query.
 */
package app.playback;

import android.database.Cursor;

import androidx.room.util.CursorUtil;

import com.miroria.wearkid.core.db.WearDB;
import com.miroria.wearkid.core.db.entity.StatisticsInfo;
import com.miroria.wearkid.core.exception.ApiException;

import app.context.ContextUtils;
import app.context.JsonUtils;
import app.db.dao.StatisticsDao;
import app.db.dao.StatisticsDaoImpl;
import app.media.session.AppLogger;
import app.history.data.BaseResponse;
import app.history.data.PlayRecord;
import app.http.ApiFactory;
import app.remote.service.TrackApi;
import app.rx.transform.IoMainTransformer;
import app.util.CommonUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

public class StatisticsUploader {
    /**
     * Bound into the query as "_id != ?", so the row with this id is never picked up; it defaults
     * to 0.
     */
    public static long excludeId;
    /**
     * Non-null while a chain is running; both subscriber callbacks reset it to null.
     */
    public static io.reactivex.disposables.Disposable uploadTask;
    /**
     * Set only when the whole chain succeeds; the size check in the first step compares against
     * it.
     */
    public static long lastUploadTime;
    /**
     * Starts at 0, so the first chain that reaches the purge step runs the purge.
     */
    public static long lastCleanupTime;

    public static void upload() {
        if (!CommonUtils.isNetworkAvailable(ContextUtils.appContext)) {
            CommonUtils.logInfo("UploadStatistics", "start() network not connect.");
            return;
        }
        // A second call made while a chain is in flight returns here, so the same rows are never
        // sent twice at once.
        if (uploadTask != null) {
            AppLogger.log("UploadStatistics", "task is running", uploadTask);
            return;
        }
        // Filled in the JSON step and read in the delete step, so the stages share the ids of the
        // batch through this list.
        final List<Integer> ids = new ArrayList<>();
        uploadTask = io.reactivex.Single.just(1).map(new io.reactivex.functions.Function<Integer, List<StatisticsInfo>>() {
            @Override
            public List<StatisticsInfo> apply(Integer o) throws ApiException {
                StatisticsDao statisticsDao = WearDB.getInstance().getUserDao();
                StatisticsDaoImpl dao = (StatisticsDaoImpl) statisticsDao;
                // Selects rows that have ended (end_at != -1) and have played time, newest first,
                // capped at five per batch.
                RoomSQLiteQuery query = RoomSQLiteQuery.acquire("select * from statistics_info where end_at != -1 and played_secs > 0 and _id != ? order by _id desc limit 5",
                        1);
                query.bindLong(1, excludeId);
                dao.database.assertNotSuspendingTransaction();
                Cursor cursor = DBUtil.query(dao.database, query, false, null);
                List<StatisticsInfo> list;
                try {
                    // Column indexes are resolved once before the loop; a missing column throws
                    // and fails the chain.
                    int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "_id");
                    int originAlbumIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "originAlbumId");
                    int trackIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "track_id");
                    int playedSecsIndex = CursorUtil.getColumnIndexOrThrow(cursor, "played_secs");
                    int startedAtIndex = CursorUtil.getColumnIndexOrThrow(cursor, "started_at");
                    int endAtIndex = CursorUtil.getColumnIndexOrThrow(cursor, "end_at");
                    int playTypeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "play_type");
                    int nameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "name");
                    int albumNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "albumName");
                    int xyOSQueryIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "xyOSQueryId");
                    int businessTypeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "business_type");
                    list = new ArrayList<>(cursor.getCount());
                    while (cursor.moveToNext()) {
                        StatisticsInfo info = new StatisticsInfo();
                        info._id = cursor.getInt(idIndex);
                        info.originAlbumId = cursor.getString(originAlbumIdIndex);
                        info.trackId = cursor.getString(trackIdIndex);
                        info.playedSecs = cursor.getLong(playedSecsIndex);
                        info.startedAt = cursor.getLong(startedAtIndex);
                        info.endAt = cursor.getLong(endAtIndex);
                        info.playType = cursor.getInt(playTypeIndex);
                        info.name = cursor.getString(nameIndex);
                        info.albumName = cursor.getString(albumNameIndex);
                        info.xyOSQueryId = cursor.getString(xyOSQueryIdIndex);
                        info.businessType = cursor.getInt(businessTypeIndex);
                        list.add(info);
                    }
                } finally {
                    // Runs even if row mapping throws, so the cursor is closed and the query goes
                    // back to Room's pool.
                    cursor.close();
                    query.release();
                }
                AppLogger.log("UploadStatistics", "run() query statistics list.size = ", list.size());
                // "&&" binds tighter than "||": an empty list always cancels, and a list of fewer
                // than three cancels only within 30 seconds of the last success. With 2 rows and a
                // success 10 s ago it cancels; with 2 rows and 40 s, or with 5 rows, it uploads.
                // The ApiException goes to the error callback.
                if (list.isEmpty() || list.size() < 3 && System.currentTimeMillis() - lastUploadTime < 30 * 1000) {
                    throw new ApiException(1, "upload cancel, list less or time short");
                }
                return list;
            }
        }).map(new io.reactivex.functions.Function<List<StatisticsInfo>, String>() {
            @Override
            public String apply(List<StatisticsInfo> infoList) throws ApiException {
                // Every queried id is collected before filtering, so skipped rows are still
                // deleted after a successful send.
                for (StatisticsInfo info : infoList) {
                    ids.add(info._id);
                }
                List<PlayRecord> recordList = new ArrayList<>();
                for (StatisticsInfo info : infoList) {
                    if (info.playedSecs <= 0) {
                        continue;
                    }
                    PlayRecord record = new PlayRecord();
                    // Takes the wall-clock span in whole seconds (integer division) and caps it by
                    // playedSecs. For example, start 1000 ms and end 61000 ms give 60 s;
                    // playedSecs 45 gives 45, and playedSecs 90 gives 60.
                    long playDuration = (info.endAt - info.startedAt) / 1000;
                    playDuration = Math.min(info.playedSecs, playDuration);
                    // Overwritten so that played_secs and duration in the record carry the same
                    // capped value.
                    info.playedSecs = playDuration;
                    record.duration = playDuration;
                    record.album_id = JsonUtils.parseLong(info.originAlbumId);
                    record.play_type = info.playType;
                    record.played_secs = info.playedSecs;
                    record.started_at = info.startedAt;
                    record.track_id = JsonUtils.parseLong(info.trackId);
                    // Only business type 7 gets extra_info, a JSON text that carries the row's
                    // xyOSQueryId.
                    if (info.businessType == 7) {
                        record.business_type = 7;
                        record.extra_info = new PlayRecord.PlayReport(7)
                                .setXyosQueryId(info.xyOSQueryId).toJsonText();
                    }
                    recordList.add(record);
                }
                if (recordList.isEmpty()) {
                    throw new ApiException(2, "no track need to upload");
                }
                return JsonUtils.toJson(recordList);
            }
        }).flatMap(new io.reactivex.functions.Function<String, io.reactivex.Single<BaseResponse>>() {
            @Override
            public io.reactivex.Single<BaseResponse> apply(String s) {
                // The uid slot gets the user id only when logged in and an empty string otherwise.
                TrackApi api = ApiFactory.createService(TrackApi.class);
                return api.trackBatchRecords(
                        s,
                        ContextUtils.appContext.getPackageName(),
                        "",
                        UserManager.getInstance().isLoggedIn() ? UserManager.getInstance().getUid() : "",
                        1);
            }
        }).map(new io.reactivex.functions.Function<BaseResponse, Boolean>() {
            @Override
            public Boolean apply(BaseResponse baseResponse) {
                // Reached only when the network Single emits a response; the response body is not
                // inspected before rows are deleted.
                StatisticsDao statisticsDao = WearDB.getInstance().getUserDao();
                StatisticsDaoImpl dao = (StatisticsDaoImpl) statisticsDao;
                dao.database.assertNotSuspendingTransaction();
                StringBuilder builder = new StringBuilder();
                builder.append("delete from statistics_info where _id in (");
                // Adds one placeholder per collected id, so five ids give "in (?,?,?,?,?)" and
                // bind indexes 1 to 5.
                StringUtil.appendPlaceholders(builder, ids.size());
                String sql = builder.append(")").toString();
                SupportSQLiteStatement statement = dao.database.compileStatement(sql);
                int index = 1;
                for (Integer id : ids) {
                    if (id == null) {
                        statement.bindNull(index);
                    } else {
                        statement.bindLong(index, id.intValue());
                    }
                    index++;
                }
                // The delete runs inside a transaction, and endTransaction in finally closes it
                // even when the delete throws.
                dao.database.beginTransaction();
                int deleted;
                try {
                    deleted = statement.executeUpdateDelete();
                    dao.database.setTransactionSuccessful();
                } finally {
                    dao.database.endTransaction();
                }
                // True when at least one row was removed; the success callback uses this to decide
                // whether to run again.
                return deleted > 0;
            }
        }).map(new io.reactivex.functions.Function<Boolean, Boolean>() {
            @Override
            public Boolean apply(Boolean aBoolean) {
                // At most once an hour, purge records older than one day
                if (System.currentTimeMillis() - lastCleanupTime >= TimeUnit.HOURS.toMillis(1)) {
                    // The timestamp is set before the purge runs, so a purge that throws is not
                    // retried for another hour.
                    lastCleanupTime = System.currentTimeMillis();
                    StatisticsDao statisticsDao = WearDB.getInstance().getUserDao();
                    // The cutoff is now minus one day, bound as parameter 1 of the DAO's shared
                    // delete statement.
                    long time = System.currentTimeMillis() - TimeUnit.DAYS.toMillis(1);
                    StatisticsDaoImpl dao = (StatisticsDaoImpl) statisticsDao;
                    dao.database.assertNotSuspendingTransaction();
                    SupportSQLiteStatement statement = dao.deleteStatement.acquire();
                    statement.bindLong(1, time);
                    dao.database.beginTransaction();
                    int cleanRet;
                    try {
                        cleanRet = statement.executeUpdateDelete();
                        dao.database.setTransactionSuccessful();
                    } finally {
                        dao.database.endTransaction();
                        // Hand the shared statement back for reuse
                        SharedSQLiteStatement sharedStatement = dao.deleteStatement;
                        sharedStatement.release(statement);
                    }
                    AppLogger.trace("UploadStatistics", "cleanRet=", cleanRet);
                }
                // Passes the result of the batch delete through unchanged, whether or not the
                // purge ran.
                return aBoolean;
            }
        }).compose(new IoMainTransformer<Boolean>())
                .subscribe(new io.reactivex.functions.Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean aBoolean) {
                        // Cleared before the recursive call below; otherwise the running-task
                        // guard would stop the next batch.
                        uploadTask = null;
                        lastUploadTime = System.currentTimeMillis();
                        CommonUtils.logInfo("UploadStatistics", "doStatistics: ok", aBoolean);
                        // Keeps draining batches. With 7 rows, the first run sends 5; then 2
                        // remain, and because lastUploadTime was just set, the next run cancels at
                        // the size check.
                        if (aBoolean) {
                            upload();
                        }
                    }
                }, new io.reactivex.functions.Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        // Clears the guard so that a later call can start again; lastUploadTime
                        // keeps its old value.
                        uploadTask = null;
                        CommonUtils.logError("UploadStatistics", "doStatistics: ", throwable);
                    }
                });
    }

}
