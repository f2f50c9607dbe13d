/*
 * Keeps one SQLite schema of eight tables in step across five places: createAllTables,
 * dropAllTables, onValidateSchema, createInvalidationTracker and clearAllTables each name the same
 * tables, so a table or column added to one must be added to the rest. The chain runs from
 * createOpenHelper, which wraps a RoomOpenHelper.Delegate in a SupportSQLiteOpenHelper made by the
 * configuration's factory. When that helper first opens the file, the delegate creates or checks
 * the tables, and onOpen stores the live handle in mDatabase and starts the invalidation tracker.
 * The DAO getters share the monitor of this instance and cache each object in a volatile field, so
 * every caller gets the same DAO for a given getter.
 */
package com.miroria.wearkid.core.db;

import android.content.Context;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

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
 * Room-style database for eight tables. createOpenHelper builds the open helper that creates,
 * drops and checks the schema, createInvalidationTracker lists the tables, and each DAO getter
 * builds its instance once on first use.
 */
public final class WearDB_Impl extends WearDB {
    /**
     * Null until getStatisticsDao first runs, then holds one HistoryDaoImpl for the life of this
     * database. Being volatile lets the lock-free read in the getter see a fully built object once
     * another thread has stored it under the lock.
     */
    public volatile HistoryDao firstDao;

    /**
     * Filled once by getRedPointDao with a MusicPlayStatisticsDaoImpl; volatile for the same
     * lock-free first read as firstDao.
     */
    public volatile MusicPlayStatisticsDao secondDao;

    /**
     * Filled once by redPointDao with a RedPointDaoImpl.
     */
    public volatile RedPointDao thirdDao;

    /**
     * Filled once by screenPopDao with a ScreenPopDaoImpl.
     */
    public volatile ScreenPopDao fourthDao;

    /**
     * Filled once by getUserDao with a StatisticsDaoImpl.
     */
    public volatile StatisticsDao fifthDao;

    /**
     * Filled once by getHistoryDao with a UserInfoDaoImpl.
     */
    public volatile UserInfoDao sixthDao;

    public volatile AlbumDao albumDao;

    public volatile TrackDao trackDao;

