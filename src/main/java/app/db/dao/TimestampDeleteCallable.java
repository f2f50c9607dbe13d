package app.db.dao;

import java.util.concurrent.Callable;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

public class TimestampDeleteCallable
    implements Callable
{

    public final MusicPlayStatisticsDaoImpl db;
    public final long timestamp;

        public TimestampDeleteCallable(MusicPlayStatisticsDaoImpl musicplaystatisticsdaoimpl, long l)
        {
            db = musicplaystatisticsdaoimpl;
            timestamp = l;
        }

        /**
         * Returns null whatever the update reports. A throw from it skips
         * setTransactionSuccessful() but still ends the transaction and reaches the release below.
         */
        @Override
        public Object call()
        {
            // Only timestamp is bound, at position 1 of the statement from
            // resetUserPlayDurationStatement.
            SupportSQLiteStatement sqlitestatement = db.resetUserPlayDurationStatement.acquire();
            long l = timestamp;
            sqlitestatement.bindLong(1, l);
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
                SharedSQLiteStatement sharedStatement = db.resetUserPlayDurationStatement;
                sharedStatement.release(sqlitestatement);
            }
            return obj;
        }
}
