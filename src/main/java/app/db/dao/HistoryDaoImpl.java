package app.db.dao;

import android.database.Cursor;

import androidx.appcompat.app.AppCompatDelegateImpl;
import androidx.room.RoomDatabase;

import com.miroria.wearkid.core.db.entity.HistoryInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * 播放历史统计
 */
public final class HistoryDaoImpl implements HistoryDao {

    public final RoomDatabase database;
    public final b.w.c_2<HistoryInfo> insertionAdapter;
    public final b.w.n deleteInvalidStatement;
    public final b.w.n deleteEndedStatement;
    public final b.w.n updateProgressStatement;
    public final b.w.n markEndedStatement;
    public final b.w.n markAllEndedStatement;

    /**
     * 构造方法
     */
    public HistoryDaoImpl(RoomDatabase roomDatabase) {
        this.database = roomDatabase;
        this.insertionAdapter = new b.w.c_2(roomDatabase) {
            @Override
            public String b() {
                // nullif(?, 0) turns an _id of 0 into NULL, so 0 is never written as a literal
                // key. With OR ABORT, a clash with an existing _id fails the insert instead of
                // replacing the row.
                return "INSERT OR ABORT INTO `history_info` (`_id`,`baby_id`,`uid`,`originAlbumId`,`track_id`,`played_secs`,`started_at`,`end_at`,`play_type`,`name`,`albumName`,`duration`,`is_end`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void d(b.y.a.f.f_2 statement, Object item) {
                HistoryInfo historyInfo = (HistoryInfo) item;
                // Position 1 is the _id that passes through nullif. Positions 2 to 13 follow the
                // column list one to one.
                statement.a.bindLong(1, (long) historyInfo._id);
                if (historyInfo.babyId == null) {
                    statement.a.bindNull(2);
                } else {
                    statement.a.bindString(2, historyInfo.babyId);
                }
                if (historyInfo.uid == null) {
                    statement.a.bindNull(3);
                } else {
                    statement.a.bindString(3, historyInfo.uid);
                }
                if (historyInfo.originAlbumId == null) {
                    statement.a.bindNull(4);
                } else {
                    statement.a.bindString(4, historyInfo.originAlbumId);
                }
                if (historyInfo.trackId == null) {
                    statement.a.bindNull(5);
                } else {
                    statement.a.bindString(5, historyInfo.trackId);
                }
                statement.a.bindLong(6, (long) historyInfo.playedSecs);
                statement.a.bindLong(7, historyInfo.startedAt);
                statement.a.bindLong(8, historyInfo.endAt);
                statement.a.bindLong(9, (long) historyInfo.playType);
                if (historyInfo.name == null) {
                    statement.a.bindNull(10);
                } else {
                    statement.a.bindString(10, historyInfo.name);
                }
                if (historyInfo.albumName == null) {
                    statement.a.bindNull(11);
                } else {
                    statement.a.bindString(11, historyInfo.albumName);
                }
                statement.a.bindLong(12, historyInfo.duration);
                statement.a.bindLong(13, (long) historyInfo.isEnd);
            }

        };
        this.deleteInvalidStatement = new b.w.n(roomDatabase) {
            /**
             * 做全部工作的查询部分
             */
            @Override
            public String b() {
                // One field is enough to delete a row. Any row whose end_at, played_secs or
                // duration is zero or negative is removed.
                return "delete from history_info where end_at <= 0 or played_secs <= 0 or duration <= 0";
            }
        };
        this.deleteEndedStatement = new b.w.n(roomDatabase) {
            /**
             * 做全部工作的查询部分
             */
            @Override
            public String b() {
                // Only the exact value 1 counts as ended.
                return "delete from history_info where is_end = 1";
            }
        };
        this.updateProgressStatement = new b.w.n(roomDatabase) {
            /**
             * 做全部工作的查询部分
             */
            @Override
            public String b() {
                // The binding order is end_at at 1, played_secs at 2, duration at 3 and _id at 4.
                // updateProgressAsync and markEnded both bind in this order.
                return "update history_info set end_at = ?, played_secs = ?, duration = ? where _id = ?";
            }
        };
        this.markEndedStatement = new b.w.n(roomDatabase) {
            /**
             * 做全部工作的查询部分
             */
            @Override
            public String b() {
                // Uses the same binding order as the progress update, but also sets is_end = 1 in
                // the same statement. The row is therefore closed together with its final numbers.
                return "update history_info set is_end = 1, end_at = ?, played_secs = ?, duration = ? where _id = ?";
            }
        };
        this.markAllEndedStatement = new b.w.n(roomDatabase) {
            /**
             * 做全部工作的查询部分
             */
            @Override
            public String b() {
                // There is no WHERE clause, so every row in history_info is marked ended.
                return "update history_info set is_end = 1";
            }
        };
    }