    /**
     * Only builds the helper object; no file is touched here. The delegate's methods run later,
     * when the returned helper is first asked for a database, and that is when tables are created
     * or checked.
     */
    @Override
    public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        // The two strings after this callback go to the helper with it. The first is the same
        // literal that createAllTables() writes into room_master_table, so changing one without the
        // other makes them differ.
        final RoomOpenHelper _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(9) {
            // Creates all eight tables. Every statement uses IF NOT EXISTS, so a rerun on a file
            // that already holds some of them skips those tables instead of failing. Any column
            // change here needs the same change in onValidateSchema(), or the check there reports a
            // mismatch.
            @Override
            public void createAllTables(SupportSQLiteDatabase _db) {
                // Each NOT NULL column here must carry true as the third argument of its
                // TableInfo.Column in onValidateSchema, and each bare column false. For example,
                // `sex INTEGER NOT NULL` is matched by Column("sex", "INTEGER", true, 0, null, 1),
                // and `user_name TEXT` by Column("user_name", "TEXT", false, 0, null, 1).
                _db.execSQL("CREATE TABLE IF NOT EXISTS `user_info` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `user_name` TEXT, `sex` INTEGER NOT NULL, `birthday_time` TEXT, `age_group_id` TEXT, `uid` TEXT, `baby_id` TEXT, `baby_icon` TEXT, `access_token` TEXT, `token_create_time` INTEGER NOT NULL, `refresh_token` TEXT, `expires_in` INTEGER NOT NULL, `cookie` TEXT, `cookie_create_time` INTEGER NOT NULL, `is_vip` INTEGER NOT NULL, `expiry_time` TEXT, `age` INTEGER NOT NULL)");
                // AUTOINCREMENT on _id means SQLite never reuses a deleted row's id in this table,
                // so ids keep rising even after rows are removed.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `history_info` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `baby_id` TEXT, `uid` TEXT, `originAlbumId` TEXT, `track_id` TEXT, `played_secs` INTEGER NOT NULL, `started_at` INTEGER NOT NULL, `end_at` INTEGER NOT NULL, `play_type` INTEGER NOT NULL, `name` TEXT, `albumName` TEXT, `duration` INTEGER NOT NULL, `is_end` INTEGER NOT NULL)");
                _db.execSQL("CREATE TABLE IF NOT EXISTS `statistics_info` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `originAlbumId` TEXT, `track_id` TEXT, `played_secs` INTEGER NOT NULL, `started_at` INTEGER NOT NULL, `end_at` INTEGER NOT NULL, `play_type` INTEGER NOT NULL, `name` TEXT, `albumName` TEXT, `xyOSQueryId` TEXT, `business_type` INTEGER NOT NULL)");
                // Keyed on the time value itself, with no _id column. Each distinct time holds at
                // most one row, and a second insert with the same time breaks the key unless the
                // DAO's insert replaces.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `music_play_statistics_info` (`time` INTEGER NOT NULL, `second` INTEGER NOT NULL, `user_play_duration` INTEGER NOT NULL, PRIMARY KEY(`time`))");
                _db.execSQL("CREATE TABLE IF NOT EXISTS `screen_pop` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `last_screen_pop_timestamp` INTEGER NOT NULL, `current_day_begin_timestamp` INTEGER NOT NULL, `last_screen_pop_count` INTEGER NOT NULL)");
                // The text id is declared NOT NULL in so many words because SQLite otherwise
                // accepts NULL in a primary key that is not an INTEGER PRIMARY KEY. track_info
                // below follows the same pattern.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `album_info` (`id` TEXT NOT NULL, `album_id` INTEGER NOT NULL, `album_uid` INTEGER NOT NULL, `name` TEXT, `cover_url` TEXT, `download_time` INTEGER NOT NULL, `intro` TEXT, `is_vip` INTEGER NOT NULL, `pay_type` INTEGER NOT NULL, `is_paid` INTEGER NOT NULL, `status` INTEGER NOT NULL, `source_id` INTEGER NOT NULL, `price` TEXT, `uid` TEXT, PRIMARY KEY(`id`))");
                _db.execSQL("CREATE TABLE IF NOT EXISTS `track_info` (`id` TEXT NOT NULL, `track_id` INTEGER NOT NULL, `album_id` INTEGER NOT NULL, `download_state` INTEGER NOT NULL, `download_priority` INTEGER NOT NULL, `content_length` INTEGER NOT NULL, `downloaded_size` INTEGER NOT NULL, `download_url` TEXT, `saved_file_to_sdcard_path` TEXT, `duration` INTEGER NOT NULL, `title` TEXT, `episode_no` INTEGER NOT NULL, `download_time` INTEGER NOT NULL, `is_try_out` INTEGER NOT NULL, `type` INTEGER NOT NULL, `status` INTEGER NOT NULL, `uid` TEXT, PRIMARY KEY(`id`))");
                // One row per module string, which is the whole primary key; red_point_ids may be
                // NULL.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `red_point` (`module` TEXT NOT NULL, `red_point_ids` TEXT, PRIMARY KEY(`module`))");
                // The bookkeeping table is made after the eight data tables, and dropAllTables
                // never drops it, so it outlives a rebuild of the schema.
                _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // INSERT OR REPLACE on the fixed id 42 keeps a single row, so rerunning
                // createAllTables overwrites the hash instead of adding a second row.
                _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '724a5e074349faf35be4c51de59cf48a')");
            }

            // Drops the eight data tables in the same order they are created; IF EXISTS lets it
            // run on a file where some are already gone. room_master_table is left in place, and
            // its row is rewritten the next time createAllTables runs.
            @Override
            public void dropAllTables(SupportSQLiteDatabase _db) {
                _db.execSQL("DROP TABLE IF EXISTS `user_info`");
                _db.execSQL("DROP TABLE IF EXISTS `history_info`");
                _db.execSQL("DROP TABLE IF EXISTS `statistics_info`");
                _db.execSQL("DROP TABLE IF EXISTS `music_play_statistics_info`");
                _db.execSQL("DROP TABLE IF EXISTS `screen_pop`");
                _db.execSQL("DROP TABLE IF EXISTS `album_info`");
                _db.execSQL("DROP TABLE IF EXISTS `track_info`");
                _db.execSQL("DROP TABLE IF EXISTS `red_point`");
                // The callback walk happens after every DROP has run, so a null entry raises
                // NullPointerException with the tables already gone.
                if (WearDB_Impl.this.mCallbacks != null) {
                    for (int _i = 0, _size = WearDB_Impl.this.mCallbacks.size(); _i < _size; _i++) {
                        // Registered callbacks do nothing on this event; only null entries are rejected.
                        if (WearDB_Impl.this.mCallbacks.get(_i) == null) {
                            throw new NullPointerException();
                        }
                    }
                }
            }

