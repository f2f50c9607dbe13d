/*
 * Exercises the Room database WearDB on Robolectric's SQLite. Each test clears the singleton so
 * WearDB.getInstance opens it afresh, then writes rows through the generated DAO classes and reads
 * them back. The user test covers insert, update and ClearTokenTask removing the row, and the
 * history tests cover marking a play ended and writing played seconds. The last test lays down a
 * version 8 file by hand and lets opening it run the upgrade. tearDown closes the database so the
 * next test can reopen or replace the file.
 */
package com.miroria.wearkid.core.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import androidx.room.RoomSQLiteQuery;

import app.context.ContextUtils;
import app.db.dao.ClearTokenTask;
import app.db.dao.HistoryDaoImpl;
import app.db.dao.RedPointDaoImpl;
import app.db.dao.UserInfoDaoImpl;
import app.db.dao.UserInfoQuery;
import app.playback.HistoryUploadTask;

import com.miroria.wearkid.core.db.entity.HistoryInfo;
import com.miroria.wearkid.core.db.entity.UserInfo;

import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.RuntimeEnvironment;

/** WearDB opened the way the app opens it, rows written and read through the DAOs the jobs use. */
@RunWith(RobolectricTestRunner.class)
// the plain Application: WearApp's start tasks would write the local user and call the server first
@Config(application = android.app.Application.class)
public class WearDBTest {
    Context context;

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        ContextUtils.init(context);
        // Dropped so getInstance opens the database again; tearDown closes the previous test's
        // instance.
        WearDB.instance = null;
    }

    @After
    public void tearDown() {
        // Only closes when the test actually opened the database.
        if (WearDB.instance != null) {
            WearDB.instance.close();
            WearDB.instance = null;
        }
    }

    static UserInfo readUser(UserInfoDaoImpl dao) {
        // acquire takes the SQL and its bind argument count, here none. The query returns null
        // when the table is empty, as after the token is cleared.
        return new UserInfoQuery(dao, RoomSQLiteQuery.acquire("select * from user_info limit 1", 0)).call();
    }

    @Test
    public void userInfoIsSavedUpdatedAndDeletedOnLogout() throws Exception {
        // The object getHistoryDao returns is the user DAO implementation, cast for insert and the
        // query helper.
        UserInfoDaoImpl dao = (UserInfoDaoImpl) WearDB.getInstance().getHistoryDao();
        UserInfo user = new UserInfo();
        user.uid = "42";
        user.token = "token-1";
        user.expires = 7200;
        // insert returns the new row id, stored back so update can find the row by its _id; an
        // autoincrement id starts above 0.
        user._id = (int) dao.insert(user);
        assertTrue(user._id > 0);

        user.userName = "kid";
        user.isVip = true;
        // update reports the rows it changed, 1 for the row just inserted.
        assertEquals(1, WearDB.getInstance().getHistoryDao().update(user));
        UserInfo read = readUser(dao);
        assertEquals("kid", read.userName);
        // Fields the update did not change keep their inserted values.
        assertEquals("token-1", read.token);
        assertEquals(7200, read.expires);
        assertTrue(read.isVip);

        // The task returns 1 for the single user row; afterwards the query finds no user.
        assertEquals(Integer.valueOf(1), new ClearTokenTask(dao).call());
        assertNull(readUser(dao));
    }

    @Test
    public void playHistoryIsListedOnceEnded() {
        HistoryDaoImpl dao = (HistoryDaoImpl) WearDB.getInstance().getStatisticsDao();
        HistoryInfo history = new HistoryInfo();
        history.uid = "42";
        history.originAlbumId = "7";
        history.trackId = "70";
        history.startedAt = 1000;
        // Inserted through the generated insertion adapter to get the row id back. A new row is
        // not ended, so the ended list starts empty.
        long id = dao.insertionAdapter.insertAndReturnId(history);
        assertTrue(dao.getEndedHistory().isEmpty());

        // Takes the row id, end time, played seconds and duration. As the reads below show, 5000,
        // 4 and 300 come back as endAt, playedSecs and duration.
        WearDB.getInstance().getStatisticsDao().markEnded(id, 5000, 4, 300);
        List<HistoryInfo> ended = WearDB.getInstance().getStatisticsDao().getEndedHistory();
        assertEquals(1, ended.size());
        assertEquals("70", ended.get(0).trackId);
        assertEquals(5000, ended.get(0).endAt);
        assertEquals(4, ended.get(0).playedSecs);
        assertEquals(300, ended.get(0).duration);
    }

    @Test
    public void playedSecondsAreWrittenOnAPauseAndTheWriteCompletes() {
        HistoryDaoImpl dao = (HistoryDaoImpl) WearDB.getInstance().getStatisticsDao();
        HistoryInfo history = new HistoryInfo();
        history.uid = "42";
        history.trackId = "70";
        long id = dao.insertionAdapter.insertAndReturnId(history);
        // test() subscribes to the source updateProgressAsync returns, and assertComplete checks
        // that it completed without error.
        dao.updateProgressAsync(id, 5000, 4, 300).test().assertComplete();

        // a pause (play type 2) writes its seconds through the same update
        new HistoryUploadTask(false, new HistoryUploadTask.PlayRecord(history, 9, id, 2), null).run();
        // Read straight from SQLite after the task ran on this thread: played_secs holds the
        // record's 9, replacing the 4 written just before.
        Cursor row = WearDB.getInstance().getOpenHelper().getReadableDatabase()
                .query("select played_secs from history_info where _id = ?", new Object[]{id});
        // moveToFirst is false when no row has this id.
        assertTrue(row.moveToFirst());
        assertEquals(9, row.getLong(0));
        row.close();
    }

    @Test
    public void upgradeFromVersion8KeepsTheUserAndAddsAgeAndRedPoints() {
        // Uses the file name WearDB opens, so opening the database finds these tables instead of
        // creating a new file.
        SQLiteDatabase old = context.openOrCreateDatabase("wear_info2", Context.MODE_PRIVATE, null);
        // Tables of the old schema are written by hand, with their NOT NULL columns as version 8
        // had them.
        old.execSQL("CREATE TABLE `user_info` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `user_name` TEXT, `sex` INTEGER NOT NULL, `birthday_time` TEXT, `age_group_id` TEXT, `uid` TEXT, `baby_id` TEXT, `baby_icon` TEXT, `access_token` TEXT, `token_create_time` INTEGER NOT NULL, `refresh_token` TEXT, `expires_in` INTEGER NOT NULL, `cookie` TEXT, `cookie_create_time` INTEGER NOT NULL, `is_vip` INTEGER NOT NULL, `expiry_time` TEXT)");
        old.execSQL("CREATE TABLE `history_info` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `baby_id` TEXT, `uid` TEXT, `originAlbumId` TEXT, `track_id` TEXT, `played_secs` INTEGER NOT NULL, `started_at` INTEGER NOT NULL, `end_at` INTEGER NOT NULL, `play_type` INTEGER NOT NULL, `name` TEXT, `albumName` TEXT, `duration` INTEGER NOT NULL, `is_end` INTEGER NOT NULL)");
        old.execSQL("CREATE TABLE `statistics_info` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `originAlbumId` TEXT, `track_id` TEXT, `played_secs` INTEGER NOT NULL, `started_at` INTEGER NOT NULL, `end_at` INTEGER NOT NULL, `play_type` INTEGER NOT NULL, `name` TEXT, `albumName` TEXT, `xyOSQueryId` TEXT, `business_type` INTEGER NOT NULL)");
        old.execSQL("CREATE TABLE `music_play_statistics_info` (`time` INTEGER NOT NULL, `second` INTEGER NOT NULL, `user_play_duration` INTEGER NOT NULL, PRIMARY KEY(`time`))");
        old.execSQL("CREATE TABLE `screen_pop` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `last_screen_pop_timestamp` INTEGER NOT NULL, `current_day_begin_timestamp` INTEGER NOT NULL, `last_screen_pop_count` INTEGER NOT NULL)");
        old.execSQL("CREATE TABLE `album_info` (`id` TEXT NOT NULL, `album_id` INTEGER NOT NULL, `album_uid` INTEGER NOT NULL, `name` TEXT, `cover_url` TEXT, `download_time` INTEGER NOT NULL, `intro` TEXT, `is_vip` INTEGER NOT NULL, `pay_type` INTEGER NOT NULL, `is_paid` INTEGER NOT NULL, `status` INTEGER NOT NULL, `source_id` INTEGER NOT NULL, `price` TEXT, `uid` TEXT, PRIMARY KEY(`id`))");
        old.execSQL("CREATE TABLE `track_info` (`id` TEXT NOT NULL, `track_id` INTEGER NOT NULL, `album_id` INTEGER NOT NULL, `download_state` INTEGER NOT NULL, `download_priority` INTEGER NOT NULL, `content_length` INTEGER NOT NULL, `downloaded_size` INTEGER NOT NULL, `download_url` TEXT, `saved_file_to_sdcard_path` TEXT, `duration` INTEGER NOT NULL, `title` TEXT, `episode_no` INTEGER NOT NULL, `download_time` INTEGER NOT NULL, `is_try_out` INTEGER NOT NULL, `type` INTEGER NOT NULL, `status` INTEGER NOT NULL, `uid` TEXT, PRIMARY KEY(`id`))");
        // Only uid, sex and the NOT NULL columns are filled; the rest stay null.
        ContentValues user = new ContentValues();
        user.put("uid", "42");
        user.put("sex", 1);
        user.put("token_create_time", 0);
        user.put("expires_in", 0);
        user.put("cookie_create_time", 0);
        user.put("is_vip", 0);
        old.insert("user_info", null, user);
        // Stamping version 8 is what makes Room see the file as old and migrate it on open.
        old.setVersion(8);
        old.close();

        // Opening the database runs the upgrade from version 8 before the first query.
        WearDB db = WearDB.getInstance();
        UserInfo read = readUser((UserInfoDaoImpl) db.getHistoryDao());
        assertEquals("42", read.uid);
        assertEquals(1, read.sex);
        // The migrated row, which had no age before, carries UserInfo.DEFAULT_AGE.
        assertEquals(UserInfo.DEFAULT_AGE, read.age);
        // The red point table exists after the upgrade and starts empty, so the lookup finds
        // nothing rather than failing.
        assertNull(((RedPointDaoImpl) db.redPointDao()).findByModule("home"));
    }
}
