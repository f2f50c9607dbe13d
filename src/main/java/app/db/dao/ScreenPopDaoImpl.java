package app.db.dao;

import androidx.room.RoomDatabase;

import com.miroria.wearkid.core.db.entity.ScreenPopInfo;

public final class ScreenPopDaoImpl implements ScreenPopDao {

    public final RoomDatabase database;
    public final b.w.c_2<ScreenPopInfo> insertAdapter;
    public final b.w.n deleteStatement;
    public final b.w.n updateStatement;

    public ScreenPopDaoImpl(RoomDatabase db) {
        this.database = db;
        this.insertAdapter = new b.w.c_2(db) {

            @Override
            public String b() {
                // nullif(?, 0) stores an _id of 0 as NULL; any other id, such as 7, is inserted as
                // given. OR ABORT makes a conflict throw.
                return "INSERT OR ABORT INTO `screen_pop` (`_id`,`last_screen_pop_timestamp`,`current_day_begin_timestamp`,`last_screen_pop_count`) VALUES (nullif(?, 0),?,?,?)";
            }

            @Override
            public void d(b.y.a.f.f_2 statement, Object o) {
                ScreenPopInfo value = (ScreenPopInfo) o;
                statement.a.bindLong(1, value._id);
                statement.a.bindLong(2, value.lastScreenPopTimestamp);
                statement.a.bindLong(3, value.currentDayBeginTimestamp);
                statement.a.bindLong(4, value.lastScreenPopCount);
            }
        };
        this.deleteStatement = new b.w.n(db) {

            @Override
            public String b() {
                // The comparison is strict. With a bound of 1000, a row whose day begins at 1000
                // is kept.
                return "delete from screen_pop where current_day_begin_timestamp < ?";
            }
        };
        this.updateStatement = new b.w.n(db) {

            @Override
            public String b() {
                // Updates every row that shares the day-begin timestamp, not just a single _id.
                return "update screen_pop set last_screen_pop_timestamp = ?, last_screen_pop_count = ? where current_day_begin_timestamp = ?";
            }
        };
    }
}