            // Table creation itself happens in createAllTables; this hook only walks the
            // registered callbacks and rejects a null entry.
            @Override
            public void onCreate(SupportSQLiteDatabase _db) {
                if (WearDB_Impl.this.mCallbacks != null) {
                    for (int _i = 0, _size = WearDB_Impl.this.mCallbacks.size(); _i < _size; _i++) {
                        if (WearDB_Impl.this.mCallbacks.get(_i) == null) {
                            throw new NullPointerException();
                        }
                    }
                }
            }

            @Override
            public void onOpen(SupportSQLiteDatabase _db) {
                // mDatabase is set before the tracker is set up, and both happen before the
                // callback walk, so a null callback that throws still leaves the handle stored and
                // the tracker started on this same connection.
                WearDB_Impl.this.mDatabase = _db;
                WearDB_Impl.this.internalInitInvalidationTracker(_db);
                if (WearDB_Impl.this.mCallbacks != null) {
                    for (int _i = 0, _size = WearDB_Impl.this.mCallbacks.size(); _i < _size; _i++) {
                        if (WearDB_Impl.this.mCallbacks.get(_i) == null) {
                            throw new NullPointerException();
                        }
                    }
                }
            }

            // Runs before any migration step on this handle; the helper is called only with the
            // database it is about to migrate.
            @Override
            public void onPreMigrate(SupportSQLiteDatabase _db) {
                DBUtil.dropFtsSyncTriggers(_db);
            }

