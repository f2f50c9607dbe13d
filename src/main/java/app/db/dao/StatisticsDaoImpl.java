/*
 * Builds the Room statements for the statistics_info table and runs one of them directly. The
 * insert adapter is used by InsertStatisticsCallable, which wraps it in a transaction;
 * updatePlayProgress acquires the shared update statement, binds it, runs it in a transaction and
 * releases it. The delete statement is built here but not run in this class.
 */
package app.db.dao;

import androidx.room.RoomDatabase;

import com.miroria.wearkid.core.db.entity.StatisticsInfo;
import androidx.room.EntityInsertionAdapter;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

public final class StatisticsDaoImpl implements StatisticsDao {

    public final RoomDatabase database;
    public final EntityInsertionAdapter<StatisticsInfo> insertAdapter;
    public final SharedSQLiteStatement updateStatement;
    public final SharedSQLiteStatement deleteStatement;

    public StatisticsDaoImpl(RoomDatabase db) {
        this.database = db;
        this.insertAdapter = new EntityInsertionAdapter(db) {

            @Override
            public String createQuery() {
                // There are eleven columns and eleven placeholders, and the bind positions in bind
                // follow this column order. An _id of 0 becomes NULL through nullif.
                return "INSERT OR ABORT INTO `statistics_info` (`_id`,`originAlbumId`,`track_id`,`played_secs`,`started_at`,`end_at`,`play_type`,`name`,`albumName`,`xyOSQueryId`,`business_type`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, Object o) {
                StatisticsInfo value = (StatisticsInfo) o;
                statement.bindLong(1, value._id);
                // Null strings go in as SQL NULL, while the long and int fields are always bound
                // as numbers.
                if (value.originAlbumId == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, value.originAlbumId);
                }
                if (value.trackId == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, value.trackId);
                }
                statement.bindLong(4, value.playedSecs);
                statement.bindLong(5, value.startedAt);
                statement.bindLong(6, value.endAt);
                statement.bindLong(7, value.playType);
                if (value.name == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindString(8, value.name);
                }
                if (value.albumName == null) {
                    statement.bindNull(9);
                } else {
                    statement.bindString(9, value.albumName);
                }
                if (value.xyOSQueryId == null) {
                    statement.bindNull(10);
                } else {
                    statement.bindString(10, value.xyOSQueryId);
                }
                statement.bindLong(11, value.businessType);
            }
        };
        this.updateStatement = new SharedSQLiteStatement(db) {

            @Override
            public String createQuery() {
                // Placeholders in order: end_at, played_secs, then the _id that picks the row.
                return "update statistics_info set end_at = ?, played_secs = ? where _id = ?";
            }
        };
        this.deleteStatement = new SharedSQLiteStatement(db) {

            @Override
            public String createQuery() {
                // Binding 5000 removes a row started at 5000 with played_secs 0, keeps one started
                // at 5001, and keeps any row with played_secs 3 however old.
                return "delete from statistics_info where started_at <= ? and played_secs <= 0";
            }
        };
    }

    /**
     * Parameters arrive as id, endAt, playedSecs but are bound as endAt, playedSecs, id to match
     * the placeholders. An id with no row updates nothing and raises no error; the count from
     * executeUpdateDelete is discarded.
     */
    public void updatePlayProgress(long id, long endAt, long playedSecs) {
        this.database.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = this.updateStatement.acquire();
        _stmt.bindLong(1, endAt);
        _stmt.bindLong(2, playedSecs);
        _stmt.bindLong(3, id);
        // All bindings are set before the transaction opens, so a failure there throws before
        // beginTransaction() and before the finally that releases the statement.
        this.database.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
            // release the shared statement
            final SharedSQLiteStatement sharedStatement = this.updateStatement;
            sharedStatement.release(_stmt);
        }
    }
}
