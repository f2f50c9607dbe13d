/*
 * Stores play-history rows in history_info through a RoomDatabase and reads them back as
 * HistoryInfo objects. The constructor compiles an insert adapter and five shared update or delete
 * statements once. Each write method borrows one, binds its arguments, runs it in a transaction
 * and releases it. The is_end column links the methods: markEnded and markAllAsEnded set it to 1,
 * and getEndedHistory returns the rows where it is 1. updateProgressAsync changes the same
 * progress columns as markEnded but leaves is_end alone, and it runs only when its Completable is
 * subscribed.
 */
package app.db.dao;

import android.database.Cursor;

import androidx.room.util.CursorUtil;
import androidx.room.RoomDatabase;

import com.miroria.wearkid.core.db.entity.HistoryInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

/**
 * 播放历史统计
 */
public final class HistoryDaoImpl implements HistoryDao {

    public final RoomDatabase database;
    /**
     * Binds one HistoryInfo into the INSERT OR ABORT statement built in the constructor.
     */
    public final EntityInsertionAdapter<HistoryInfo> insertionAdapter;
    /**
     * Deletes rows in which end_at, played_secs or duration is zero or negative.
     */
    public final SharedSQLiteStatement deleteInvalidStatement;
    /**
     * Deletes every row already flagged with is_end = 1.
     */
    public final SharedSQLiteStatement deleteEndedStatement;
    public final SharedSQLiteStatement updateProgressStatement;
    public final SharedSQLiteStatement markEndedStatement;
    /**
     * Sets is_end on every row, with no filter.
     */
    public final SharedSQLiteStatement markAllEndedStatement;

