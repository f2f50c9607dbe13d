/*
 * Keeps play statistics in music_play_statistics_info and reads them back as
 * MusicPlayStatisticsInfo objects holding time, second and user_play_duration. The constructor
 * compiles an insert adapter and four shared statements, each filtering on time. The two read
 * methods bind a time, map rows by column name, and close the cursor and release the pooled query
 * in finally blocks.
 */
package app.db.dao;

import android.database.Cursor;

import androidx.room.util.CursorUtil;
import androidx.room.RoomDatabase;

import com.miroria.wearkid.core.db.entity.MusicPlayStatisticsInfo;

import java.util.ArrayList;
import java.util.List;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

/**
 * 播放统计
 */
public final class MusicPlayStatisticsDaoImpl implements MusicPlayStatisticsDao {

    public final RoomDatabase database;
    /**
     * Binds time, second and user_play_duration by position. With INSERT OR IGNORE, a row that
     * clashes with an existing one on a unique key is skipped and the stored counts stay as they
     * were.
     */
    public final EntityInsertionAdapter<MusicPlayStatisticsInfo> insertionAdapter;
    /**
     * Replaces second on rows whose time equals the bound value.
     */
    public final SharedSQLiteStatement updateSecondStatement;
    public final SharedSQLiteStatement updateUserPlayDurationStatement;
    /**
     * Zeroes user_play_duration for a matching time and leaves second unchanged.
     */
    public final SharedSQLiteStatement resetUserPlayDurationStatement;
    /**
     * Removes rows whose time equals the bound value.
     */
    public final SharedSQLiteStatement deleteByTimeStatement;

    /**
     * 构造方法
     */
    public MusicPlayStatisticsDaoImpl(RoomDatabase roomDatabase) {
        this.database = roomDatabase;
        this.insertionAdapter = new EntityInsertionAdapter(roomDatabase) {
            @Override
            public String createQuery() {
                return "INSERT OR IGNORE INTO `music_play_statistics_info` (`time`,`second`,`user_play_duration`) VALUES (?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, Object item) {
                MusicPlayStatisticsInfo musicPlayStatisticsInfo = (MusicPlayStatisticsInfo) item;
                statement.bindLong(1, musicPlayStatisticsInfo.time);
                statement.bindLong(2, (long) musicPlayStatisticsInfo.second);
                statement.bindLong(3, (long) musicPlayStatisticsInfo.userPlayDuration);
            }
        };
        this.updateSecondStatement = new SharedSQLiteStatement(roomDatabase) {
            /**
             * 做全部工作的查询部分
             */
            @Override
            public String createQuery() {
                return "update music_play_statistics_info set second = ? where time = ?";
            }
        };
        this.updateUserPlayDurationStatement = new SharedSQLiteStatement(roomDatabase) {
            /**
             * 做全部工作的查询部分
             */
            @Override
            public String createQuery() {
                return "update music_play_statistics_info set user_play_duration = ? where time = ?";
            }
        };
        this.resetUserPlayDurationStatement = new SharedSQLiteStatement(roomDatabase) {
            /**
             * 做全部工作的查询部分
             */
            @Override
            public String createQuery() {
                return "update music_play_statistics_info set user_play_duration = 0 where time = ?";
            }
        };
        this.deleteByTimeStatement = new SharedSQLiteStatement(roomDatabase) {
            /**
             * 做全部工作的查询部分
             */
            @Override
            public String createQuery() {
                return "delete FROM  music_play_statistics_info where time = ?";
            }
        };
    }

    /**
     * 获取统计信息
     */
    public List<MusicPlayStatisticsInfo> getStatisticsBefore(long time) {
        MusicPlayStatisticsInfo musicPlayStatisticsInfo;
        // time < ? is strict, so a row stamped exactly at the given time is excluded, and ORDER BY
        // time ASC returns the oldest first. For time 100, rows at 40 and 99 come back in that
        // order, and a row at 100 does not.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("select * from music_play_statistics_info where time < ? ORDER BY time ASC", 1);
        query.bindLong(1, time);
        this.database.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(this.database, query, false, null);
        try {
            int timeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "time");
            int secondIndex = CursorUtil.getColumnIndexOrThrow(cursor, "second");
            int userPlayDurationIndex = CursorUtil.getColumnIndexOrThrow(cursor, "user_play_duration");
            // An empty result gives an empty list, never null.
            ArrayList<MusicPlayStatisticsInfo> arrayList = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                // A new object is created for each row, so no two list entries share an instance.
                musicPlayStatisticsInfo = new MusicPlayStatisticsInfo();
                musicPlayStatisticsInfo.time = cursor.getLong(timeIndex);
                musicPlayStatisticsInfo.second = cursor.getInt(secondIndex);
                musicPlayStatisticsInfo.userPlayDuration = cursor.getInt(userPlayDurationIndex);
                arrayList.add(musicPlayStatisticsInfo);
            }
            return arrayList;
        } finally {
            cursor.close();
            query.release();
        }
    }

    public MusicPlayStatisticsInfo getByTime(long time) {
        MusicPlayStatisticsInfo musicPlayStatisticsInfo;
        // Matches time exactly. If several rows share that time, only the first one the cursor
        // yields is returned, and with no row the method returns null.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("select * from music_play_statistics_info where time = ?", 1);
        query.bindLong(1, time);
        this.database.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(this.database, query, false, null);
        try {
            int timeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "time");
            int secondIndex = CursorUtil.getColumnIndexOrThrow(cursor, "second");
            int userPlayDurationIndex = CursorUtil.getColumnIndexOrThrow(cursor, "user_play_duration");
            if (cursor.moveToFirst()) {
                musicPlayStatisticsInfo = new MusicPlayStatisticsInfo();
                musicPlayStatisticsInfo.time = cursor.getLong(timeIndex);
                musicPlayStatisticsInfo.second = cursor.getInt(secondIndex);
                musicPlayStatisticsInfo.userPlayDuration = cursor.getInt(userPlayDurationIndex);
            } else {
                musicPlayStatisticsInfo = null;
            }
            return musicPlayStatisticsInfo;
        } finally {
            cursor.close();
            query.release();
        }
    }
}
