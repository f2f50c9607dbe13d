package app.db.dao;

import android.database.Cursor;

import androidx.appcompat.app.AppCompatDelegateImpl;
import androidx.room.RoomDatabase;

import com.miroria.wearkid.core.db.entity.MusicPlayStatisticsInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 播放统计
 */
public final class MusicPlayStatisticsDaoImpl implements MusicPlayStatisticsDao {

    public final RoomDatabase database;
    public final b.w.c_2<MusicPlayStatisticsInfo> insertionAdapter;
    public final b.w.n updateSecondStatement;
    public final b.w.n updateUserPlayDurationStatement;
    public final b.w.n resetUserPlayDurationStatement;
    public final b.w.n deleteByTimeStatement;

    /**
     * 构造方法
     */
    public MusicPlayStatisticsDaoImpl(RoomDatabase roomDatabase) {
        this.database = roomDatabase;
        this.insertionAdapter = new b.w.c_2(roomDatabase) {
            @Override
            public String b() {
                // With INSERT OR IGNORE, a row that would break a unique or primary key constraint
                // is dropped silently. The existing counts stay as they are, and changes to them
                // go through the update statements below.
                return "INSERT OR IGNORE INTO `music_play_statistics_info` (`time`,`second`,`user_play_duration`) VALUES (?,?,?)";
            }

            @Override
            public void d(b.y.a.f.f_2 statement, Object item) {
                MusicPlayStatisticsInfo musicPlayStatisticsInfo = (MusicPlayStatisticsInfo) item;
                statement.a.bindLong(1, musicPlayStatisticsInfo.time);
                statement.a.bindLong(2, (long) musicPlayStatisticsInfo.second);
                statement.a.bindLong(3, (long) musicPlayStatisticsInfo.userPlayDuration);
            }
        };
        this.updateSecondStatement = new b.w.n(roomDatabase) {
            /**
             * 做全部工作的查询部分
             */
            @Override
            public String b() {
                // Matches only on time, so time alone identifies the row being changed.
                return "update music_play_statistics_info set second = ? where time = ?";
            }
        };
        this.updateUserPlayDurationStatement = new b.w.n(roomDatabase) {
            /**
             * 做全部工作的查询部分
             */
            @Override
            public String b() {
                return "update music_play_statistics_info set user_play_duration = ? where time = ?";
            }
        };
        this.resetUserPlayDurationStatement = new b.w.n(roomDatabase) {
            /**
             * 做全部工作的查询部分
             */
            @Override
            public String b() {
                // Zeroes only user_play_duration. The row and its second count are kept.
                return "update music_play_statistics_info set user_play_duration = 0 where time = ?";
            }
        };
        this.deleteByTimeStatement = new b.w.n(roomDatabase) {
            /**
             * 做全部工作的查询部分
             */
            @Override
            public String b() {
                return "delete FROM  music_play_statistics_info where time = ?";
            }
        };
    }

    /**
     * 获取统计信息
     */
    public List<MusicPlayStatisticsInfo> getStatisticsBefore(long time) {
        MusicPlayStatisticsInfo musicPlayStatisticsInfo;
        // The comparison is strictly "less than", so a row at exactly time is excluded. Results
        // come oldest first.
        b.w.j_2 query = b.w.j_2.f("select * from music_play_statistics_info where time < ? ORDER BY time ASC", 1);
        query.g(1, time);
        this.database.b();
        Cursor cursor = b.w.q.b_2.b(this.database, query, false, null);
        try {
            int timeIndex = AppCompatDelegateImpl.i_2.B(cursor, "time");
            int secondIndex = AppCompatDelegateImpl.i_2.B(cursor, "second");
            int userPlayDurationIndex = AppCompatDelegateImpl.i_2.B(cursor, "user_play_duration");
            // If no rows are earlier than time, the method returns an empty list, never null.
            ArrayList<MusicPlayStatisticsInfo> arrayList = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                musicPlayStatisticsInfo = new MusicPlayStatisticsInfo();
                musicPlayStatisticsInfo.time = cursor.getLong(timeIndex);
                musicPlayStatisticsInfo.second = cursor.getInt(secondIndex);
                musicPlayStatisticsInfo.userPlayDuration = cursor.getInt(userPlayDurationIndex);
                arrayList.add(musicPlayStatisticsInfo);
            }
            return arrayList;
        } finally {
            cursor.close();
            query.j();
        }
    }

    public MusicPlayStatisticsInfo getByTime(long time) {
        MusicPlayStatisticsInfo musicPlayStatisticsInfo;
        b.w.j_2 query = b.w.j_2.f("select * from music_play_statistics_info where time = ?", 1);
        query.g(1, time);
        this.database.b();
        Cursor cursor = b.w.q.b_2.b(this.database, query, false, null);
        try {
            int timeIndex = AppCompatDelegateImpl.i_2.B(cursor, "time");
            int secondIndex = AppCompatDelegateImpl.i_2.B(cursor, "second");
            int userPlayDurationIndex = AppCompatDelegateImpl.i_2.B(cursor, "user_play_duration");
            // Only the first matching row is mapped. With no match the method returns null.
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
            query.j();
        }
    }
}
