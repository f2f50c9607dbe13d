package app.db.dao;

import androidx.room.RoomDatabase;

import com.miroria.wearkid.core.db.entity.StatisticsInfo;

public final class StatisticsDaoImpl implements StatisticsDao {

    public final RoomDatabase database;
    public final b.w.c_2<StatisticsInfo> insertAdapter;
    public final b.w.n updateStatement;
    public final b.w.n deleteStatement;

    public StatisticsDaoImpl(RoomDatabase db) {
        this.database = db;
        this.insertAdapter = new b.w.c_2(db) {

            @Override
            public String b() {
                // There are eleven columns and eleven placeholders, and the bind positions in d
                // follow this column order. An _id of 0 becomes NULL through nullif.
                return "INSERT OR ABORT INTO `statistics_info` (`_id`,`originAlbumId`,`track_id`,`played_secs`,`started_at`,`end_at`,`play_type`,`name`,`albumName`,`xyOSQueryId`,`business_type`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void d(b.y.a.f.f_2 statement, Object o) {
                StatisticsInfo value = (StatisticsInfo) o;
                statement.a.bindLong(1, value._id);
                // Each nullable string binds NULL when absent. Long and int fields are always
                // bound as given.
                if (value.originAlbumId == null) {
                    statement.a.bindNull(2);
                } else {
                    statement.a.bindString(2, value.originAlbumId);
                }
                if (value.trackId == null) {
                    statement.a.bindNull(3);
                } else {
                    statement.a.bindString(3, value.trackId);
                }
                statement.a.bindLong(4, value.playedSecs);
                statement.a.bindLong(5, value.startedAt);
                statement.a.bindLong(6, value.endAt);
                statement.a.bindLong(7, value.playType);
                if (value.name == null) {
                    statement.a.bindNull(8);
                } else {
                    statement.a.bindString(8, value.name);
                }
                if (value.albumName == null) {
                    statement.a.bindNull(9);
                } else {
                    statement.a.bindString(9, value.albumName);
                }
                if (value.xyOSQueryId == null) {
                    statement.a.bindNull(10);
                } else {
                    statement.a.bindString(10, value.xyOSQueryId);
                }
                statement.a.bindLong(11, value.businessType);
            }
        };
        this.updateStatement = new b.w.n(db) {

            @Override
            public String b() {
                return "update statistics_info set end_at = ?, played_secs = ? where _id = ?";
            }
        };
        this.deleteStatement = new b.w.n(db) {

            @Override
            public String b() {
                // Removes only rows with no positive play time that started at or before the
                // bound. With a bound of 500, a row at 500 with 0 secs goes, but one with 12 secs
                // stays.
                return "delete from statistics_info where started_at <= ? and played_secs <= 0";
            }
        };
    }

    /**
     * The argument order differs from the bind order: endAt binds first, playedSecs second and id
     * last. An unknown id changes no row.
     */
    public void updatePlayProgress(long id, long endAt, long playedSecs) {
        this.database.b();
        final b.y.a.f.f_2 _stmt = this.updateStatement.a();
        _stmt.a.bindLong(1, endAt);
        _stmt.a.bindLong(2, playedSecs);
        _stmt.a.bindLong(3, id);
        this.database.c();
        try {
            _stmt.e();
            this.database.l();
        } finally {
            this.database.g();
            // release the shared statement
            final b.w.n sharedStatement = this.updateStatement;
            if (_stmt == sharedStatement.c) {
                sharedStatement.a.set(false);
            }
        }
    }
}
