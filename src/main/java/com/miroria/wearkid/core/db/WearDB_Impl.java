package com.miroria.wearkid.core.db;

import android.content.Context;

import b.w.g_2;
import b.w.i_2;
import b.w.q.d_2;

import app.db.dao.AlbumDao;
import app.db.dao.HistoryDao;
import app.db.dao.HistoryDaoImpl;
import app.db.dao.MusicPlayStatisticsDao;
import app.db.dao.MusicPlayStatisticsDaoImpl;
import app.db.dao.RedPointDao;
import app.db.dao.RedPointDaoImpl;
import app.db.dao.ScreenPopDao;
import app.db.dao.ScreenPopDaoImpl;
import app.db.dao.StatisticsDao;
import app.db.dao.StatisticsDaoImpl;
import app.db.dao.TrackDao;
import com.miroria.wearkid.core.db.dao.UserInfoDao;
import app.db.dao.UserInfoDaoImpl;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

/**
 * Room-style database for eight tables. Method f builds the open helper that creates, drops and
 * checks the schema, e lists the tables, and each DAO getter builds its instance once on first
 * use.
 */
public final class WearDB_Impl extends WearDB {
    /**
     * Each DAO field is volatile so the unlocked read in its getter sees a fully built instance
     * once another thread has published it.
     */
    public volatile HistoryDao firstDao;

    public volatile MusicPlayStatisticsDao secondDao;

    public volatile RedPointDao thirdDao;

    public volatile ScreenPopDao fourthDao;

    public volatile StatisticsDao fifthDao;

    public volatile UserInfoDao sixthDao;

    public volatile AlbumDao seventhDao;

    public volatile TrackDao eighthDao;

