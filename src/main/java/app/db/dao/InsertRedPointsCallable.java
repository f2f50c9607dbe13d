/*
 * Inserts an array of RedPointInfo rows through RedPointDaoImpl's insert adapter in one
 * transaction and returns a new ArrayList of the row ids, one per element in array order. The
 * adapter uses INSERT OR REPLACE, so an element that clashes with an existing key replaces that
 * row.
 */
package app.db.dao;

import com.miroria.wearkid.core.db.entity.RedPointInfo;

import java.util.ArrayList;
import java.util.concurrent.Callable;
import androidx.room.EntityInsertionAdapter;

public class InsertRedPointsCallable
    implements Callable
{

    public final RedPointDaoImpl dao;
    public final RedPointInfo infos[];

        public InsertRedPointsCallable(RedPointDaoImpl redpointdaoimpl, RedPointInfo aredpointinfo[])
        {
            dao = redpointdaoimpl;
            infos = aredpointinfo;
        }

        @Override
        public Object call()
        {
            // All inserts share one transaction. setTransactionSuccessful() is reached only after
            // every item has run and the statement has been handed back.
            dao.database.beginTransaction();
            ArrayList list;
            try
            {
                EntityInsertionAdapter<RedPointInfo> adapter = dao.insertAdapter;
                RedPointInfo[] values = infos;
                // The ids are copied into a fresh ArrayList before the commit is marked; if an
                // insert throws, finally ends the transaction uncommitted and no list is returned.
                list = new ArrayList(adapter.insertAndReturnIdsList(values));
                dao.database.setTransactionSuccessful();
            }
            finally
            {
                dao.database.endTransaction();
            }
            return list;
        }
}
