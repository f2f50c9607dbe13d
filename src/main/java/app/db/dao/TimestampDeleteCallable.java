package app.db.dao;

import java.util.concurrent.Callable;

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
         * Returns null whatever e() reports. A throw from e() skips l() but still reaches g() and
         * the release below.
         */
        @Override
        public Object call()
        {
            // Only timestamp is bound, at position 1 of the statement from
            // __preparedStmtOfResetUserPlayDuration.
            b.y.a.f.f_2 sqlitestatement = db.__preparedStmtOfResetUserPlayDuration.a();
            long l = timestamp;
            sqlitestatement.a.bindLong(1, l);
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
                b.w.n sharedStatement = db.__preparedStmtOfResetUserPlayDuration;
                if (sqlitestatement == sharedStatement.c)
                    sharedStatement.a.set(false);
            }
            return obj;
        }
}