    @Override
    public b.y.a.c_2 f(b.w.a_2 configuration) {
        // The two strings after this callback go to the helper with it. The first is the same
        // literal that a() writes into room_master_table, so changing one without the other makes
        // them differ.
        final i_2 _openCallback = new i_2(configuration, new i_2.a_2(9) {
            // Creates all eight tables. Every statement uses IF NOT EXISTS, so a rerun on a file
            // that already holds some of them skips those tables instead of failing. Any column
            // change here needs the same change in g(), or the check there reports a mismatch.
            @Override
            public void a(b.y.a.b_2 _db) {
                ((b.y.a.f.a_2) _db).a.execSQL("CREATE TABLE IF NOT EXISTS `user_info` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `user_name` TEXT, `sex` INTEGER NOT NULL, `birthday_time` TEXT, `age_group_id` TEXT, `uid` TEXT, `baby_id` TEXT, `baby_icon` TEXT, `access_token` TEXT, `token_create_time` INTEGER NOT NULL, `refresh_token` TEXT, `expires_in` INTEGER NOT NULL, `cookie` TEXT, `cookie_create_time` INTEGER NOT NULL, `is_vip` INTEGER NOT NULL, `expiry_time` TEXT, `age` INTEGER NOT NULL)");
                ((b.y.a.f.a_2) _db).a.execSQL("CREATE TABLE IF NOT EXISTS `history_info` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `baby_id` TEXT, `uid` TEXT, `originAlbumId` TEXT, `track_id` TEXT, `played_secs` INTEGER NOT NULL, `started_at` INTEGER NOT NULL, `end_at` INTEGER NOT NULL, `play_type` INTEGER NOT NULL, `name` TEXT, `albumName` TEXT, `duration` INTEGER NOT NULL, `is_end` INTEGER NOT NULL)");
                ((b.y.a.f.a_2) _db).a.execSQL("CREATE TABLE IF NOT EXISTS `statistics_info` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `originAlbumId` TEXT, `track_id` TEXT, `played_secs` INTEGER NOT NULL, `started_at` INTEGER NOT NULL, `end_at` INTEGER NOT NULL, `play_type` INTEGER NOT NULL, `name` TEXT, `albumName` TEXT, `xyOSQueryId` TEXT, `business_type` INTEGER NOT NULL)");
                ((b.y.a.f.a_2) _db).a.execSQL("CREATE TABLE IF NOT EXISTS `music_play_statistics_info` (`time` INTEGER NOT NULL, `second` INTEGER NOT NULL, `user_play_duration` INTEGER NOT NULL, PRIMARY KEY(`time`))");
                ((b.y.a.f.a_2) _db).a.execSQL("CREATE TABLE IF NOT EXISTS `screen_pop` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `last_screen_pop_timestamp` INTEGER NOT NULL, `current_day_begin_timestamp` INTEGER NOT NULL, `last_screen_pop_count` INTEGER NOT NULL)");
                ((b.y.a.f.a_2) _db).a.execSQL("CREATE TABLE IF NOT EXISTS `album_info` (`id` TEXT NOT NULL, `album_id` INTEGER NOT NULL, `album_uid` INTEGER NOT NULL, `name` TEXT, `cover_url` TEXT, `download_time` INTEGER NOT NULL, `intro` TEXT, `is_vip` INTEGER NOT NULL, `pay_type` INTEGER NOT NULL, `is_paid` INTEGER NOT NULL, `status` INTEGER NOT NULL, `source_id` INTEGER NOT NULL, `price` TEXT, `uid` TEXT, PRIMARY KEY(`id`))");
                ((b.y.a.f.a_2) _db).a.execSQL("CREATE TABLE IF NOT EXISTS `track_info` (`id` TEXT NOT NULL, `track_id` INTEGER NOT NULL, `album_id` INTEGER NOT NULL, `download_state` INTEGER NOT NULL, `download_priority` INTEGER NOT NULL, `content_length` INTEGER NOT NULL, `downloaded_size` INTEGER NOT NULL, `download_url` TEXT, `saved_file_to_sdcard_path` TEXT, `duration` INTEGER NOT NULL, `title` TEXT, `episode_no` INTEGER NOT NULL, `download_time` INTEGER NOT NULL, `is_try_out` INTEGER NOT NULL, `type` INTEGER NOT NULL, `status` INTEGER NOT NULL, `uid` TEXT, PRIMARY KEY(`id`))");
                ((b.y.a.f.a_2) _db).a.execSQL("CREATE TABLE IF NOT EXISTS `red_point` (`module` TEXT NOT NULL, `red_point_ids` TEXT, PRIMARY KEY(`module`))");
                ((b.y.a.f.a_2) _db).a.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                ((b.y.a.f.a_2) _db).a.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '724a5e074349faf35be4c51de59cf48a')");
            }

            // Drops all eight tables. IF EXISTS lets this run on a file where only some of them
            // exist. No table declares a foreign key, so the drop order does not matter.
            @Override
            public void b(b.y.a.b_2 _db) {
                ((b.y.a.f.a_2) _db).a.execSQL("DROP TABLE IF EXISTS `user_info`");
                ((b.y.a.f.a_2) _db).a.execSQL("DROP TABLE IF EXISTS `history_info`");
                ((b.y.a.f.a_2) _db).a.execSQL("DROP TABLE IF EXISTS `statistics_info`");
                ((b.y.a.f.a_2) _db).a.execSQL("DROP TABLE IF EXISTS `music_play_statistics_info`");
                ((b.y.a.f.a_2) _db).a.execSQL("DROP TABLE IF EXISTS `screen_pop`");
                ((b.y.a.f.a_2) _db).a.execSQL("DROP TABLE IF EXISTS `album_info`");
                ((b.y.a.f.a_2) _db).a.execSQL("DROP TABLE IF EXISTS `track_info`");
                ((b.y.a.f.a_2) _db).a.execSQL("DROP TABLE IF EXISTS `red_point`");
                // h may be null, which skips the loop. A null entry inside it throws, and the
                // tables above are already dropped by then.
                if (WearDB_Impl.this.h != null) {
                    for (int _i = 0, _size = WearDB_Impl.this.h.size(); _i < _size; _i++) {
                        // Registered callbacks do nothing on this event; only null entries are rejected.
                        if (WearDB_Impl.this.h.get(_i) == null) {
                            throw new NullPointerException();
                        }
                    }
                }
            }

            // Touches no tables. Its only effect is to throw on a null entry in h.
            @Override
            public void c(b.y.a.b_2 _db) {
                if (WearDB_Impl.this.h != null) {
                    for (int _i = 0, _size = WearDB_Impl.this.h.size(); _i < _size; _i++) {
                        if (WearDB_Impl.this.h.get(_i) == null) {
                            throw new NullPointerException();
                        }
                    }
                }
            }

            // Stores the opened handle in a before calling i(_db) and walking h, so both run after
            // the field is set.
            @Override
            public void d(b.y.a.b_2 _db) {
                WearDB_Impl.this.a = _db;
                WearDB_Impl.this.i(_db);
                if (WearDB_Impl.this.h != null) {
                    for (int _i = 0, _size = WearDB_Impl.this.h.size(); _i < _size; _i++) {
                        if (WearDB_Impl.this.h.get(_i) == null) {
                            throw new NullPointerException();
                        }
                    }
                }
            }

            @Override
            public void f(b.y.a.b_2 _db) {
                b.w.q.b_2.a(_db);
            }

            // Rebuilds the expected shape of each table and compares it with what the file holds.
            // It returns at the first table that differs, so later tables go unchecked in that
            // call. The table order here follows the CREATE order in a().
            @Override
            public i_2.b_2 g(b.y.a.b_2 _db) {
                // The map capacity equals the column count, for example 17 columns in user_info.
                // Each entry's boolean is true exactly where the CREATE statement says NOT NULL.
                // The 1 in the fourth argument marks the primary key column, here _id.
                final HashMap<String, d_2.a_2> _columnsUserInfo = new HashMap<String, d_2.a_2>(17);
                _columnsUserInfo.put("_id", new d_2.a_2("_id", "INTEGER", true, 1, null, 1));
                _columnsUserInfo.put("user_name", new d_2.a_2("user_name", "TEXT", false, 0, null, 1));
                _columnsUserInfo.put("sex", new d_2.a_2("sex", "INTEGER", true, 0, null, 1));
                _columnsUserInfo.put("birthday_time", new d_2.a_2("birthday_time", "TEXT", false, 0, null, 1));
                _columnsUserInfo.put("age_group_id", new d_2.a_2("age_group_id", "TEXT", false, 0, null, 1));
                _columnsUserInfo.put("uid", new d_2.a_2("uid", "TEXT", false, 0, null, 1));
                _columnsUserInfo.put("baby_id", new d_2.a_2("baby_id", "TEXT", false, 0, null, 1));
                _columnsUserInfo.put("baby_icon", new d_2.a_2("baby_icon", "TEXT", false, 0, null, 1));
                _columnsUserInfo.put("access_token", new d_2.a_2("access_token", "TEXT", false, 0, null, 1));
                _columnsUserInfo.put("token_create_time", new d_2.a_2("token_create_time", "INTEGER", true, 0, null, 1));
                _columnsUserInfo.put("refresh_token", new d_2.a_2("refresh_token", "TEXT", false, 0, null, 1));
                _columnsUserInfo.put("expires_in", new d_2.a_2("expires_in", "INTEGER", true, 0, null, 1));
                _columnsUserInfo.put("cookie", new d_2.a_2("cookie", "TEXT", false, 0, null, 1));
                _columnsUserInfo.put("cookie_create_time", new d_2.a_2("cookie_create_time", "INTEGER", true, 0, null, 1));
                _columnsUserInfo.put("is_vip", new d_2.a_2("is_vip", "INTEGER", true, 0, null, 1));
                _columnsUserInfo.put("expiry_time", new d_2.a_2("expiry_time", "TEXT", false, 0, null, 1));
                _columnsUserInfo.put("age", new d_2.a_2("age", "INTEGER", true, 0, null, 1));
                // Both sets are empty because the CREATE statement declares no foreign keys and no
                // indices. Adding either there needs a matching entry here.
                final HashSet<d_2.b_2> _foreignKeysUserInfo = new HashSet<d_2.b_2>(0);
                final HashSet<d_2.d_3> _indicesUserInfo = new HashSet<d_2.d_3>(0);
                final d_2 _infoUserInfo = new d_2("user_info", _columnsUserInfo, _foreignKeysUserInfo, _indicesUserInfo);
                final d_2 _existingUserInfo = d_2.a(_db, "user_info");
                // On a mismatch the message carries the table name, the entity class and both the
                // expected and the found shape, so the differing column can be read off directly.
                if (!_infoUserInfo.equals(_existingUserInfo)) {
                    return new i_2.b_2(false, "user_info(com.miroria.wearkid.core.db.entity.UserInfo).\n"
                            + " Expected:\n" + _infoUserInfo + "\n"
                            + " Found:\n" + _existingUserInfo);
                }
                // 13 columns. Unlike statistics_info, this table has baby_id, uid and is_end and
                // no xyOSQueryId or business_type, so the two column lists are kept apart.
                final HashMap<String, d_2.a_2> _columnsHistoryInfo = new HashMap<String, d_2.a_2>(13);
                _columnsHistoryInfo.put("_id", new d_2.a_2("_id", "INTEGER", true, 1, null, 1));
                _columnsHistoryInfo.put("baby_id", new d_2.a_2("baby_id", "TEXT", false, 0, null, 1));
                _columnsHistoryInfo.put("uid", new d_2.a_2("uid", "TEXT", false, 0, null, 1));
                _columnsHistoryInfo.put("originAlbumId", new d_2.a_2("originAlbumId", "TEXT", false, 0, null, 1));
                _columnsHistoryInfo.put("track_id", new d_2.a_2("track_id", "TEXT", false, 0, null, 1));
                _columnsHistoryInfo.put("played_secs", new d_2.a_2("played_secs", "INTEGER", true, 0, null, 1));
                _columnsHistoryInfo.put("started_at", new d_2.a_2("started_at", "INTEGER", true, 0, null, 1));
                _columnsHistoryInfo.put("end_at", new d_2.a_2("end_at", "INTEGER", true, 0, null, 1));
                _columnsHistoryInfo.put("play_type", new d_2.a_2("play_type", "INTEGER", true, 0, null, 1));
                _columnsHistoryInfo.put("name", new d_2.a_2("name", "TEXT", false, 0, null, 1));
                _columnsHistoryInfo.put("albumName", new d_2.a_2("albumName", "TEXT", false, 0, null, 1));
                _columnsHistoryInfo.put("duration", new d_2.a_2("duration", "INTEGER", true, 0, null, 1));
                _columnsHistoryInfo.put("is_end", new d_2.a_2("is_end", "INTEGER", true, 0, null, 1));
                final HashSet<d_2.b_2> _foreignKeysHistoryInfo = new HashSet<d_2.b_2>(0);
                final HashSet<d_2.d_3> _indicesHistoryInfo = new HashSet<d_2.d_3>(0);
                final d_2 _infoHistoryInfo = new d_2("history_info", _columnsHistoryInfo, _foreignKeysHistoryInfo, _indicesHistoryInfo);
                final d_2 _existingHistoryInfo = d_2.a(_db, "history_info");
                if (!_infoHistoryInfo.equals(_existingHistoryInfo)) {
                    return new i_2.b_2(false, "history_info(com.miroria.wearkid.core.db.entity.HistoryInfo).\n"
                            + " Expected:\n" + _infoHistoryInfo + "\n"
                            + " Found:\n" + _existingHistoryInfo);
                }
                final HashMap<String, d_2.a_2> _columnsStatisticsInfo = new HashMap<String, d_2.a_2>(11);
                _columnsStatisticsInfo.put("_id", new d_2.a_2("_id", "INTEGER", true, 1, null, 1));
                _columnsStatisticsInfo.put("originAlbumId", new d_2.a_2("originAlbumId", "TEXT", false, 0, null, 1));
                _columnsStatisticsInfo.put("track_id", new d_2.a_2("track_id", "TEXT", false, 0, null, 1));
                _columnsStatisticsInfo.put("played_secs", new d_2.a_2("played_secs", "INTEGER", true, 0, null, 1));
                _columnsStatisticsInfo.put("started_at", new d_2.a_2("started_at", "INTEGER", true, 0, null, 1));
                _columnsStatisticsInfo.put("end_at", new d_2.a_2("end_at", "INTEGER", true, 0, null, 1));
                _columnsStatisticsInfo.put("play_type", new d_2.a_2("play_type", "INTEGER", true, 0, null, 1));
                _columnsStatisticsInfo.put("name", new d_2.a_2("name", "TEXT", false, 0, null, 1));
                _columnsStatisticsInfo.put("albumName", new d_2.a_2("albumName", "TEXT", false, 0, null, 1));
                _columnsStatisticsInfo.put("xyOSQueryId", new d_2.a_2("xyOSQueryId", "TEXT", false, 0, null, 1));
                _columnsStatisticsInfo.put("business_type", new d_2.a_2("business_type", "INTEGER", true, 0, null, 1));
                final HashSet<d_2.b_2> _foreignKeysStatisticsInfo = new HashSet<d_2.b_2>(0);
                final HashSet<d_2.d_3> _indicesStatisticsInfo = new HashSet<d_2.d_3>(0);
                final d_2 _infoStatisticsInfo = new d_2("statistics_info", _columnsStatisticsInfo, _foreignKeysStatisticsInfo, _indicesStatisticsInfo);
                final d_2 _existingStatisticsInfo = d_2.a(_db, "statistics_info");
                if (!_infoStatisticsInfo.equals(_existingStatisticsInfo)) {
                    return new i_2.b_2(false, "statistics_info(com.miroria.wearkid.core.db.entity.StatisticsInfo).\n"
                            + " Expected:\n" + _infoStatisticsInfo + "\n"
                            + " Found:\n" + _existingStatisticsInfo);
                }
                // Only table keyed by time rather than a generated _id. Two rows with the same
                // time value conflict on the primary key.
                final HashMap<String, d_2.a_2> _columnsMusicPlayStatisticsInfo = new HashMap<String, d_2.a_2>(3);
                _columnsMusicPlayStatisticsInfo.put("time", new d_2.a_2("time", "INTEGER", true, 1, null, 1));
                _columnsMusicPlayStatisticsInfo.put("second", new d_2.a_2("second", "INTEGER", true, 0, null, 1));
                _columnsMusicPlayStatisticsInfo.put("user_play_duration", new d_2.a_2("user_play_duration", "INTEGER", true, 0, null, 1));
                final HashSet<d_2.b_2> _foreignKeysMusicPlayStatisticsInfo = new HashSet<d_2.b_2>(0);
                final HashSet<d_2.d_3> _indicesMusicPlayStatisticsInfo = new HashSet<d_2.d_3>(0);
                final d_2 _infoMusicPlayStatisticsInfo = new d_2("music_play_statistics_info", _columnsMusicPlayStatisticsInfo, _foreignKeysMusicPlayStatisticsInfo, _indicesMusicPlayStatisticsInfo);
                final d_2 _existingMusicPlayStatisticsInfo = d_2.a(_db, "music_play_statistics_info");
                if (!_infoMusicPlayStatisticsInfo.equals(_existingMusicPlayStatisticsInfo)) {
                    return new i_2.b_2(false, "music_play_statistics_info(com.miroria.wearkid.core.db.entity.MusicPlayStatisticsInfo).\n"
                            + " Expected:\n" + _infoMusicPlayStatisticsInfo + "\n"
                            + " Found:\n" + _existingMusicPlayStatisticsInfo);
                }
                // 4 columns, all NOT NULL, so every boolean is true.
                final HashMap<String, d_2.a_2> _columnsScreenPopInfo = new HashMap<String, d_2.a_2>(4);
                _columnsScreenPopInfo.put("_id", new d_2.a_2("_id", "INTEGER", true, 1, null, 1));
                _columnsScreenPopInfo.put("last_screen_pop_timestamp", new d_2.a_2("last_screen_pop_timestamp", "INTEGER", true, 0, null, 1));
                _columnsScreenPopInfo.put("current_day_begin_timestamp", new d_2.a_2("current_day_begin_timestamp", "INTEGER", true, 0, null, 1));
                _columnsScreenPopInfo.put("last_screen_pop_count", new d_2.a_2("last_screen_pop_count", "INTEGER", true, 0, null, 1));
                final HashSet<d_2.b_2> _foreignKeysScreenPopInfo = new HashSet<d_2.b_2>(0);
                final HashSet<d_2.d_3> _indicesScreenPopInfo = new HashSet<d_2.d_3>(0);
                final d_2 _infoScreenPopInfo = new d_2("screen_pop", _columnsScreenPopInfo, _foreignKeysScreenPopInfo, _indicesScreenPopInfo);
                final d_2 _existingScreenPopInfo = d_2.a(_db, "screen_pop");
                if (!_infoScreenPopInfo.equals(_existingScreenPopInfo)) {
                    return new i_2.b_2(false, "screen_pop(com.miroria.wearkid.core.db.entity.ScreenPopInfo).\n"
                            + " Expected:\n" + _infoScreenPopInfo + "\n"
                            + " Found:\n" + _existingScreenPopInfo);
                }
                // Keyed by the TEXT column id, marked 1, while album_id is a separate NOT NULL
                // INTEGER with no key or index.
                final HashMap<String, d_2.a_2> _columnsAlbumEntity = new HashMap<String, d_2.a_2>(14);
                _columnsAlbumEntity.put("id", new d_2.a_2("id", "TEXT", true, 1, null, 1));
                _columnsAlbumEntity.put("album_id", new d_2.a_2("album_id", "INTEGER", true, 0, null, 1));
                _columnsAlbumEntity.put("album_uid", new d_2.a_2("album_uid", "INTEGER", true, 0, null, 1));
                _columnsAlbumEntity.put("name", new d_2.a_2("name", "TEXT", false, 0, null, 1));
                _columnsAlbumEntity.put("cover_url", new d_2.a_2("cover_url", "TEXT", false, 0, null, 1));
                _columnsAlbumEntity.put("download_time", new d_2.a_2("download_time", "INTEGER", true, 0, null, 1));
                _columnsAlbumEntity.put("intro", new d_2.a_2("intro", "TEXT", false, 0, null, 1));
                _columnsAlbumEntity.put("is_vip", new d_2.a_2("is_vip", "INTEGER", true, 0, null, 1));
                _columnsAlbumEntity.put("pay_type", new d_2.a_2("pay_type", "INTEGER", true, 0, null, 1));
                _columnsAlbumEntity.put("is_paid", new d_2.a_2("is_paid", "INTEGER", true, 0, null, 1));
                _columnsAlbumEntity.put("status", new d_2.a_2("status", "INTEGER", true, 0, null, 1));
                _columnsAlbumEntity.put("source_id", new d_2.a_2("source_id", "INTEGER", true, 0, null, 1));
                _columnsAlbumEntity.put("price", new d_2.a_2("price", "TEXT", false, 0, null, 1));
                _columnsAlbumEntity.put("uid", new d_2.a_2("uid", "TEXT", false, 0, null, 1));
                final HashSet<d_2.b_2> _foreignKeysAlbumEntity = new HashSet<d_2.b_2>(0);
                final HashSet<d_2.d_3> _indicesAlbumEntity = new HashSet<d_2.d_3>(0);
                final d_2 _infoAlbumEntity = new d_2("album_info", _columnsAlbumEntity, _foreignKeysAlbumEntity, _indicesAlbumEntity);
                final d_2 _existingAlbumEntity = d_2.a(_db, "album_info");
                if (!_infoAlbumEntity.equals(_existingAlbumEntity)) {
                    return new i_2.b_2(false, "album_info(com.miroria.wearkid.core.db.entity.AlbumEntity).\n"
                            + " Expected:\n" + _infoAlbumEntity + "\n"
                            + " Found:\n" + _existingAlbumEntity);
                }
                // 17 columns keyed by TEXT id. album_id here has no foreign key to album_info,
                // which matches the empty set below.
                final HashMap<String, d_2.a_2> _columnsTrackEntity = new HashMap<String, d_2.a_2>(17);
                _columnsTrackEntity.put("id", new d_2.a_2("id", "TEXT", true, 1, null, 1));
                _columnsTrackEntity.put("track_id", new d_2.a_2("track_id", "INTEGER", true, 0, null, 1));
                _columnsTrackEntity.put("album_id", new d_2.a_2("album_id", "INTEGER", true, 0, null, 1));
                _columnsTrackEntity.put("download_state", new d_2.a_2("download_state", "INTEGER", true, 0, null, 1));
                _columnsTrackEntity.put("download_priority", new d_2.a_2("download_priority", "INTEGER", true, 0, null, 1));
                _columnsTrackEntity.put("content_length", new d_2.a_2("content_length", "INTEGER", true, 0, null, 1));
                _columnsTrackEntity.put("downloaded_size", new d_2.a_2("downloaded_size", "INTEGER", true, 0, null, 1));
                _columnsTrackEntity.put("download_url", new d_2.a_2("download_url", "TEXT", false, 0, null, 1));
                _columnsTrackEntity.put("saved_file_to_sdcard_path", new d_2.a_2("saved_file_to_sdcard_path", "TEXT", false, 0, null, 1));
                _columnsTrackEntity.put("duration", new d_2.a_2("duration", "INTEGER", true, 0, null, 1));
                _columnsTrackEntity.put("title", new d_2.a_2("title", "TEXT", false, 0, null, 1));
                _columnsTrackEntity.put("episode_no", new d_2.a_2("episode_no", "INTEGER", true, 0, null, 1));
                _columnsTrackEntity.put("download_time", new d_2.a_2("download_time", "INTEGER", true, 0, null, 1));
                _columnsTrackEntity.put("is_try_out", new d_2.a_2("is_try_out", "INTEGER", true, 0, null, 1));
                _columnsTrackEntity.put("type", new d_2.a_2("type", "INTEGER", true, 0, null, 1));
                _columnsTrackEntity.put("status", new d_2.a_2("status", "INTEGER", true, 0, null, 1));
                _columnsTrackEntity.put("uid", new d_2.a_2("uid", "TEXT", false, 0, null, 1));
                final HashSet<d_2.b_2> _foreignKeysTrackEntity = new HashSet<d_2.b_2>(0);
                final HashSet<d_2.d_3> _indicesTrackEntity = new HashSet<d_2.d_3>(0);
                final d_2 _infoTrackEntity = new d_2("track_info", _columnsTrackEntity, _foreignKeysTrackEntity, _indicesTrackEntity);
                final d_2 _existingTrackEntity = d_2.a(_db, "track_info");
                if (!_infoTrackEntity.equals(_existingTrackEntity)) {
                    return new i_2.b_2(false, "track_info(com.miroria.wearkid.core.db.entity.TrackEntity).\n"
                            + " Expected:\n" + _infoTrackEntity + "\n"
                            + " Found:\n" + _existingTrackEntity);
                }
                // 2 columns. module is the TEXT primary key and red_point_ids may be null.
                final HashMap<String, d_2.a_2> _columnsRedPointInfo = new HashMap<String, d_2.a_2>(2);
                _columnsRedPointInfo.put("module", new d_2.a_2("module", "TEXT", true, 1, null, 1));
                _columnsRedPointInfo.put("red_point_ids", new d_2.a_2("red_point_ids", "TEXT", false, 0, null, 1));
                final HashSet<d_2.b_2> _foreignKeysRedPointInfo = new HashSet<d_2.b_2>(0);
                final HashSet<d_2.d_3> _indicesRedPointInfo = new HashSet<d_2.d_3>(0);
                final d_2 _infoRedPointInfo = new d_2("red_point", _columnsRedPointInfo, _foreignKeysRedPointInfo, _indicesRedPointInfo);
                final d_2 _existingRedPointInfo = d_2.a(_db, "red_point");
                if (!_infoRedPointInfo.equals(_existingRedPointInfo)) {
                    return new i_2.b_2(false, "red_point(com.miroria.wearkid.core.db.entity.RedPointInfo).\n"
                            + " Expected:\n" + _infoRedPointInfo + "\n"
                            + " Found:\n" + _existingRedPointInfo);
                }
                // Reached only when all eight tables match their expected shape.
                return new i_2.b_2(true, null);
            }

            @Override
            public void e(b.y.a.b_2 _db) {
                // No work needed.
            }
        }, "724a5e074349faf35be4c51de59cf48a", "846b2c706f1e5402e1ded19b2c07266e");
        // Both values are read from the configuration passed in. Only a null context is rejected,
        // and that happens before any helper is built.
        final Context _context = configuration.b;
        final String _name = configuration.c;
        if (_context == null) {
            throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
        }
        // The callback built above goes into this config, so the create, drop and check steps run
        // through the helper returned here.
        final b.y.a.c_2.b_2 _sqliteConfig = new b.y.a.c_2.b_2(_context, _name, _openCallback);
        final b.y.a.c_2 _helper = configuration.a.a(_sqliteConfig);
        return _helper;
    }

    @Override
    public g_2 e() {
        // Both maps are empty because the schema above creates only plain tables and no views.
        final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
        HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
        // These names must stay the same as the eight tables created in a() and dropped in b(). A
        // table added there but left out here is missing from this list.
        return new g_2(this, _shadowTablesMap, _viewTables, "user_info","history_info","statistics_info","music_play_statistics_info","screen_pop","album_info","track_info","red_point");
    }

    /**
     * Built lazily with double-checked locking. The first check avoids taking the lock once the
     * DAO exists. The second check inside the lock stops two threads that both saw null from each
     * building an instance. Every caller gets the same instance.
     */
    @Override
    public HistoryDao getHistoryDao() {
        if (firstDao != null) {
            return firstDao;
        } else {
            synchronized(this) {
                if(firstDao == null) {
                    firstDao = new HistoryDaoImpl(this);
                }
                return firstDao;
            }
        }
    }

    /**
     * Same double-checked pattern as getHistoryDao, guarded by the same lock on this.
     */
    @Override
    public MusicPlayStatisticsDao getMusicPlayStatisticsDao() {
        if (secondDao != null) {
            return secondDao;
        } else {
            synchronized(this) {
                if(secondDao == null) {
                    secondDao = new MusicPlayStatisticsDaoImpl(this);
                }
                return secondDao;
            }
        }
    }

    /**
     * Same double-checked pattern as getHistoryDao, guarded by the same lock on this.
     */
    @Override
    public RedPointDao getRedPointDao() {
        if (thirdDao != null) {
            return thirdDao;
        } else {
            synchronized(this) {
                if(thirdDao == null) {
                    thirdDao = new RedPointDaoImpl(this);
                }
                return thirdDao;
            }
        }
    }

    /**
     * Same double-checked pattern as getHistoryDao, guarded by the same lock on this.
     */
    @Override
    public ScreenPopDao getScreenPopDao() {
        if (fourthDao != null) {
            return fourthDao;
        } else {
            synchronized(this) {
                if(fourthDao == null) {
                    fourthDao = new ScreenPopDaoImpl(this);
                }
                return fourthDao;
            }
        }
    }

    /**
     * Same double-checked pattern as getHistoryDao, guarded by the same lock on this.
     */
    @Override
    public StatisticsDao getStatisticsDao() {
        if (fifthDao != null) {
            return fifthDao;
        } else {
            synchronized(this) {
                if(fifthDao == null) {
                    fifthDao = new StatisticsDaoImpl(this);
                }
                return fifthDao;
            }
        }
    }

    /**
     * Same double-checked pattern as getHistoryDao, guarded by the same lock on this. The instance
     * is built from UserInfoDaoImpl.
     */
    @Override
    public UserInfoDao getUserInfoDao() {
        if (sixthDao != null) {
            return sixthDao;
        } else {
            synchronized(this) {
                if(sixthDao == null) {
                    sixthDao = new UserInfoDaoImpl(this);
                }
                return sixthDao;
            }
        }
    }
}
