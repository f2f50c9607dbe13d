/*
 * Holds the Room statements for the red_point table plus one direct lookup. Each row pairs a
 * module string with a list of ids that converter.lock turns into a string on write and back into
 * a List on read. The insert adapter and the shared update and delete statements are public fields
 * so the callables in this package can acquire them and run them in their own transactions, while
 * findByModule queries synchronously on the calling thread.
 */
package app.db.dao;

import android.database.Cursor;

import androidx.room.util.CursorUtil;
import androidx.room.RoomDatabase;

import app.db.redpoint.RedPointCache;
import app.db.redpoint.RedPointIdListToken;

import com.miroria.wearkid.core.db.entity.RedPointInfo;

import java.lang.reflect.Type;
import java.util.List;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

public final class RedPointDaoImpl implements RedPointDao {

    public final RoomDatabase database;
    public final RedPointCache converter = new RedPointCache();
    public final EntityInsertionAdapter<RedPointInfo> insertAdapter;
    public final SharedSQLiteStatement updateStatement;
    public final SharedSQLiteStatement deleteStatement;

    public RedPointDaoImpl(RoomDatabase db) {
        this.database = db;
        this.insertAdapter = new EntityInsertionAdapter(db) {

            @Override
            public String createQuery() {
                return "INSERT OR REPLACE INTO `red_point` (`module`,`red_point_ids`) VALUES (?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, Object o) {
                RedPointInfo value = (RedPointInfo) o;
                if (value.module == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, value.module);
                }
                // A null string from the conversion is stored as SQL NULL rather than failing the
                // bind.
                final String _tmp = converter.lock.toJson(value.redPointIds);
                if (_tmp == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, _tmp);
                }
            }
        };
        this.updateStatement = new SharedSQLiteStatement(db) {

            @Override
            public String createQuery() {
                // The id string binds at position 1 and the module at 2, so callers must bind in
                // that order; a module with no row updates nothing.
                return "update red_point set red_point_ids = ? where module = ?";
            }
        };
        this.deleteStatement = new SharedSQLiteStatement(db) {

            @Override
            public String createQuery() {
                // No placeholders: each run clears every row of red_point.
                return "delete from red_point";
            }
        };
    }

    /**
     * Returns the first matching row, or null when none matches. A null module binds NULL, and
     * module = NULL is never true in SQL, so that case also yields null. The cursor is closed and
     * the pooled query released in finally on both paths.
     */
    public RedPointInfo findByModule(String module) {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("select * from red_point where module = ?", 1);
        if (module == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, module);
        }
        this.database.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(this.database, _statement, false, null);
        try {
            final int _cursorIndexOfModule = CursorUtil.getColumnIndexOrThrow(_cursor, "module");
            final int _cursorIndexOfRedPointIds = CursorUtil.getColumnIndexOrThrow(_cursor, "red_point_ids");
            final RedPointInfo _result;
            if (_cursor.moveToFirst()) {
                _result = new RedPointInfo();
                _result.module = _cursor.getString(_cursorIndexOfModule);
                final String _tmp = _cursor.getString(_cursorIndexOfRedPointIds);
                // The target Type for fromJson comes from a fresh RedPointIdListToken built around
                // the same converter that wrote the string.
                final Type _type = (new RedPointIdListToken(this.converter)).getType();
                _result.redPointIds = (List) this.converter.lock.fromJson(_tmp,
                    _type);
            } else {
                _result = null;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }
}
