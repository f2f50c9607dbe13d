/*
 * Holds the app's process-wide Room database file, wear_info2, together with the migrations that
 * step its schema from version 1 through 9. getInstance creates one instance lazily under a class
 * lock. buildDatabase assembles a DatabaseConfiguration by hand, with the migrations, an I/O
 * executor and a journal mode chosen from the device's RAM class. It then loads WearDB_Impl by
 * reflection and initialises it. Each Migration runs raw SQL when Room opens an older file. Tables
 * whose column types change are rebuilt by create, copy, drop and rename, because SQLite's ALTER
 * TABLE cannot change a column's type.
 */
package com.miroria.wearkid.core.db;

import android.app.ActivityManager;
import android.content.Context;

import androidx.room.RoomDatabase;

import app.db.dao.HistoryDao;
import app.db.dao.MusicPlayStatisticsDao;
import app.db.dao.RedPointDao;
import app.db.dao.ScreenPopDao;
import app.db.dao.StatisticsDao;
import com.miroria.wearkid.core.db.dao.UserInfoDao;
import app.context.ContextUtils;

import androidx.room.DatabaseConfiguration;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.framework.FrameworkSQLiteOpenHelperFactory;

import app.executor.AppExecutors;

import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.Executor;

public abstract class WearDB extends RoomDatabase {

    /**
     * volatile so that a thread which sees a non-null reference also sees the fully built database
     * from the double-checked lock below.
     */
    public static volatile WearDB instance;

    /**
     * Double-checked locking: the unsynchronised read makes later calls cheap, and the second
     * check inside the lock stops two threads that both saw null from building two databases.
     */
    public static WearDB getInstance() {
        if (instance == null) {
            synchronized (WearDB.class) {
                if (instance == null) {
                    instance = buildDatabase();
                }
            }
        }
        return instance;
    }

    /**
     * The loaded subclass implements these abstract accessors. Each returns the type declared here
     * whatever its name says, so getHistoryDao yields a UserInfoDao and getRedPointDao a
     * MusicPlayStatisticsDao.
     */
    public abstract StatisticsDao getUserDao();
    public abstract UserInfoDao getHistoryDao();
    public abstract HistoryDao getStatisticsDao();
    public abstract MusicPlayStatisticsDao getRedPointDao();
    public abstract ScreenPopDao screenPopDao();
    public abstract RedPointDao redPointDao();

