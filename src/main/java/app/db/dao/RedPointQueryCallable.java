/*
 * Runs a red_point query that arrives already built and turns each row into a RedPointInfo,
 * rebuilding redPointIds from the stored string through dao.converter. call() reads the query but
 * never releases it; that is left to finalize().
 */
package app.db.dao;

import android.database.Cursor;

import androidx.room.util.CursorUtil;

import app.db.redpoint.RedPointIdListToken;

import com.miroria.wearkid.core.db.entity.RedPointInfo;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;

public class RedPointQueryCallable
    implements Callable
{

    public final RedPointDaoImpl dao;
    public final RoomSQLiteQuery query;

        public RedPointQueryCallable(RedPointDaoImpl redpointdaoimpl, RoomSQLiteQuery roomQuery)
        {
            dao = redpointdaoimpl;
            query = roomQuery;
        }

    // the query is released only when this callable is collected
    @Override
    public void finalize()
    {
        query.release();
    }

        @Override
        public Object call()
        {
            Cursor cursor = DBUtil.query(dao.database, query, false, null);
            List list;
            try
            {
                int i = CursorUtil.getColumnIndexOrThrow(cursor, "module");
                int j = CursorUtil.getColumnIndexOrThrow(cursor, "red_point_ids");
                // Sized from the row count; an empty result gives an empty list, never null.
                list = new ArrayList(cursor.getCount());
                do
                {
                    // moveToNext() returning false ends the loop, so rows are read in cursor order
                    // starting from the first.
                    if (!cursor.moveToNext())
                        break;
                    RedPointInfo obj = new RedPointInfo();
                    obj.module = cursor.getString(i);
                    String s = cursor.getString(j);
                    Type type = (new RedPointIdListToken(dao.converter)).getType();
                    // Each row gets its own list from fromJson, so no two RedPointInfo objects
                    // share one redPointIds list.
                    obj.redPointIds = (List)dao.converter.lock.fromJson(s, type);
                    list.add(obj);
                } while (true);
            }
            finally
            {
                cursor.close();
            }
            return list;
        }
}
