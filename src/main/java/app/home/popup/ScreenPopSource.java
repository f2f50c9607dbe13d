package app.home.popup;

import android.database.Cursor;

import androidx.appcompat.app.AppCompatDelegateImpl;

import com.miroria.wearkid.core.db.WearDB;
import com.miroria.wearkid.core.db.entity.ScreenPopInfo;

import app.context.TimeUtils;
import app.db.dao.ScreenPopDao;
import app.db.dao.ScreenPopDaoImpl;
import app.history.data.ScreenPop;
import app.util.CommonUtils;

/**
 * Decides from the interval and the daily cap whether the screen pop shows, records each show in
 * screen_pop, and emits one Boolean.
 */
public class ScreenPopSource implements e.a.i_2<Boolean> {

    public final ScreenPop result;

    public ScreenPopSource(HomeViewModel viewModel, ScreenPop result) {
        this.result = result;
    }

    @Override
    public void a(e.a.h_2<Boolean> emitter) {
        ScreenPop.PopData resultData = result.getResult();
        CommonUtils.logInfo("ScreenPopBusiness", "screenPop =", resultData);
        boolean show;
        if (resultData != null) {
            ScreenPopDaoImpl timestampDao = (ScreenPopDaoImpl) WearDB.getInstance().screenPopDao();
            // Reads the first row's timestamp in seconds; an empty table yields 0, which counts as
            // a first pop.
            b.w.j_2 timestampQuery = b.w.j_2.f("select last_screen_pop_timestamp from screen_pop", 0);
            timestampDao.db.b();
            Cursor timestampCursor = b.w.q.b_2.b(timestampDao.db, timestampQuery, false, null);
            long lastTimestamp;
            try {
                if (timestampCursor.moveToFirst()) {
                    lastTimestamp = timestampCursor.getLong(0);
                } else {
                    lastTimestamp = 0L;
                }
            } finally {
                // Cursor and query are released even if reading throws.
                timestampCursor.close();
                timestampQuery.j();
            }
            boolean isFirstPop = lastTimestamp <= 0L;
            // Seconds since the last pop, e.g. stored 1000 and now 1600 gives 600; with an
            // interval of 600 that still blocks, because the check below is strict.
            long lastInterval = System.currentTimeMillis() / 1000L - lastTimestamp;
            CommonUtils.logInfo("ScreenPopBusiness", "isFirstScreenPop =", isFirstPop,
                    ", lastScreenPopTimestamp =", lastTimestamp,
                    ", currentTimestamp =", System.currentTimeMillis() / 1000L, ", lastInterval =", lastInterval,
                    ", interval =", resultData.getInterval_duration());
            // 间隔时间已到（或首次弹出、无间隔限制）时再检查当天次数
            if (resultData.getInterval_duration() == 0 || isFirstPop
                    || lastInterval > resultData.getInterval_duration()) {
                ScreenPopDao screenPopDao = WearDB.getInstance().screenPopDao();
                long dayBegin = TimeUtils.getDayBeginTimestamp();
                ScreenPopDaoImpl countDao = (ScreenPopDaoImpl) screenPopDao;
                // Only today's row counts; no row for the current day begin means a count of 0.
                b.w.j_2 countQuery = b.w.j_2.f(
                        "select last_screen_pop_count from screen_pop where current_day_begin_timestamp = ?", 1);
                countQuery.g(1, dayBegin);
                countDao.db.b();
                Cursor countCursor = b.w.q.b_2.b(countDao.db, countQuery, false, null);
                int lastCount;
                try {
                    if (countCursor.moveToFirst()) {
                        lastCount = countCursor.getInt(0);
                    } else {
                        lastCount = 0;
                    }
                } finally {
                    countCursor.close();
                    countQuery.j();
                }
                CommonUtils.logInfo("ScreenPopBusiness", "lastScreenPopCount =", lastCount, ", daily_max_count =",
                        resultData.getDaily_max_count());
                // A cap of 0 means unlimited; otherwise the comparison is inclusive, e.g. cap 2
                // passes with stored counts 0, 1 or 2.
                show = resultData.getDaily_max_count() == 0 || lastCount <= resultData.getDaily_max_count();
            } else {
                show = false;
            }
        } else {
            show = false;
        }

        if (show) {
            // Timestamps are written in seconds to match the reads above.
            long dayBegin = TimeUtils.getDayBeginTimestamp();
            long now = System.currentTimeMillis() / 1000L;

            ScreenPopDaoImpl deleteDao = (ScreenPopDaoImpl) WearDB.getInstance().screenPopDao();
            deleteDao.db.b();
            // The DAO's delete runs in its own transaction, bound to today's begin timestamp,
            // before today's row is read back.
            b.y.a.f.f_2 deleteStatement = deleteDao.deleteStatement.a();
            deleteStatement.a.bindLong(1, dayBegin);
            deleteDao.db.c();
            try {
                deleteStatement.e();
                deleteDao.db.l();
            } finally {
                deleteDao.db.g();
                b.w.n sharedDelete = deleteDao.deleteStatement;
                if (deleteStatement == sharedDelete.c) {
                    sharedDelete.a.set(false);
                }
            }

            ScreenPopDaoImpl queryDao = (ScreenPopDaoImpl) WearDB.getInstance().screenPopDao();
            b.w.j_2 infoQuery = b.w.j_2.f("select * from screen_pop where current_day_begin_timestamp = ?", 1);
            infoQuery.g(1, dayBegin);
            queryDao.db.b();
            Cursor infoCursor = b.w.q.b_2.b(queryDao.db, infoQuery, false, null);
            ScreenPopInfo info;
            try {
                int idIndex = AppCompatDelegateImpl.i_2.B(infoCursor, "_id");
                int timestampIndex = AppCompatDelegateImpl.i_2.B(infoCursor, "last_screen_pop_timestamp");
                int dayBeginIndex = AppCompatDelegateImpl.i_2.B(infoCursor, "current_day_begin_timestamp");
                int countIndex = AppCompatDelegateImpl.i_2.B(infoCursor, "last_screen_pop_count");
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
                infoQuery.j();
            }

            // The first show of the day inserts a row with count 1; later shows raise the count
            // and restamp the time.
            if (info == null) {
                ScreenPopInfo newInfo = new ScreenPopInfo();
                newInfo.currentDayBeginTimestamp = dayBegin;
                newInfo.lastScreenPopTimestamp = now;
                newInfo.lastScreenPopCount = 1;
                ScreenPopDaoImpl insertDao = (ScreenPopDaoImpl) WearDB.getInstance().screenPopDao();
                insertDao.db.b();
                insertDao.db.c();
                try {
                    insertDao.insertionAdapter.e(newInfo);
                    insertDao.db.l();
                } finally {
                    insertDao.db.g();
                }
            } else {
                info.lastScreenPopTimestamp = now;
                info.lastScreenPopCount++;
                ScreenPopDao updateSource = WearDB.getInstance().screenPopDao();
                // Values are taken after the increment, so the update writes the new count and
                // time, with today's begin timestamp bound third.
                long lastScreenPopTimestamp = info.lastScreenPopTimestamp;
                int lastScreenPopCount = info.lastScreenPopCount;
                ScreenPopDaoImpl updateDao = (ScreenPopDaoImpl) updateSource;
                updateDao.db.b();
                b.y.a.f.f_2 updateStatement = updateDao.updateStatement.a();
                updateStatement.a.bindLong(1, lastScreenPopTimestamp);
                updateStatement.a.bindLong(2, lastScreenPopCount);
                updateStatement.a.bindLong(3, dayBegin);
                updateDao.db.c();
                try {
                    updateStatement.e();
                    updateDao.db.l();
                } finally {
                    updateDao.db.g();
                    b.w.n sharedUpdate = updateDao.updateStatement;
                    if (updateStatement == sharedUpdate.c) {
                        sharedUpdate.a.set(false);
                    }
                }
            }
        }

        // show 为 true 时，代表需要自动显示并需要保存数据
        emitter.c(show);
    }
}
