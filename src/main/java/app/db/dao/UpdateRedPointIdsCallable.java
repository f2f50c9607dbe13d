/*
 * Writes a new red point id list onto the red_point row of one module through RedPointDaoImpl's
 * shared update statement and returns the number of rows changed as an Integer. The ids are turned
 * into a string through the dao's converter before binding, and the update runs in its own
 * transaction.
 */
package app.db.dao;

import app.db.redpoint.CacheHolder;

import java.util.List;
import java.util.concurrent.Callable;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

public class UpdateRedPointIdsCallable
    implements Callable
{

    public final RedPointDaoImpl dao;
    public final String module;
    public final List redPointIds;

        /**
         * The list comes before the module in the parameters, though the SQL binds the ids at 1
         * and the module at 2.
         */
        public UpdateRedPointIdsCallable(RedPointDaoImpl redpointdaoimpl, List list, String s)
        {
            dao = redpointdaoimpl;
            redPointIds = list;
            module = s;
        }

        @Override
        public Object call()
        {
            SupportSQLiteStatement sqlitestatement = dao.updateStatement.acquire();
            CacheHolder converter = dao.converter;
            List ids = redPointIds;
            String _tmp = converter.lock.toJson(ids);
            if(_tmp == null)
                sqlitestatement.bindNull(1);
            else
                sqlitestatement.bindString(1, _tmp);
            String moduleName = module;
            // A null module binds NULL, which module = ? never matches, so the update changes no
            // row and returns 0.
            if(moduleName == null)
                sqlitestatement.bindNull(2);
            else
                sqlitestatement.bindString(2, moduleName);
            dao.database.beginTransaction();
            Integer integer;
            try
            {
                integer = Integer.valueOf(sqlitestatement.executeUpdateDelete());
                dao.database.setTransactionSuccessful();
            }
            catch (Throwable exception)
            {
                // On failure the transaction is ended uncommitted and the statement released
                // before the rethrow, so the shared statement is not left held.
                dao.database.endTransaction();
                dao.updateStatement.release(sqlitestatement);
                throw exception;
            }
            dao.database.endTransaction();
            // release the shared statement
            SharedSQLiteStatement sharedStatement = dao.updateStatement;
            sharedStatement.release(sqlitestatement);
            return integer;
        }
}