            // Rebuilds the expected shape of each table and compares it with what the file holds.
            // It returns at the first table that differs, so later tables go unchecked in that
            // call. The table order here follows the CREATE order in createAllTables().
            @Override
            public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
                // The Column arguments are name, declared type, not-null flag, position in the
                // primary key (0 for none), default value and the source flag. For example, _id is
                // INTEGER, not null, and position 1 of the key, which matches `_id INTEGER PRIMARY
                // KEY AUTOINCREMENT NOT NULL`. The map's initial size, 17, equals the column
                // count.
                final HashMap<String, TableInfo.Column> _columnsUserInfo = new HashMap<String, TableInfo.Column>(17);
                _columnsUserInfo.put("_id", new TableInfo.Column("_id", "INTEGER", true, 1, null, 1));
                _columnsUserInfo.put("user_name", new TableInfo.Column("user_name", "TEXT", false, 0, null, 1));
                _columnsUserInfo.put("sex", new TableInfo.Column("sex", "INTEGER", true, 0, null, 1));
                _columnsUserInfo.put("birthday_time", new TableInfo.Column("birthday_time", "TEXT", false, 0, null, 1));
                _columnsUserInfo.put("age_group_id", new TableInfo.Column("age_group_id", "TEXT", false, 0, null, 1));
                _columnsUserInfo.put("uid", new TableInfo.Column("uid", "TEXT", false, 0, null, 1));
                _columnsUserInfo.put("baby_id", new TableInfo.Column("baby_id", "TEXT", false, 0, null, 1));
                _columnsUserInfo.put("baby_icon", new TableInfo.Column("baby_icon", "TEXT", false, 0, null, 1));
                _columnsUserInfo.put("access_token", new TableInfo.Column("access_token", "TEXT", false, 0, null, 1));
                _columnsUserInfo.put("token_create_time", new TableInfo.Column("token_create_time", "INTEGER", true, 0, null, 1));
                _columnsUserInfo.put("refresh_token", new TableInfo.Column("refresh_token", "TEXT", false, 0, null, 1));
                _columnsUserInfo.put("expires_in", new TableInfo.Column("expires_in", "INTEGER", true, 0, null, 1));
                _columnsUserInfo.put("cookie", new TableInfo.Column("cookie", "TEXT", false, 0, null, 1));
                _columnsUserInfo.put("cookie_create_time", new TableInfo.Column("cookie_create_time", "INTEGER", true, 0, null, 1));
                _columnsUserInfo.put("is_vip", new TableInfo.Column("is_vip", "INTEGER", true, 0, null, 1));
                _columnsUserInfo.put("expiry_time", new TableInfo.Column("expiry_time", "TEXT", false, 0, null, 1));
                _columnsUserInfo.put("age", new TableInfo.Column("age", "INTEGER", true, 0, null, 1));
                // Both sets are empty because the CREATE statement declares no foreign keys or
                // indices for user_info; the other seven tables follow the same pattern.
                final HashSet<TableInfo.ForeignKey> _foreignKeysUserInfo = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesUserInfo = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoUserInfo = new TableInfo("user_info", _columnsUserInfo, _foreignKeysUserInfo, _indicesUserInfo);
                // Reads the table as it stands in the file. Any column whose type, nullness or key
                // position differs from the map above makes the equals below fail.
                final TableInfo _existingUserInfo = TableInfo.read(_db, "user_info");
                if (!_infoUserInfo.equals(_existingUserInfo)) {
                    // The message names the table and its entity class and prints the expected and
                    // found shapes one after the other, so the differing column can be spotted by
                    // comparing the two blocks.
                    return new RoomOpenHelper.ValidationResult(false, "user_info(com.miroria.wearkid.core.db.entity.UserInfo).\n"
                            + " Expected:\n" + _infoUserInfo + "\n"
                            + " Found:\n" + _existingUserInfo);
                }
                // history_info has 13 columns, and _id is again position 1 of the key. Keep this
                // map in step with the CREATE for history_info above.
                final HashMap<String, TableInfo.Column> _columnsHistoryInfo = new HashMap<String, TableInfo.Column>(13);
                _columnsHistoryInfo.put("_id", new TableInfo.Column("_id", "INTEGER", true, 1, null, 1));
                _columnsHistoryInfo.put("baby_id", new TableInfo.Column("baby_id", "TEXT", false, 0, null, 1));
                _columnsHistoryInfo.put("uid", new TableInfo.Column("uid", "TEXT", false, 0, null, 1));
                _columnsHistoryInfo.put("originAlbumId", new TableInfo.Column("originAlbumId", "TEXT", false, 0, null, 1));
                _columnsHistoryInfo.put("track_id", new TableInfo.Column("track_id", "TEXT", false, 0, null, 1));
                _columnsHistoryInfo.put("played_secs", new TableInfo.Column("played_secs", "INTEGER", true, 0, null, 1));
                _columnsHistoryInfo.put("started_at", new TableInfo.Column("started_at", "INTEGER", true, 0, null, 1));
                _columnsHistoryInfo.put("end_at", new TableInfo.Column("end_at", "INTEGER", true, 0, null, 1));
                _columnsHistoryInfo.put("play_type", new TableInfo.Column("play_type", "INTEGER", true, 0, null, 1));
                _columnsHistoryInfo.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, 1));
                _columnsHistoryInfo.put("albumName", new TableInfo.Column("albumName", "TEXT", false, 0, null, 1));
                _columnsHistoryInfo.put("duration", new TableInfo.Column("duration", "INTEGER", true, 0, null, 1));
                _columnsHistoryInfo.put("is_end", new TableInfo.Column("is_end", "INTEGER", true, 0, null, 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysHistoryInfo = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesHistoryInfo = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoHistoryInfo = new TableInfo("history_info", _columnsHistoryInfo, _foreignKeysHistoryInfo, _indicesHistoryInfo);
                final TableInfo _existingHistoryInfo = TableInfo.read(_db, "history_info");
                if (!_infoHistoryInfo.equals(_existingHistoryInfo)) {
                    return new RoomOpenHelper.ValidationResult(false, "history_info(com.miroria.wearkid.core.db.entity.HistoryInfo).\n"
                            + " Expected:\n" + _infoHistoryInfo + "\n"
                            + " Found:\n" + _existingHistoryInfo);
                }
                // statistics_info has 11 columns. It shares several column names with history_info
                // but has no baby_id, uid, duration or is_end, and adds xyOSQueryId and
                // business_type.
                final HashMap<String, TableInfo.Column> _columnsStatisticsInfo = new HashMap<String, TableInfo.Column>(11);
                _columnsStatisticsInfo.put("_id", new TableInfo.Column("_id", "INTEGER", true, 1, null, 1));
                _columnsStatisticsInfo.put("originAlbumId", new TableInfo.Column("originAlbumId", "TEXT", false, 0, null, 1));
                _columnsStatisticsInfo.put("track_id", new TableInfo.Column("track_id", "TEXT", false, 0, null, 1));
                _columnsStatisticsInfo.put("played_secs", new TableInfo.Column("played_secs", "INTEGER", true, 0, null, 1));
                _columnsStatisticsInfo.put("started_at", new TableInfo.Column("started_at", "INTEGER", true, 0, null, 1));
                _columnsStatisticsInfo.put("end_at", new TableInfo.Column("end_at", "INTEGER", true, 0, null, 1));
                _columnsStatisticsInfo.put("play_type", new TableInfo.Column("play_type", "INTEGER", true, 0, null, 1));
                _columnsStatisticsInfo.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, 1));
                _columnsStatisticsInfo.put("albumName", new TableInfo.Column("albumName", "TEXT", false, 0, null, 1));
                _columnsStatisticsInfo.put("xyOSQueryId", new TableInfo.Column("xyOSQueryId", "TEXT", false, 0, null, 1));
                _columnsStatisticsInfo.put("business_type", new TableInfo.Column("business_type", "INTEGER", true, 0, null, 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysStatisticsInfo = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesStatisticsInfo = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoStatisticsInfo = new TableInfo("statistics_info", _columnsStatisticsInfo, _foreignKeysStatisticsInfo, _indicesStatisticsInfo);
                final TableInfo _existingStatisticsInfo = TableInfo.read(_db, "statistics_info");
                if (!_infoStatisticsInfo.equals(_existingStatisticsInfo)) {
                    return new RoomOpenHelper.ValidationResult(false, "statistics_info(com.miroria.wearkid.core.db.entity.StatisticsInfo).\n"
                            + " Expected:\n" + _infoStatisticsInfo + "\n"
                            + " Found:\n" + _existingStatisticsInfo);
                }
                // Here time, not _id, is key position 1, matching `PRIMARY KEY(time)` in the
                // CREATE for this table.
                final HashMap<String, TableInfo.Column> _columnsMusicPlayStatisticsInfo = new HashMap<String, TableInfo.Column>(3);
                _columnsMusicPlayStatisticsInfo.put("time", new TableInfo.Column("time", "INTEGER", true, 1, null, 1));
                _columnsMusicPlayStatisticsInfo.put("second", new TableInfo.Column("second", "INTEGER", true, 0, null, 1));
                _columnsMusicPlayStatisticsInfo.put("user_play_duration", new TableInfo.Column("user_play_duration", "INTEGER", true, 0, null, 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysMusicPlayStatisticsInfo = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesMusicPlayStatisticsInfo = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoMusicPlayStatisticsInfo = new TableInfo("music_play_statistics_info", _columnsMusicPlayStatisticsInfo, _foreignKeysMusicPlayStatisticsInfo, _indicesMusicPlayStatisticsInfo);
                final TableInfo _existingMusicPlayStatisticsInfo = TableInfo.read(_db, "music_play_statistics_info");
                if (!_infoMusicPlayStatisticsInfo.equals(_existingMusicPlayStatisticsInfo)) {
                    return new RoomOpenHelper.ValidationResult(false, "music_play_statistics_info(com.miroria.wearkid.core.db.entity.MusicPlayStatisticsInfo).\n"
                            + " Expected:\n" + _infoMusicPlayStatisticsInfo + "\n"
                            + " Found:\n" + _existingMusicPlayStatisticsInfo);
                }
                // screen_pop has four columns, all INTEGER and not null.
                final HashMap<String, TableInfo.Column> _columnsScreenPopInfo = new HashMap<String, TableInfo.Column>(4);
                _columnsScreenPopInfo.put("_id", new TableInfo.Column("_id", "INTEGER", true, 1, null, 1));
                _columnsScreenPopInfo.put("last_screen_pop_timestamp", new TableInfo.Column("last_screen_pop_timestamp", "INTEGER", true, 0, null, 1));
                _columnsScreenPopInfo.put("current_day_begin_timestamp", new TableInfo.Column("current_day_begin_timestamp", "INTEGER", true, 0, null, 1));
                _columnsScreenPopInfo.put("last_screen_pop_count", new TableInfo.Column("last_screen_pop_count", "INTEGER", true, 0, null, 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysScreenPopInfo = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesScreenPopInfo = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoScreenPopInfo = new TableInfo("screen_pop", _columnsScreenPopInfo, _foreignKeysScreenPopInfo, _indicesScreenPopInfo);
                final TableInfo _existingScreenPopInfo = TableInfo.read(_db, "screen_pop");
                if (!_infoScreenPopInfo.equals(_existingScreenPopInfo)) {
                    return new RoomOpenHelper.ValidationResult(false, "screen_pop(com.miroria.wearkid.core.db.entity.ScreenPopInfo).\n"
                            + " Expected:\n" + _infoScreenPopInfo + "\n"
                            + " Found:\n" + _existingScreenPopInfo);
                }
                // The key column id is TEXT, not null, and position 1, matching `id TEXT NOT NULL
                // ... PRIMARY KEY(id)`. The other INTEGER columns are all not null, and the TEXT
                // ones are nullable.
                final HashMap<String, TableInfo.Column> _columnsAlbumEntity = new HashMap<String, TableInfo.Column>(14);
                _columnsAlbumEntity.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, 1));
                _columnsAlbumEntity.put("album_id", new TableInfo.Column("album_id", "INTEGER", true, 0, null, 1));
                _columnsAlbumEntity.put("album_uid", new TableInfo.Column("album_uid", "INTEGER", true, 0, null, 1));
                _columnsAlbumEntity.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, 1));
                _columnsAlbumEntity.put("cover_url", new TableInfo.Column("cover_url", "TEXT", false, 0, null, 1));
                _columnsAlbumEntity.put("download_time", new TableInfo.Column("download_time", "INTEGER", true, 0, null, 1));
                _columnsAlbumEntity.put("intro", new TableInfo.Column("intro", "TEXT", false, 0, null, 1));
                _columnsAlbumEntity.put("is_vip", new TableInfo.Column("is_vip", "INTEGER", true, 0, null, 1));
                _columnsAlbumEntity.put("pay_type", new TableInfo.Column("pay_type", "INTEGER", true, 0, null, 1));
                _columnsAlbumEntity.put("is_paid", new TableInfo.Column("is_paid", "INTEGER", true, 0, null, 1));
                _columnsAlbumEntity.put("status", new TableInfo.Column("status", "INTEGER", true, 0, null, 1));
                _columnsAlbumEntity.put("source_id", new TableInfo.Column("source_id", "INTEGER", true, 0, null, 1));
                _columnsAlbumEntity.put("price", new TableInfo.Column("price", "TEXT", false, 0, null, 1));
                _columnsAlbumEntity.put("uid", new TableInfo.Column("uid", "TEXT", false, 0, null, 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysAlbumEntity = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesAlbumEntity = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoAlbumEntity = new TableInfo("album_info", _columnsAlbumEntity, _foreignKeysAlbumEntity, _indicesAlbumEntity);
                final TableInfo _existingAlbumEntity = TableInfo.read(_db, "album_info");
                if (!_infoAlbumEntity.equals(_existingAlbumEntity)) {
                    return new RoomOpenHelper.ValidationResult(false, "album_info(com.miroria.wearkid.core.db.entity.AlbumEntity).\n"
                            + " Expected:\n" + _infoAlbumEntity + "\n"
                            + " Found:\n" + _existingAlbumEntity);
                }
                // Same text-key layout as album_info, with 17 columns; track_id and album_id are
                // INTEGER here, while the columns of the same names in history_info and
                // statistics_info are TEXT.
                final HashMap<String, TableInfo.Column> _columnsTrackEntity = new HashMap<String, TableInfo.Column>(17);
                _columnsTrackEntity.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, 1));
                _columnsTrackEntity.put("track_id", new TableInfo.Column("track_id", "INTEGER", true, 0, null, 1));
                _columnsTrackEntity.put("album_id", new TableInfo.Column("album_id", "INTEGER", true, 0, null, 1));
                _columnsTrackEntity.put("download_state", new TableInfo.Column("download_state", "INTEGER", true, 0, null, 1));
                _columnsTrackEntity.put("download_priority", new TableInfo.Column("download_priority", "INTEGER", true, 0, null, 1));
                _columnsTrackEntity.put("content_length", new TableInfo.Column("content_length", "INTEGER", true, 0, null, 1));
                _columnsTrackEntity.put("downloaded_size", new TableInfo.Column("downloaded_size", "INTEGER", true, 0, null, 1));
                _columnsTrackEntity.put("download_url", new TableInfo.Column("download_url", "TEXT", false, 0, null, 1));
                _columnsTrackEntity.put("saved_file_to_sdcard_path", new TableInfo.Column("saved_file_to_sdcard_path", "TEXT", false, 0, null, 1));
                _columnsTrackEntity.put("duration", new TableInfo.Column("duration", "INTEGER", true, 0, null, 1));
                _columnsTrackEntity.put("title", new TableInfo.Column("title", "TEXT", false, 0, null, 1));
                _columnsTrackEntity.put("episode_no", new TableInfo.Column("episode_no", "INTEGER", true, 0, null, 1));
                _columnsTrackEntity.put("download_time", new TableInfo.Column("download_time", "INTEGER", true, 0, null, 1));
                _columnsTrackEntity.put("is_try_out", new TableInfo.Column("is_try_out", "INTEGER", true, 0, null, 1));
                _columnsTrackEntity.put("type", new TableInfo.Column("type", "INTEGER", true, 0, null, 1));
                _columnsTrackEntity.put("status", new TableInfo.Column("status", "INTEGER", true, 0, null, 1));
                _columnsTrackEntity.put("uid", new TableInfo.Column("uid", "TEXT", false, 0, null, 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysTrackEntity = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesTrackEntity = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoTrackEntity = new TableInfo("track_info", _columnsTrackEntity, _foreignKeysTrackEntity, _indicesTrackEntity);
                final TableInfo _existingTrackEntity = TableInfo.read(_db, "track_info");
                if (!_infoTrackEntity.equals(_existingTrackEntity)) {
                    return new RoomOpenHelper.ValidationResult(false, "track_info(com.miroria.wearkid.core.db.entity.TrackEntity).\n"
                            + " Expected:\n" + _infoTrackEntity + "\n"
                            + " Found:\n" + _existingTrackEntity);
                }
                // Two columns: module is the not-null TEXT key at position 1, and red_point_ids is
                // nullable.
                final HashMap<String, TableInfo.Column> _columnsRedPointInfo = new HashMap<String, TableInfo.Column>(2);
                _columnsRedPointInfo.put("module", new TableInfo.Column("module", "TEXT", true, 1, null, 1));
                _columnsRedPointInfo.put("red_point_ids", new TableInfo.Column("red_point_ids", "TEXT", false, 0, null, 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysRedPointInfo = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesRedPointInfo = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoRedPointInfo = new TableInfo("red_point", _columnsRedPointInfo, _foreignKeysRedPointInfo, _indicesRedPointInfo);
                final TableInfo _existingRedPointInfo = TableInfo.read(_db, "red_point");
                if (!_infoRedPointInfo.equals(_existingRedPointInfo)) {
                    return new RoomOpenHelper.ValidationResult(false, "red_point(com.miroria.wearkid.core.db.entity.RedPointInfo).\n"
                            + " Expected:\n" + _infoRedPointInfo + "\n"
                            + " Found:\n" + _existingRedPointInfo);
                }
                // Reached only when all eight tables compared equal; the message is null because
                // there is nothing to report.
                return new RoomOpenHelper.ValidationResult(true, null);
            }

            // Nothing runs after a migration, unlike onPreMigrate, which acts before one.
            @Override
            public void onPostMigrate(SupportSQLiteDatabase _db) {
                // No work needed.
            }
        }, "724a5e074349faf35be4c51de59cf48a", "846b2c706f1e5402e1ded19b2c07266e");
        final Context _context = configuration.context;
        final String _name = configuration.name;
        // A null context is rejected before any helper or configuration object is built, so no
        // partial state is left behind.
        if (_context == null) {
            throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
        }
        // The name is passed through unchanged; with the Android SQLite open helper, a null name
        // gives an in-memory database instead of a file.
        final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(_context).name(_name).callback(_openCallback).build();
        // The factory comes from the configuration, so the SQLite implementation behind the helper
        // is chosen by whoever built that configuration, not by this class.
        final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
        return _helper;
    }

    @Override
    public InvalidationTracker createInvalidationTracker() {
        // Both maps are empty, so the tracker treats only the eight plain tables listed below,
        // with no shadow tables or views mapped to them.
        final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
        HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
        // These names must stay the same as the eight tables created in createAllTables() and
        // dropped in dropAllTables(). A table added there but left out here is missing from this
        // list.
        return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "user_info","history_info","statistics_info","music_play_statistics_info","screen_pop","album_info","track_info","red_point");
    }

    // Room requires this of every database; it empties each table in one transaction.
    @Override
    public void clearAllTables() {
        // Checked first, before the database is opened, so a call on the main thread fails before
        // any table is touched.
        assertNotMainThread();
        // Getting the writable database can be the first open of the file, in which case the
        // delegate's create or validate and onOpen steps run here before any DELETE.
        final SupportSQLiteDatabase _db = getOpenHelper().getWritableDatabase();
        try {
            // The transaction is begun inside the try, so endTransaction in finally always runs.
            // If any DELETE throws, setTransactionSuccessful is skipped and all eight deletes are
            // undone together.
            beginTransaction();
            // No table declares foreign keys, so the order of these deletes does not matter.
            // DELETE does not reset AUTOINCREMENT counters: if the highest _id in user_info was 7,
            // the next row inserted after clearing gets 8.
            _db.execSQL("DELETE FROM `user_info`");
            _db.execSQL("DELETE FROM `history_info`");
            _db.execSQL("DELETE FROM `statistics_info`");
            _db.execSQL("DELETE FROM `music_play_statistics_info`");
            _db.execSQL("DELETE FROM `screen_pop`");
            _db.execSQL("DELETE FROM `album_info`");
            _db.execSQL("DELETE FROM `track_info`");
            _db.execSQL("DELETE FROM `red_point`");
            // Marks the work for commit only after all eight DELETEs have succeeded.
            setTransactionSuccessful();
        } finally {
            endTransaction();
        }
    }

    /**
     * Double-checked lazy build. The first check reads the volatile field without locking, so most
     * calls return at once. Callers that see null take the lock on this and check again, so when
     * two threads race, the first to get the lock builds the HistoryDaoImpl and the second returns
     * that same object.
     */
    @Override
    public HistoryDao getStatisticsDao() {
        if (firstDao != null) {
            return firstDao;
        } else {
            synchronized(this) {
                // Without this second check, a thread that waited on the lock would build a second
                // instance and overwrite the first.
                if(firstDao == null) {
                    firstDao = new HistoryDaoImpl(this);
                }
                // Returned while still holding the lock, so the caller gets the value this thread
                // just stored or found.
                return firstDao;
            }
        }
    }

    /**
     * Same double-checked pattern as getStatisticsDao, guarded by the same lock on this.
     */
    @Override
    public MusicPlayStatisticsDao getRedPointDao() {
        if (secondDao != null) {
            return secondDao;
        } else {
            synchronized(this) {
                if(secondDao == null) {
                    // Builds a MusicPlayStatisticsDaoImpl bound to this database, stored in
                    // secondDao.
                    secondDao = new MusicPlayStatisticsDaoImpl(this);
                }
                return secondDao;
            }
        }
    }

    /**
     * Same double-checked pattern as getStatisticsDao, guarded by the same lock on this.
     */
    @Override
    public RedPointDao redPointDao() {
        if (thirdDao != null) {
            return thirdDao;
        } else {
            synchronized(this) {
                if(thirdDao == null) {
                    // Builds a RedPointDaoImpl bound to this database, stored in thirdDao.
                    thirdDao = new RedPointDaoImpl(this);
                }
                return thirdDao;
            }
        }
    }

    /**
     * Same double-checked pattern as getStatisticsDao, guarded by the same lock on this.
     */
    @Override
    public ScreenPopDao screenPopDao() {
        if (fourthDao != null) {
            return fourthDao;
        } else {
            synchronized(this) {
                if(fourthDao == null) {
                    // Builds a ScreenPopDaoImpl bound to this database, stored in fourthDao.
                    fourthDao = new ScreenPopDaoImpl(this);
                }
                return fourthDao;
            }
        }
    }

    /**
     * Same double-checked pattern as getStatisticsDao, guarded by the same lock on this.
     */
    @Override
    public StatisticsDao getUserDao() {
        if (fifthDao != null) {
            return fifthDao;
        } else {
            synchronized(this) {
                if(fifthDao == null) {
                    // The object built here is a StatisticsDaoImpl, as the declared return type
                    // StatisticsDao requires.
                    fifthDao = new StatisticsDaoImpl(this);
                }
                return fifthDao;
            }
        }
    }

    /**
     * Same double-checked pattern as getStatisticsDao, guarded by the same lock on this. The
     * instance is built from UserInfoDaoImpl.
     */
    @Override
    public UserInfoDao getHistoryDao() {
        if (sixthDao != null) {
            return sixthDao;
        } else {
            synchronized(this) {
                if(sixthDao == null) {
                    // Every getter builds its DAO with this database instance, so all the DAOs
                    // share one open helper and one invalidation tracker.
                    sixthDao = new UserInfoDaoImpl(this);
                }
                return sixthDao;
            }
        }
    }
}
