package com.miroria.wearkid.core.db;

import android.content.Context;

import b.w.g_2;
import b.w.i_2;
import b.w.q.d_2;
import b.y.a.c_2;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

public final class JxwDB_Impl extends JxwDB {

  @Override
  public g_2 e() {
    HashMap<String, String> _shadowTablesMap = new HashMap<>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<>(0);
    // course_collection is the only table named. Both maps stay empty because no views or shadow
    // tables are declared.
    return new g_2(this, _shadowTablesMap, _viewTables, "course_collection");
  }

  @Override
  public c_2 f(b.w.a_2 configuration) {
    final i_2 _openCallback = new i_2(configuration, new i_2.a_2(1) {
      // Creates course_collection and records the schema hash under row id 42. This hash string
      // must stay identical to the first hash passed after this callback, so change both whenever
      // the CREATE TABLE text changes.
      @Override
      public void a(b.y.a.b_2 _db) {
        ((b.y.a.f.a_2) _db).a.execSQL("CREATE TABLE IF NOT EXISTS `course_collection` (`id` TEXT NOT NULL, `volumeId` TEXT, `sessionId` TEXT, `index` INTEGER NOT NULL, `isCollection` TEXT, `press` TEXT, `grade` TEXT, `gradeVolume` TEXT, `unit` TEXT, `lesson` TEXT, PRIMARY KEY(`id`))");
        ((b.y.a.f.a_2) _db).a.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        ((b.y.a.f.a_2) _db).a.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '1e6b9334b6395f6a8d916a28c66e239f')");
      }

      @Override
      public void b(b.y.a.b_2 _db) {
        ((b.y.a.f.a_2) _db).a.execSQL("DROP TABLE IF EXISTS `course_collection`");
        // Every entry of h must be non-null. A null entry throws NullPointerException after the
        // table has already been dropped.
        if (JxwDB_Impl.this.h != null) {
          int _size = JxwDB_Impl.this.h.size();
          for (int _i = 0; _i < _size; _i++) {
            if (JxwDB_Impl.this.h.get(_i) == null) {
              throw null;
            }
          }
        }
      }

      @Override
      public void c(b.y.a.b_2 _db) {
        if (JxwDB_Impl.this.h != null) {
          int _size = JxwDB_Impl.this.h.size();
          for (int _i = 0; _i < _size; _i++) {
            if (JxwDB_Impl.this.h.get(_i) == null) {
              throw null;
            }
          }
        }
      }

      @Override
      public void d(b.y.a.b_2 _db) {
        JxwDB_Impl.this.a = _db;
        JxwDB_Impl.this.i(_db);
        if (JxwDB_Impl.this.h != null) {
          int _size = JxwDB_Impl.this.h.size();
          for (int _i = 0; _i < _size; _i++) {
            if (JxwDB_Impl.this.h.get(_i) == null) {
              throw null;
            }
          }
        }
      }

      @Override
      public void f(b.y.a.b_2 _db) {
        b.w.q.b_2.a(_db);
      }

      @Override
      public void e(b.y.a.b_2 _db) {
      }

      // Compares the expected course_collection schema with the one found on disk
      @Override
      public i_2.b_2 g(b.y.a.b_2 _db) {
        // Must mirror the CREATE TABLE above. The third argument is true only for the NOT NULL
        // columns id and index, and the fourth is 1 only for the primary key id. Any mismatch
        // makes the comparison below fail.
        final HashMap<String, d_2.a_2> _columnsCourseCollection = new HashMap<String, d_2.a_2>(10);
        _columnsCourseCollection.put("id", new d_2.a_2("id", "TEXT", true, 1, null, 1));
        _columnsCourseCollection.put("volumeId", new d_2.a_2("volumeId", "TEXT", false, 0, null, 1));
        _columnsCourseCollection.put("sessionId", new d_2.a_2("sessionId", "TEXT", false, 0, null, 1));
        _columnsCourseCollection.put("index", new d_2.a_2("index", "INTEGER", true, 0, null, 1));
        _columnsCourseCollection.put("isCollection", new d_2.a_2("isCollection", "TEXT", false, 0, null, 1));
        _columnsCourseCollection.put("press", new d_2.a_2("press", "TEXT", false, 0, null, 1));
        _columnsCourseCollection.put("grade", new d_2.a_2("grade", "TEXT", false, 0, null, 1));
        _columnsCourseCollection.put("gradeVolume", new d_2.a_2("gradeVolume", "TEXT", false, 0, null, 1));
        _columnsCourseCollection.put("unit", new d_2.a_2("unit", "TEXT", false, 0, null, 1));
        _columnsCourseCollection.put("lesson", new d_2.a_2("lesson", "TEXT", false, 0, null, 1));
        final HashSet<d_2.b_2> _foreignKeysCourseCollection = new HashSet<d_2.b_2>(0);
        final HashSet<d_2.d_3> _indicesCourseCollection = new HashSet<d_2.d_3>(0);
        final d_2 _infoCourseCollection = new d_2("course_collection", _columnsCourseCollection, _foreignKeysCourseCollection, _indicesCourseCollection);
        final d_2 _existingCourseCollection = d_2.a(_db, "course_collection");
        // Equality covers columns, foreign keys and indices. On a mismatch, both schemas go into
        // the message.
        if (!_infoCourseCollection.equals(_existingCourseCollection)) {
          return new i_2.b_2(false, "course_collection(com.miroria.wearkid.core.db.entity.CourseCollectionInfo).\n"
                  + " Expected:\n" + _infoCourseCollection + "\n"
                  + " Found:\n" + _existingCourseCollection);
        }
        return new i_2.b_2(true, null);
      }
    }, "1e6b9334b6395f6a8d916a28c66e239f", "d27b36b8aa07ca0488e45b0dcb74c48d");
    final Context _context = configuration.b;
    final String _name = configuration.c;
    // A null context fails before any helper is created, though the callback above already exists.
    if (_context == null) {
      throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
    }
    final c_2.b_2 _sqliteConfig = new c_2.b_2(_context, _name, _openCallback);
    final c_2 _helper = configuration.a.a(_sqliteConfig);
    return _helper;
  }
}
