package app.db.dao;

import java.util.concurrent.Callable;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

public class TimestampUpdateCountCallable
    implements Callable
{

    public final MusicPlayStatisticsDaoImpl db;
    public final long timestamp;

        public TimestampUpdateCountCallable(MusicPlayStatisticsDaoImpl musicplaystatisticsdaoimpl, long l)
        {
            db = musicplaystatisticsdaoimpl;
            timestamp = l;
        }

        @Override
        public Object call()
        {
            // Binds timestamp at position 1 of the statement held in deleteByTimeStatement.
            SupportSQLiteStatement sqlitestatement = db.deleteByTimeStatement.acquire();
            long l = timestamp;
            sqlitestatement.bindLong(1, l);
            db.database.beginTransaction();
            Integer integer;
            try
            {
                // The int from the delete is boxed and returned. It is read before
                // setTransactionSuccessful(), so a throw here propagates and nothing is returned.
                integer = Integer.valueOf(sqlitestatement.executeUpdateDelete());
                db.database.setTransactionSuccessful();
            }
            finally
            {
                db.database.endTransaction();
                // release the shared statement
                SharedSQLiteStatement sharedStatement = db.deleteByTimeStatement;
                sharedStatement.release(sqlitestatement);
            }
            return integer;
        }
}
