/*
 * Decides, on the calling thread, whether the startup popup may show, and records the showing when
 * it does. It reads the screen_pop table through the DAO's Room internals: first the last
 * timestamp, then today's pop count keyed by the day-start timestamp. The popup is allowed once
 * the interval has passed and today's count is under the daily cap. When allowed, it runs the
 * DAO's delete statement with today's start, then inserts today's row with count 1 or updates the
 * existing row. It ends by emitting the decision.
 */
package app.home.popup;

import android.database.Cursor;

import androidx.room.util.CursorUtil;

import com.miroria.wearkid.core.db.WearDB;
import com.miroria.wearkid.core.db.entity.ScreenPopInfo;

import app.context.TimeUtils;
import app.db.dao.ScreenPopDao;
import app.db.dao.ScreenPopDaoImpl;
import app.history.data.ScreenPop;
import app.util.CommonUtils;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

public class ScreenPopSource implements io.reactivex.ObservableOnSubscribe<Boolean> {

    public final ScreenPop result;

    public ScreenPopSource(HomeViewModel viewModel, ScreenPop result) {
        this.result = result;
    }

    @Override
    public void subscribe(io.reactivex.ObservableEmitter<Boolean> emitter) {
        ScreenPop.PopData resultData = result.getResult();
        CommonUtils.logInfo("ScreenPopBusiness", "screenPop =", resultData);
        boolean show;
        // A null result skips all database access and emits false.
        if (resultData != null) {
            ScreenPopDaoImpl timestampDao = (ScreenPopDaoImpl) WearDB.getInstance().screenPopDao();
            // There is no where clause, so only the first returned row's timestamp is used; an
            // empty table gives 0.
            RoomSQLiteQuery timestampQuery = RoomSQLiteQuery.acquire("select last_screen_pop_timestamp from screen_pop", 0);
            timestampDao.database.assertNotSuspendingTransaction();
            Cursor timestampCursor = DBUtil.query(timestampDao.database, timestampQuery, false, null);
            long lastTimestamp;
            try {
                if (timestampCursor.moveToFirst()) {
                    lastTimestamp = timestampCursor.getLong(0);
                } else {
                    lastTimestamp = 0L;
                }
            } finally {
                timestampCursor.close();
                // Closing the cursor and releasing the pooled query sit in finally, so both happen
                // even if reading throws.
                timestampQuery.release();
            }
            // Timestamps here are in seconds; a stored 0 or a missing row counts as the first pop.
            boolean isFirstPop = lastTimestamp <= 0L;
            // For example, a stored 1,000,000 and a current 1,000,600 give 600. An
            // interval_duration of 300 passes, but 600 does not, because the check is strict.
            long lastInterval = System.currentTimeMillis() / 1000L - lastTimestamp;
            CommonUtils.logInfo("ScreenPopBusiness", "isFirstScreenPop =", isFirstPop,
                    ", lastScreenPopTimestamp =", lastTimestamp,
                    ", currentTimestamp =", System.currentTimeMillis() / 1000L, ", lastInterval =", lastInterval,
                    ", interval =", resultData.getInterval_duration());
            // 间隔时间已到（或首次弹出、无间隔限制）时再检查当天次数
            if (resultData.getInterval_duration() == 0 || isFirstPop
                    || lastInterval > resultData.getInterval_duration()) {
                ScreenPopDao screenPopDao = WearDB.getInstance().screenPopDao();
                // Today's count is looked up by the day-start seconds. On a new day no row
                // matches, so the count is 0 and only the daily cap decides.
                long dayBegin = TimeUtils.getTodayStartSeconds();
                ScreenPopDaoImpl countDao = (ScreenPopDaoImpl) screenPopDao;
                RoomSQLiteQuery countQuery = RoomSQLiteQuery.acquire(
                        "select last_screen_pop_count from screen_pop where current_day_begin_timestamp = ?", 1);
                countQuery.bindLong(1, dayBegin);
                countDao.database.assertNotSuspendingTransaction();
                Cursor countCursor = DBUtil.query(countDao.database, countQuery, false, null);
                int lastCount;
                try {
                    if (countCursor.moveToFirst()) {
                        lastCount = countCursor.getInt(0);
                    } else {
                        lastCount = 0;
                    }
                } finally {
                    countCursor.close();
                    countQuery.release();
                }
                CommonUtils.logInfo("ScreenPopBusiness", "lastScreenPopCount =", lastCount, ", daily_max_count =",
                        resultData.getDaily_max_count());
                // A cap of 0 means unlimited; otherwise the comparison is strict, e.g. cap 2
                // passes with stored counts 0 or 1.
                show = resultData.getDaily_max_count() == 0 || lastCount < resultData.getDaily_max_count();
            } else {
                // Inside the interval the popup is refused without reading today's count.
                show = false;
            }
        } else {
            show = false;
        }

        if (show) {
            // Both values are in seconds, matching the columns that the checks above read.
            long dayBegin = TimeUtils.getTodayStartSeconds();
            long now = System.currentTimeMillis() / 1000L;

            ScreenPopDaoImpl deleteDao = (ScreenPopDaoImpl) WearDB.getInstance().screenPopDao();
            deleteDao.database.assertNotSuspendingTransaction();
            // The delete statement's single parameter is bound to today's start. It runs in its
            // own transaction before today's row is read back.
            SupportSQLiteStatement deleteStatement = deleteDao.deleteStatement.acquire();
            deleteStatement.bindLong(1, dayBegin);
            deleteDao.database.beginTransaction();
            try {
                deleteStatement.executeUpdateDelete();
                deleteDao.database.setTransactionSuccessful();
            } finally {
                deleteDao.database.endTransaction();
                SharedSQLiteStatement sharedDelete = deleteDao.deleteStatement;
                // The acquired statement is returned to the shared statement's pool after the
                // transaction ends.
                sharedDelete.release(deleteStatement);
            }

            ScreenPopDaoImpl queryDao = (ScreenPopDaoImpl) WearDB.getInstance().screenPopDao();
            RoomSQLiteQuery infoQuery = RoomSQLiteQuery.acquire("select * from screen_pop where current_day_begin_timestamp = ?", 1);
            infoQuery.bindLong(1, dayBegin);
            queryDao.database.assertNotSuspendingTransaction();
            Cursor infoCursor = DBUtil.query(queryDao.database, infoQuery, false, null);
            ScreenPopInfo info;
            try {
                // Column positions are resolved by name, and getColumnIndexOrThrow throws if the
                // result lacks any of them.
                int idIndex = CursorUtil.getColumnIndexOrThrow(infoCursor, "_id");
                int timestampIndex = CursorUtil.getColumnIndexOrThrow(infoCursor, "last_screen_pop_timestamp");
                int dayBeginIndex = CursorUtil.getColumnIndexOrThrow(infoCursor, "current_day_begin_timestamp");
                int countIndex = CursorUtil.getColumnIndexOrThrow(infoCursor, "last_screen_pop_count");
                if (infoCursor.moveToFirst()) {
                    info = new ScreenPopInfo();
                    info._id = infoCursor.getInt(idIndex);
                    info.lastScreenPopTimestamp = infoCursor.getLong(timestampIndex);
                    info.currentDayBeginTimestamp = infoCursor.getLong(dayBeginIndex);
                    info.lastScreenPopCount = infoCursor.getInt(countIndex);
                } else {
                    info = null;
                }
            } finally {
                infoCursor.close();
                infoQuery.release();
            }

            // With no row for today, a new row starts at count 1 with the current time, since this
            // showing is the day's first.
            if (info == null) {
                ScreenPopInfo newInfo = new ScreenPopInfo();
                newInfo.currentDayBeginTimestamp = dayBegin;
                newInfo.lastScreenPopTimestamp = now;
                newInfo.lastScreenPopCount = 1;
                ScreenPopDaoImpl insertDao = (ScreenPopDaoImpl) WearDB.getInstance().screenPopDao();
                insertDao.database.assertNotSuspendingTransaction();
                insertDao.database.beginTransaction();
                try {
                    insertDao.insertAdapter.insert(newInfo);
                    insertDao.database.setTransactionSuccessful();
                } finally {
                    insertDao.database.endTransaction();
                }
            } else {
                info.lastScreenPopTimestamp = now;
                // For an existing row, e.g. count 2 becomes 3 and the timestamp becomes now, so
                // the next interval check measures from this showing.
                info.lastScreenPopCount++;
                ScreenPopDao updateSource = WearDB.getInstance().screenPopDao();
                long lastScreenPopTimestamp = info.lastScreenPopTimestamp;
                int lastScreenPopCount = info.lastScreenPopCount;
                ScreenPopDaoImpl updateDao = (ScreenPopDaoImpl) updateSource;
                updateDao.database.assertNotSuspendingTransaction();
                SupportSQLiteStatement updateStatement = updateDao.updateStatement.acquire();
                // The binding order must match the update statement's placeholders: 1 is the
                // timestamp, 2 the count, 3 the day start.
                updateStatement.bindLong(1, lastScreenPopTimestamp);
                updateStatement.bindLong(2, lastScreenPopCount);
                updateStatement.bindLong(3, dayBegin);
                updateDao.database.beginTransaction();
                try {
                    updateStatement.executeUpdateDelete();
                    updateDao.database.setTransactionSuccessful();
                } finally {
                    updateDao.database.endTransaction();
                    SharedSQLiteStatement sharedUpdate = updateDao.updateStatement;
                    sharedUpdate.release(updateStatement);
                }
            }
        }

        // show 为 true 时，代表需要自动显示并需要保存数据
        emitter.onNext(show);
    }
}