    /**
     * 获取已结束的播放历史
     */
    public List<HistoryInfo> getEndedHistory() {
        HistoryInfo historyInfo;
        // No arguments are bound, so the query declares 0.
        b.w.j_2 query = b.w.j_2.f("select * from history_info where is_end = 1", 0);
        this.database.b();
        Cursor cursor = b.w.q.b_2.b(this.database, query, false, null);
        try {
            int idIndex = AppCompatDelegateImpl.i_2.B(cursor, "_id");
            int babyIdIndex = AppCompatDelegateImpl.i_2.B(cursor, "baby_id");
            int uidIndex = AppCompatDelegateImpl.i_2.B(cursor, "uid");
            int originAlbumIdIndex = AppCompatDelegateImpl.i_2.B(cursor, "originAlbumId");
            int trackIdIndex = AppCompatDelegateImpl.i_2.B(cursor, "track_id");
            int playedSecsIndex = AppCompatDelegateImpl.i_2.B(cursor, "played_secs");
            int startedAtIndex = AppCompatDelegateImpl.i_2.B(cursor, "started_at");
            int endAtIndex = AppCompatDelegateImpl.i_2.B(cursor, "end_at");
            int playTypeIndex = AppCompatDelegateImpl.i_2.B(cursor, "play_type");
            int nameIndex = AppCompatDelegateImpl.i_2.B(cursor, "name");
            int albumNameIndex = AppCompatDelegateImpl.i_2.B(cursor, "albumName");
            int durationIndex = AppCompatDelegateImpl.i_2.B(cursor, "duration");
            int isEndIndex = AppCompatDelegateImpl.i_2.B(cursor, "is_end");
            // Every ended row is mapped. If none exist, the method returns an empty list, never
            // null.
            ArrayList<HistoryInfo> arrayList = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                historyInfo = new HistoryInfo();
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
            query.j();
        }
    }

    public void markAllAsEnded() {
        this.database.b();
        b.y.a.f.f_2 statement = this.markAllEndedStatement.a();
        // If the update throws, the cleanup steps run before the error is rethrown, so callers
        // still see the failure.
        this.database.c();
        try {
            statement.e();
            this.database.l();
        } catch (Throwable error) {
            this.database.g();
            this.markAllEndedStatement.c(statement);
            throw error;
        }
        this.database.g();
        if (statement == this.markAllEndedStatement.c) {
            this.markAllEndedStatement.a.set(false);
        }
    }

    public e.a.m<Void> updateProgressAsync(long id, long endAt, long playedSecs, long durationSeconds) {
        // All the work is inside the Callable, so nothing is written until it is invoked. The four
        // arguments are captured when this method is called.
        Callable<Void> callable = new Callable<Void>() {
            @Override
            public Void call() {
                // The parameter order differs from the binding order: the SQL needs endAt,
                // playedSecs and duration first, then id for the WHERE clause.
                b.y.a.f.f_2 statement = HistoryDaoImpl.this.updateProgressStatement.a();
                statement.a.bindLong(1, endAt);
                statement.a.bindLong(2, playedSecs);
                statement.a.bindLong(3, durationSeconds);
                statement.a.bindLong(4, id);
                HistoryDaoImpl.this.database.c();
                try {
                    statement.e();
                    HistoryDaoImpl.this.database.l();
                    return null;
                } finally {
                    HistoryDaoImpl.this.database.g();
                    if (statement == HistoryDaoImpl.this.updateProgressStatement.c) {
                        HistoryDaoImpl.this.updateProgressStatement.a.set(false);
                    }
                }
            }
        };
        return e.a.m.g(callable);
    }

    public void markEnded(long id, long endAt, long playedSecs, long durationSeconds) {
        // Takes the same values as updateProgressAsync, but runs directly in the caller and also
        // sets is_end = 1.
        this.database.b();
        b.y.a.f.f_2 statement = this.markEndedStatement.a();
        statement.a.bindLong(1, endAt);
        statement.a.bindLong(2, playedSecs);
        statement.a.bindLong(3, durationSeconds);
        statement.a.bindLong(4, id);
        this.database.c();
        try {
            statement.e();
            this.database.l();
        } finally {
            this.database.g();
            if (statement == this.markEndedStatement.c) {
                this.markEndedStatement.a.set(false);
            }
        }
    }
}
