/*
 * Builds the Room statements for the screen_pop table, which records per-day pop-up timestamps and
 * counts. No methods run them here; the insert adapter and the two shared statements are public
 * fields for other code to acquire, bind and execute.
 */
package app.db.dao;

import androidx.room.RoomDatabase;

import com.miroria.wearkid.core.db.entity.ScreenPopInfo;
import androidx.room.EntityInsertionAdapter;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

public final class ScreenPopDaoImpl implements ScreenPopDao {

    public final RoomDatabase database;
    public final EntityInsertionAdapter<ScreenPopInfo> insertAdapter;
    public final SharedSQLiteStatement deleteStatement;
    public final SharedSQLiteStatement updateStatement;

    public ScreenPopDaoImpl(RoomDatabase db) {
        this.database = db;
        this.insertAdapter = new EntityInsertionAdapter(db) {

            @Override
            public String createQuery() {
                // INSERT OR ABORT throws on a key clash instead of replacing. An _id bound as 0
                // becomes NULL through nullif.
                return "INSERT OR ABORT INTO `screen_pop` (`_id`,`last_screen_pop_timestamp`,`current_day_begin_timestamp`,`last_screen_pop_count`) VALUES (nullif(?, 0),?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, Object o) {
                ScreenPopInfo value = (ScreenPopInfo) o;
                statement.bindLong(1, value._id);
                statement.bindLong(2, value.lastScreenPopTimestamp);
                statement.bindLong(3, value.currentDayBeginTimestamp);
                statement.bindLong(4, value.lastScreenPopCount);
            }
        };
        this.deleteStatement = new SharedSQLiteStatement(db) {

            @Override
            public String createQuery() {
                // Strictly less than: binding 1000 removes a row with 999 but keeps one with 1000.
                return "delete from screen_pop where current_day_begin_timestamp < ?";
            }
        };
        this.updateStatement = new SharedSQLiteStatement(db) {

            @Override
            public String createQuery() {
                // Binds the new timestamp at 1, the count at 2 and the day start at 3; only rows
                // whose day start equals the bound value exactly change.
                return "update screen_pop set last_screen_pop_timestamp = ?, last_screen_pop_count = ? where current_day_begin_timestamp = ?";
            }
        };
    }
}
