/*
 * Supplies the Room plumbing for a single course_collection table: an invalidation tracker that
 * watches it, a method that empties it, and the open helper that creates, opens and validates it.
 * Room calls createOpenHelper with its DatabaseConfiguration. The RoomOpenHelper delegate built
 * there runs createAllTables on a fresh file, onOpen on each open, and onValidateSchema to compare
 * the table on disk with the expected columns. The delegate declares schema version 1. The hash
 * written into room_master_table on creation is the same one passed to RoomOpenHelper, which
 * checks it on later opens.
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

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

public final class JxwDB_Impl extends JxwDB {

  @Override
  public InvalidationTracker createInvalidationTracker() {
    // No shadow tables or views exist, so both maps are empty and the tracker watches
    // course_collection only by name.
    HashMap<String, String> _shadowTablesMap = new HashMap<>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "course_collection");
  }

  // Room requires this of every database; it empties the table in a transaction.
  @Override
  public void clearAllTables() {
    // Room's check throws if this runs on the main thread, unless main-thread queries were allowed
    // in the configuration.
    assertNotMainThread();
    final SupportSQLiteDatabase _db = getOpenHelper().getWritableDatabase();
    try {
      beginTransaction();
      // Because the DELETE runs inside a transaction, a failure rolls back and leaves no rows
      // partly removed. endTransaction in finally runs whether or not setTransactionSuccessful was
      // reached.
      _db.execSQL("DELETE FROM `course_collection`");
      setTransactionSuccessful();
    } finally {
      endTransaction();
    }
  }

  @Override
  public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The 1 passed to Delegate is the schema version Room compares with the file's version to
    // decide whether to create, migrate or just open.
    final RoomOpenHelper _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // Among the text columns only id is NOT NULL, and it is the primary key; index is the one
        // other NOT NULL column, an INTEGER.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `course_collection` (`id` TEXT NOT NULL, `volumeId` TEXT, `sessionId` TEXT, `index` INTEGER NOT NULL, `isCollection` TEXT, `press` TEXT, `grade` TEXT, `gradeVolume` TEXT, `unit` TEXT, `lesson` TEXT, PRIMARY KEY(`id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // Row 42 holds the identity hash. It must match the first hash given to RoomOpenHelper
        // below, or the open is rejected as a changed schema.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '1e6b9334b6395f6a8d916a28c66e239f')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `course_collection`");
        if (JxwDB_Impl.this.mCallbacks != null) {
          int _size = JxwDB_Impl.this.mCallbacks.size();
          for (int _i = 0; _i < _size; _i++) {
            if (JxwDB_Impl.this.mCallbacks.get(_i) == null) {
              throw null;
            }
          }
        }
      }

      @Override
      public void onCreate(SupportSQLiteDatabase _db) {
        if (JxwDB_Impl.this.mCallbacks != null) {
          int _size = JxwDB_Impl.this.mCallbacks.size();
          for (int _i = 0; _i < _size; _i++) {
            if (JxwDB_Impl.this.mCallbacks.get(_i) == null) {
              throw null;
            }
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // mDatabase is set before the tracker is initialised because the tracker runs its setup
        // statements on this database.
        JxwDB_Impl.this.mDatabase = _db;
        JxwDB_Impl.this.internalInitInvalidationTracker(_db);
        if (JxwDB_Impl.this.mCallbacks != null) {
          int _size = JxwDB_Impl.this.mCallbacks.size();
          for (int _i = 0; _i < _size; _i++) {
            if (JxwDB_Impl.this.mCallbacks.get(_i) == null) {
              throw null;
            }
          }
        }
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        // Removes full-text-search sync triggers before any migration runs, so a migration can
        // alter the tables they reference.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      // Compares the expected course_collection schema with the one found on disk
      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // Each Column holds the name, declared type, NOT NULL flag, primary-key position (1 for
        // id, 0 otherwise), default value and a source flag. For example, index is INTEGER, NOT
        // NULL and not part of the key.
        final HashMap<String, TableInfo.Column> _columnsCourseCollection = new HashMap<String, TableInfo.Column>(10);
        _columnsCourseCollection.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, 1));
        _columnsCourseCollection.put("volumeId", new TableInfo.Column("volumeId", "TEXT", false, 0, null, 1));
        _columnsCourseCollection.put("sessionId", new TableInfo.Column("sessionId", "TEXT", false, 0, null, 1));
        _columnsCourseCollection.put("index", new TableInfo.Column("index", "INTEGER", true, 0, null, 1));
        _columnsCourseCollection.put("isCollection", new TableInfo.Column("isCollection", "TEXT", false, 0, null, 1));
        _columnsCourseCollection.put("press", new TableInfo.Column("press", "TEXT", false, 0, null, 1));
        _columnsCourseCollection.put("grade", new TableInfo.Column("grade", "TEXT", false, 0, null, 1));
        _columnsCourseCollection.put("gradeVolume", new TableInfo.Column("gradeVolume", "TEXT", false, 0, null, 1));
        _columnsCourseCollection.put("unit", new TableInfo.Column("unit", "TEXT", false, 0, null, 1));
        _columnsCourseCollection.put("lesson", new TableInfo.Column("lesson", "TEXT", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysCourseCollection = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesCourseCollection = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoCourseCollection = new TableInfo("course_collection", _columnsCourseCollection, _foreignKeysCourseCollection, _indicesCourseCollection);
        final TableInfo _existingCourseCollection = TableInfo.read(_db, "course_collection");
        // TableInfo equality compares columns, foreign keys and indices. Any difference, such as a
        // missing column or index declared TEXT, yields a failed result whose message lists both
        // schemas, and Room raises it as an error on open.
        if (!_infoCourseCollection.equals(_existingCourseCollection)) {
          return new RoomOpenHelper.ValidationResult(false, "course_collection(com.miroria.wearkid.core.db.entity.CourseCollectionInfo).\n"
                  + " Expected:\n" + _infoCourseCollection + "\n"
                  + " Found:\n" + _existingCourseCollection);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "1e6b9334b6395f6a8d916a28c66e239f", "d27b36b8aa07ca0488e45b0dcb74c48d");
    final Context _context = configuration.context;
    final String _name = configuration.name;
    // This is checked before building the SQLite configuration, whose builder needs a context.
    if (_context == null) {
      throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
    }
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(_context).name(_name).callback(_openCallback).build();
    // The configured factory builds the actual helper, so the same RoomOpenHelper callback works
    // with whichever SQLite implementation the configuration names.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }
}