    /**
     * Version 1 to 2 adds statistics_info and music_play_statistics_info; IF NOT EXISTS lets it
     * run on a file that already has them.
     */
    public static final Migration MIGRATION_1_2 = new Migration(1, 2) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            database.execSQL("CREATE TABLE IF NOT EXISTS `statistics_info` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `originAlbumId` INTEGER NOT NULL, `track_id` TEXT, `played_secs` INTEGER NOT NULL, `started_at` INTEGER NOT NULL, `end_at` INTEGER NOT NULL, `play_type` INTEGER NOT NULL, `name` TEXT, `albumName` TEXT)");
            database.execSQL("CREATE TABLE IF NOT EXISTS `music_play_statistics_info` (`time` INTEGER NOT NULL, `second` INTEGER NOT NULL, PRIMARY KEY(`time`))");
        }
    };

    public static final Migration MIGRATION_2_3 = new Migration(2, 3) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            // The new column is nullable with no default, so existing rows read NULL for
            // baby_icon.
            database.execSQL("ALTER TABLE `user_info` ADD COLUMN `baby_icon` Text");
        }
    };

    public static final Migration MIGRATION_3_4 = new Migration(3, 4) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            // Rebuilds statistics_info so originAlbumId becomes nullable TEXT instead of INTEGER
            // NOT NULL. The explicit column list copies every row with its _id, and the TEXT
            // affinity stores the old integer values as text.
            database.execSQL("CREATE TABLE IF NOT EXISTS `statistics_info_copy` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `originAlbumId` TEXT , `track_id` TEXT, `played_secs` INTEGER NOT NULL, `started_at` INTEGER NOT NULL, `end_at` INTEGER NOT NULL, `play_type` INTEGER NOT NULL, `name` TEXT, `albumName` TEXT)");
            database.execSQL("INSERT INTO `statistics_info_copy` (`_id` , `originAlbumId`, `track_id` , `played_secs` , `started_at` , `end_at` , `play_type` , `name` , `albumName`) SELECT `_id` , `originAlbumId`, `track_id` , `played_secs` , `started_at` , `end_at` , `play_type` , `name` , `albumName` FROM statistics_info");
            database.execSQL("DROP TABLE `statistics_info`");
            database.execSQL("ALTER TABLE `statistics_info_copy` RENAME TO `statistics_info`");
            // history_info gains duration and is_end. Both are left out of the copy's column list,
            // so every carried-over row takes their default of 0.
            database.execSQL("CREATE TABLE IF NOT EXISTS `history_info_copy` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `baby_id` TEXT , `uid` TEXT ,`originAlbumId` TEXT,`track_id` TEXT, `played_secs` INTEGER NOT NULL, `started_at` INTEGER NOT NULL, `end_at` INTEGER NOT NULL, `play_type` INTEGER NOT NULL, `name` TEXT, `albumName` TEXT, `duration` INTEGER NOT NULL DEFAULT 0, `is_end` INTEGER NOT NULL DEFAULT 0)");
            database.execSQL("INSERT INTO `history_info_copy` (`_id` ,`baby_id`, `uid`, `originAlbumId`, `track_id` , `played_secs` , `started_at` , `end_at` , `play_type` , `name` , `albumName`) SELECT `_id` ,`baby_id`, `uid`, `originAlbumId`, `track_id` , `played_secs` , `started_at` , `end_at` , `play_type` , `name` , `albumName` FROM history_info");
            database.execSQL("DROP TABLE `history_info`");
            database.execSQL("ALTER TABLE `history_info_copy` RENAME TO `history_info`");
            database.execSQL("CREATE TABLE IF NOT EXISTS `user_info_copy` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `user_name` TEXT, `sex` INTEGER NOT NULL DEFAULT 0, `birthday_time` TEXT, `age_group_id` TEXT, `uid` TEXT, `baby_id` TEXT, `baby_icon` TEXT, `access_token` TEXT, `token_create_time` INTEGER NOT NULL DEFAULT 0, `refresh_token` TEXT, `expires_in` INTEGER NOT NULL DEFAULT 0, `cookie` TEXT, `cookie_create_time` INTEGER NOT NULL DEFAULT 0)");
            // Only age_group_id and birthday_time are carried over. Every other column of each
            // copied row takes its default of 0 or NULL, and _id is assigned afresh by
            // AUTOINCREMENT.
            database.execSQL("INSERT INTO `user_info_copy` (`age_group_id`, `birthday_time`) SELECT `age_group_id`, `birthday_time` FROM user_info");
            database.execSQL("DROP TABLE `user_info`");
            database.execSQL("ALTER TABLE `user_info_copy` RENAME TO `user_info`");
        }
    };

    public static final Migration MIGRATION_4_5 = new Migration(4, 5) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            // SQLite accepts a NOT NULL column in ALTER TABLE ADD COLUMN only with a non-null
            // default, so existing rows read 0.
            database.execSQL("ALTER TABLE `music_play_statistics_info` ADD COLUMN `user_play_duration` INTEGER NOT NULL DEFAULT 0");
        }
    };

    public static final Migration MIGRATION_5_6 = new Migration(5, 6) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            database.execSQL("CREATE TABLE IF NOT EXISTS `screen_pop`(`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `last_screen_pop_timestamp` INTEGER NOT NULL DEFAULT -1, `current_day_begin_timestamp` INTEGER NOT NULL DEFAULT 0, `last_screen_pop_count` INTEGER NOT NULL DEFAULT 0)");
        }
    };

    public static final Migration MIGRATION_6_7 = new Migration(6, 7) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            database.execSQL("ALTER TABLE `user_info` ADD COLUMN `is_vip` INTEGER NOT NULL DEFAULT ''");
            database.execSQL("ALTER TABLE `user_info` ADD COLUMN `expiry_time` TEXT DEFAULT ''");

            // album_info and track_info are new tables keyed by a TEXT id, separate from their
            // INTEGER album_id and track_id columns.
            final String CREATE_ALBUM_INFO =
                    "CREATE TABLE IF NOT EXISTS `album_info` (`id` TEXT NOT NULL, `album_id` INTEGER NOT NULL, " +
                            "`album_uid` INTEGER NOT NULL, `name` TEXT, `cover_url` TEXT, `download_time` INTEGER NOT NULL, " +
                            "`intro` TEXT, `is_vip` INTEGER NOT NULL, `pay_type` INTEGER NOT NULL, `is_paid` INTEGER NOT NULL, " +
                            "`status` INTEGER NOT NULL, `source_id` INTEGER NOT NULL, `price` TEXT, `uid` TEXT, PRIMARY KEY(`id`))";
            database.execSQL(CREATE_ALBUM_INFO);

            final String CREATE_TRACK_INFO =
                    "CREATE TABLE IF NOT EXISTS `track_info` (`id` TEXT NOT NULL, `track_id` INTEGER NOT NULL, " +
                            "`album_id` INTEGER NOT NULL, `download_state` INTEGER NOT NULL, `download_priority` INTEGER NOT NULL, " +
                            "`content_length` INTEGER NOT NULL, `downloaded_size` INTEGER NOT NULL, `download_url` TEXT, `saved_file_to_sdcard_path` TEXT, " +
                            "`duration` INTEGER NOT NULL, `title` TEXT, `episode_no` INTEGER NOT NULL, `download_time` INTEGER NOT NULL, " +
                            "`is_try_out` INTEGER NOT NULL, `type` INTEGER NOT NULL, `status` INTEGER NOT NULL, `uid` TEXT, PRIMARY KEY(`id`))";
            database.execSQL(CREATE_TRACK_INFO);
        }
    };

    public static final Migration MIGRATION_7_8 = new Migration(7, 8) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            // Same rebuild pattern as 3 to 4. xyOSQueryId and business_type are not copied, so
            // existing rows get NULL and 0 for them.
            database.execSQL("CREATE TABLE IF NOT EXISTS `statistics_info_temp` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `originAlbumId` TEXT , `track_id` TEXT, `played_secs` INTEGER NOT NULL, `started_at` INTEGER NOT NULL, `end_at` INTEGER NOT NULL, `play_type` INTEGER NOT NULL, `name` TEXT, `albumName` TEXT, `xyOSQueryId` TEXT, `business_type` INTEGER NOT NULL DEFAULT 0)");
            database.execSQL("INSERT INTO `statistics_info_temp` (`_id` , `originAlbumId`, `track_id` , `played_secs` , `started_at` , `end_at` , `play_type` , `name` , `albumName`) SELECT `_id` , `originAlbumId`, `track_id` , `played_secs` , `started_at` , `end_at` , `play_type` , `name` , `albumName` FROM statistics_info");
            database.execSQL("DROP TABLE `statistics_info`");
            database.execSQL("ALTER TABLE `statistics_info_temp` RENAME TO `statistics_info`");
        }
    };

    public static final Migration MIGRATION_8_9 = new Migration(8, 9) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            // Existing user rows receive age 8 through the default. The new red_point table is
            // keyed by module, so it holds one row per module.
            database.execSQL("ALTER TABLE `user_info` ADD COLUMN `age` INTEGER NOT NULL DEFAULT 8");
            StringBuilder sb = new StringBuilder();
            sb.append("CREATE TABLE IF NOT EXISTS `red_point` (`module` TEXT NOT NULL, `red_point_ids` TEXT, ")
                    .append("PRIMARY KEY(`module`));");
            String sql = sb.toString();
            database.execSQL(sql);
        }
    };

    // Builds the database the way Room's builder does: registers the migrations,
    // picks the executors and instantiates the generated WearDB_Impl.
    public static WearDB buildDatabase() {
        // If this is null, the check further down throws IllegalArgumentException before any
        // database is opened.
        Context context = ContextUtils.appContext;
        RoomDatabase.JournalMode journalMode = RoomDatabase.JournalMode.AUTOMATIC;
        RoomDatabase.MigrationContainer migrationContainer = new RoomDatabase.MigrationContainer();
        // Array order matches version order, though Room looks migrations up by their start and
        // end versions rather than by position.
        Migration[] migrations = {MIGRATION_1_2, MIGRATION_2_3, MIGRATION_3_4, MIGRATION_4_5, MIGRATION_5_6,
                MIGRATION_6_7, MIGRATION_7_8, MIGRATION_8_9};
        Set<Integer> migrationVersions = new HashSet<>();
        // The bound 8 is the array length. Adding a migration means raising it here, or the new
        // one is left out of this set.
        for (int i = 0; i < 8; i++) {
            Migration migration = migrations[i];
            // With the eight migrations listed, the set ends as the versions 1 through 9.
            migrationVersions.add(migration.startVersion);
            migrationVersions.add(migration.endVersion);
        }
        // Room chains migrations by version, so a file at version 3 runs 3_4, then 4_5, and so on
        // through 8_9 in order.
        migrationContainer.addMigrations(migrations);
        Executor queryExecutor = AppExecutors.diskIO;
        if (context == null) {
            throw new IllegalArgumentException("Cannot provide null context for the database.");
        }
        Executor transactionExecutor;
        // With no app disk executor, the shared Arch I/O pool is used; either way, one executor
        // serves both queries and transactions.
        if (queryExecutor == null) {
            queryExecutor = androidx.arch.core.executor.ArchTaskExecutor.getIOThreadExecutor();
            transactionExecutor = queryExecutor;
        } else if (queryExecutor == null) {
            transactionExecutor = null;
        } else {
            transactionExecutor = queryExecutor;
        }
        // AUTOMATIC resolves as Room resolves it: write-ahead logging unless the device is low
        // on RAM.
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        RoomDatabase.JournalMode resolvedMode = activityManager != null && !activityManager.isLowRamDevice()
                ? RoomDatabase.JournalMode.WRITE_AHEAD_LOGGING : RoomDatabase.JournalMode.TRUNCATE;
        // The framework factory wraps the platform's SQLiteOpenHelper.
        FrameworkSQLiteOpenHelperFactory factory = new FrameworkSQLiteOpenHelperFactory();
        // Arguments follow this constructor's order: no callbacks, main-thread queries allowed
        // (true), no multi-instance invalidation, requireMigration false, destructive migration on
        // downgrade allowed, and no prepackaged asset or file. With requireMigration false, a
        // version with no migration path is recreated empty.
        DatabaseConfiguration configuration = new DatabaseConfiguration(context, "wear_info2", factory, migrationContainer, null, true,
                resolvedMode, queryExecutor, transactionExecutor, false, false, true, null, null, null);
        String packageName = WearDB.class.getPackage().getName();
        String canonicalName = WearDB.class.getCanonicalName();
        // Derives the generated class name. For example, package com.miroria.wearkid.core.db
        // and canonical name com.miroria.wearkid.core.db.WearDB give WearDB, then WearDB_Impl.
        // A nested Outer.Inner would become Outer_Inner_Impl.
        String implName = (!packageName.isEmpty() ? canonicalName.substring(packageName.length() + 1) : canonicalName)
                .replace('.', '_') + "_Impl";
        Object impl;
        try {
            // newInstance calls the public no-argument constructor. Each reflective failure below
            // is rethrown as an unchecked RuntimeException naming WearDB.
            impl = Class.forName(packageName.isEmpty() ? implName : packageName + "." + implName).newInstance();
        } catch (ClassNotFoundException e) {
            throw new RuntimeException(new StringBuilder("cannot find implementation for ")
                    .append(WearDB.class.getCanonicalName()).append(". ").append(implName).append(" does not exist")
                    .toString());
        } catch (IllegalAccessException e) {
            throw new RuntimeException(new StringBuilder("Cannot access the constructor")
                    .append(WearDB.class.getCanonicalName()).toString());
        } catch (InstantiationException e) {
            throw new RuntimeException(new StringBuilder("Failed to create an instance of ")
                    .append(WearDB.class.getCanonicalName()).toString());
        }
        RoomDatabase database = (RoomDatabase) impl;
        // Opens the helper, applies the journal mode and takes the executors from the
        // configuration.
        database.init(configuration);
        // The loaded class must extend WearDB, or this cast throws ClassCastException.
        return (WearDB) database;
    }

}