    /**
     * 构造方法
     */
    public HistoryDaoImpl(RoomDatabase roomDatabase) {
        this.database = roomDatabase;
        this.insertionAdapter = new EntityInsertionAdapter(roomDatabase) {
            @Override
            public String createQuery() {
                // nullif(?, 0) turns a bound _id of 0 into NULL, so an entity still holding _id 0
                // is stored with NULL in that column rather than 0. OR ABORT makes a key clash
                // fail the statement with a constraint error instead of replacing the row.
                return "INSERT OR ABORT INTO `history_info` (`_id`,`baby_id`,`uid`,`originAlbumId`,`track_id`,`played_secs`,`started_at`,`end_at`,`play_type`,`name`,`albumName`,`duration`,`is_end`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, Object item) {
                // Indices follow the column list, from _id at 1 to is_end at 13. String fields
                // bind NULL when they are null, and numeric fields are bound as stored, including
                // zero.
                HistoryInfo historyInfo = (HistoryInfo) item;
                statement.bindLong(1, (long) historyInfo._id);
                if (historyInfo.babyId == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, historyInfo.babyId);
                }
                if (historyInfo.uid == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, historyInfo.uid);
                }
                if (historyInfo.originAlbumId == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, historyInfo.originAlbumId);
                }
                if (historyInfo.trackId == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, historyInfo.trackId);
                }
                statement.bindLong(6, (long) historyInfo.playedSecs);
                statement.bindLong(7, historyInfo.startedAt);
                statement.bindLong(8, historyInfo.endAt);
                statement.bindLong(9, (long) historyInfo.playType);
                if (historyInfo.name == null) {
                    statement.bindNull(10);
                } else {
                    statement.bindString(10, historyInfo.name);
                }
                if (historyInfo.albumName == null) {
                    statement.bindNull(11);
                } else {
                    statement.bindString(11, historyInfo.albumName);
                }
                statement.bindLong(12, historyInfo.duration);
                statement.bindLong(13, (long) historyInfo.isEnd);
            }

        };
        this.deleteInvalidStatement = new SharedSQLiteStatement(roomDatabase) {
            /**
             * 做全部工作的查询部分
             */
            @Override
            public String createQuery() {
                // One condition is enough: because they are joined by or, a single zero or
                // negative value among end_at, played_secs and duration marks the row for
                // deletion.
                return "delete from history_info where end_at <= 0 or played_secs <= 0 or duration <= 0";
            }
        };
        this.deleteEndedStatement = new SharedSQLiteStatement(roomDatabase) {
            /**
             * 做全部工作的查询部分
             */
            @Override
            public String createQuery() {
                return "delete from history_info where is_end = 1";
            }
        };
        this.updateProgressStatement = new SharedSQLiteStatement(roomDatabase) {
            /**
             * 做全部工作的查询部分
             */
            @Override
            public String createQuery() {
                // Overwrites end time, played seconds and duration of one row by _id, and is_end
                // keeps its value. The parameters run end_at, played_secs, duration, then _id,
                // matching the binds in updateProgressAsync.
                return "update history_info set end_at = ?, played_secs = ?, duration = ? where _id = ?";
            }
        };
        this.markEndedStatement = new SharedSQLiteStatement(roomDatabase) {
            /**
             * 做全部工作的查询部分
             */
            @Override
            public String createQuery() {
                // Same parameters as the progress update, but it also sets is_end to 1 in the same
                // statement.
                return "update history_info set is_end = 1, end_at = ?, played_secs = ?, duration = ? where _id = ?";
            }
        };
        this.markAllEndedStatement = new SharedSQLiteStatement(roomDatabase) {
            /**
             * 做全部工作的查询部分
             */
            @Override
            public String createQuery() {
                return "update history_info set is_end = 1";
            }
        };
    }


    /**
     * 获取已结束的播放历史
     */
    public List<HistoryInfo> getEndedHistory() {
        HistoryInfo historyInfo;
        // The query takes no arguments, so it is acquired with zero bindings. Rows come back in
        // whatever order SQLite yields them, because there is no ORDER BY.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("select * from history_info where is_end = 1", 0);
        this.database.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(this.database, query, false, null);
        try {
            int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "_id");
            int babyIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "baby_id");
            int uidIndex = CursorUtil.getColumnIndexOrThrow(cursor, "uid");
            int originAlbumIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "originAlbumId");
            int trackIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "track_id");
            int playedSecsIndex = CursorUtil.getColumnIndexOrThrow(cursor, "played_secs");
            int startedAtIndex = CursorUtil.getColumnIndexOrThrow(cursor, "started_at");
            int endAtIndex = CursorUtil.getColumnIndexOrThrow(cursor, "end_at");
            int playTypeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "play_type");
            int nameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "name");
            int albumNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "albumName");
            int durationIndex = CursorUtil.getColumnIndexOrThrow(cursor, "duration");
            int isEndIndex = CursorUtil.getColumnIndexOrThrow(cursor, "is_end");
            // Builds one HistoryInfo per row. An empty table gives an empty list, never null.
            ArrayList<HistoryInfo> arrayList = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                historyInfo = new HistoryInfo();
                // Each field is copied from its column through the index looked up above, and
                // string columns holding SQL NULL come back as null.
                historyInfo._id = cursor.getInt(idIndex);
                historyInfo.babyId = cursor.getString(babyIdIndex);
                historyInfo.uid = cursor.getString(uidIndex);
                historyInfo.originAlbumId = cursor.getString(originAlbumIdIndex);
                historyInfo.trackId = cursor.getString(trackIdIndex);
                historyInfo.playedSecs = cursor.getLong(playedSecsIndex);
                historyInfo.startedAt = cursor.getLong(startedAtIndex);
                historyInfo.endAt = cursor.getLong(endAtIndex);
                historyInfo.playType = cursor.getInt(playTypeIndex);
                historyInfo.name = cursor.getString(nameIndex);
                historyInfo.albumName = cursor.getString(albumNameIndex);
                historyInfo.duration = cursor.getLong(durationIndex);
                historyInfo.isEnd = cursor.getInt(isEndIndex);
                arrayList.add(historyInfo);
            }
            return arrayList;
        } finally {
            cursor.close();
            query.release();
        }
    }

    public void markAllAsEnded() {
        this.database.assertNotSuspendingTransaction();
        // Takes no parameters, so the borrowed statement is executed as compiled.
        SupportSQLiteStatement statement = this.markAllEndedStatement.acquire();
        this.database.beginTransaction();
        // On failure, the catch ends the transaction without setTransactionSuccessful, which rolls
        // the update back, then returns the statement and rethrows the same error. On success the
        // catch is skipped and the two lines after it commit and release. Either way, end and
        // release each run once.
        try {
            statement.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } catch (Throwable error) {
            this.database.endTransaction();
            this.markAllEndedStatement.release(statement);
            throw error;
        }
        this.database.endTransaction();
        this.markAllEndedStatement.release(statement);
    }

    /**
     * Nothing touches the database here. The Callable runs only when the returned Completable is
     * subscribed, and again on each new subscription, on whatever scheduler the caller picks.
     */
    public io.reactivex.Completable updateProgressAsync(long id, long endAt, long playedSecs, long durationSeconds) {
        Callable<Void> callable = new Callable<Void>() {
            @Override
            public Void call() {
                // The statement is acquired inside call, so each run binds the captured arguments
                // afresh: end time at 1, played seconds at 2, duration at 3, _id at 4.
                SupportSQLiteStatement statement = HistoryDaoImpl.this.updateProgressStatement.acquire();
                statement.bindLong(1, endAt);
                statement.bindLong(2, playedSecs);
                statement.bindLong(3, durationSeconds);
                statement.bindLong(4, id);
                HistoryDaoImpl.this.database.beginTransaction();
                try {
                    statement.executeUpdateDelete();
                    HistoryDaoImpl.this.database.setTransactionSuccessful();
                    // Returning null completes the Completable. If the update throws, the finally
                    // block rolls back and releases, and the error reaches the subscriber.
                    return null;
                } finally {
                    HistoryDaoImpl.this.database.endTransaction();
                    HistoryDaoImpl.this.updateProgressStatement.release(statement);
                }
            }
        };
        return io.reactivex.Completable.fromCallable(callable);
    }

    public void markEnded(long id, long endAt, long playedSecs, long durationSeconds) {
        this.database.assertNotSuspendingTransaction();
        // Same binding order as updateProgressAsync, but it runs on the calling thread and also
        // sets is_end, which makes the row appear in getEndedHistory.
        SupportSQLiteStatement statement = this.markEndedStatement.acquire();
        statement.bindLong(1, endAt);
        statement.bindLong(2, playedSecs);
        statement.bindLong(3, durationSeconds);
        statement.bindLong(4, id);
        // An id that matches no row updates nothing and raises no error, and the transaction still
        // commits.
        this.database.beginTransaction();
        try {
            statement.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
            this.markEndedStatement.release(statement);
        }
    }
}
