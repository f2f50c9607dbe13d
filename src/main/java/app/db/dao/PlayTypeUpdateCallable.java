package app.db.dao;

import java.util.concurrent.Callable;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

/**
 * Takes its statement from updateUserPlayDurationStatement and binds playType and
 * timestamp, in that order.
 */
public class PlayTypeUpdateCallable
    implements Callable
{

    public final MusicPlayStatisticsDaoImpl db;
    public final int playType;
    public final long timestamp;

        public PlayTypeUpdateCallable(MusicPlayStatisticsDaoImpl musicplaystatisticsdaoimpl, int i, long l)
        {
            db = musicplaystatisticsdaoimpl;
            playType = i;
            timestamp = l;
        }

        /**
         * Always returns null, so success or failure shows only through an exception from the
         * update or the transaction calls.
         */
        @Override
        public Object call()
        {
            SupportSQLiteStatement sqlitestatement = db.updateUserPlayDurationStatement.acquire();
            // The int playType is widened to long before binding. Both values are bound before the
            // transaction is reached.
            long l = playType;
            sqlitestatement.bindLong(1, l);
            l = timestamp;
            sqlitestatement.bindLong(2, l);
            db.database.beginTransaction();
            Object obj;
            try
            {
                sqlitestatement.executeUpdateDelete();
                db.database.setTransactionSuccessful();
                obj = null;
            }
            finally
            {
                db.database.endTransaction();
                // release the shared statement
                SharedSQLiteStatement sharedStatement = db.updateUserPlayDurationStatement;
                sharedStatement.release(sqlitestatement);
            }
            return obj;
        }
}
