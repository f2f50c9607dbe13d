package app.db.dao;

import java.util.concurrent.Callable;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

public class DeleteAllRedPointsCallable
    implements Callable
{

    public final RedPointDaoImpl dao;

        public DeleteAllRedPointsCallable(RedPointDaoImpl redpointdaoimpl)
        {
            dao = redpointdaoimpl;
        }

        @Override
        public Object call()
        {
            // Deletes every red_point row and returns the count from executeUpdateDelete().
            // Failures follow the same catch, hand back and rethrow path as the update.
            SupportSQLiteStatement sqlitestatement = dao.deleteStatement.acquire();
            dao.database.beginTransaction();
            Integer integer;
            try
            {
                integer = Integer.valueOf(sqlitestatement.executeUpdateDelete());
                dao.database.setTransactionSuccessful();
            }
            catch (Throwable exception)
            {
                dao.database.endTransaction();
                dao.deleteStatement.release(sqlitestatement);
                throw exception;
            }
            dao.database.endTransaction();
            // release the shared statement
            SharedSQLiteStatement sharedStatement = dao.deleteStatement;
            sharedStatement.release(sqlitestatement);
            return integer;
        }
}
