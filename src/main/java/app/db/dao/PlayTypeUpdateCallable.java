package app.db.dao;

import java.util.concurrent.Callable;

/**
 * Takes its statement from __preparedStmtOfUpdateUserPlayDuration and binds playType and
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
         * Always returns null, so success or failure shows only through an exception from e(), l()
         * or g().
         */
        @Override
        public Object call()
        {
            b.y.a.f.f_2 sqlitestatement = db.__preparedStmtOfUpdateUserPlayDuration.a();
            // The int playType is widened to long before binding. Both values are bound before c()
            // is reached.
            long l = playType;
            sqlitestatement.a.bindLong(1, l);
            l = timestamp;
            sqlitestatement.a.bindLong(2, l);
            db.__db.c();
            Object obj;
            try
            {
                sqlitestatement.e();
                db.__db.l();
                obj = null;
            }
            finally
            {
                db.__db.g();
                // release the shared statement
                b.w.n sharedStatement = db.__preparedStmtOfUpdateUserPlayDuration;
                if (sqlitestatement == sharedStatement.c)
                    sharedStatement.a.set(false);
            }
            return obj;
        }
}
