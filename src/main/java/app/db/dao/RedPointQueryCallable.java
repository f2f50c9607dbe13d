package app.db.dao;

import android.database.Cursor;

import androidx.appcompat.app.AppCompatDelegateImpl;

import app.db.redpoint.RedPointIdListToken;

import com.miroria.wearkid.core.db.entity.RedPointInfo;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public class RedPointQueryCallable
    implements Callable
{

    public final RedPointDaoImpl dao;
    /**
     * Owned by this callable and released only in finalize, not at the end of call. That means
     * call can run more than once on it.
     */
    public final b.w.j_2 query;

        public RedPointQueryCallable(RedPointDaoImpl redpointdaoimpl, b.w.j_2 roomQuery)
        {
            dao = redpointdaoimpl;
            query = roomQuery;
        }

    // the query is released only when this callable is collected
    @Override
    public void finalize()
    {
        query.j();
    }

        @Override
        public Object call()
        {
            Cursor cursor = b.w.q.b_2.b(dao.database, query, false, null);
            List list;
            try
            {
                int i = AppCompatDelegateImpl.i_2.B(cursor, "module");
                int j = AppCompatDelegateImpl.i_2.B(cursor, "red_point_ids");
                // Capacity comes from getCount. An empty result yields an empty list, never null.
                list = new ArrayList(cursor.getCount());
                do
                {
                    // moveToNext starts before the first row, so every row, including the first,
                    // is read.
                    if (!cursor.moveToNext())
                        break;
                    RedPointInfo obj = new RedPointInfo();
                    obj.module = cursor.getString(i);
                    String s = cursor.getString(j);
                    Type type = (new RedPointIdListToken(dao.converter)).getType();
                    obj.redPointIds = (List)dao.converter.lock.e(s, type);
                    list.add(obj);
                } while (true);
            }
            finally
            {
                // Only the cursor is closed here; the query stays open for later calls.
                cursor.close();
            }
            return list;
        }
}
