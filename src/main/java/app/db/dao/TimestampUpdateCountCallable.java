package app.db.dao;

import java.util.concurrent.Callable;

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
            // Binds timestamp at position 1 of the statement held in __preparedStmtOfDeleteByTime.
            b.y.a.f.f_2 sqlitestatement = db.__preparedStmtOfDeleteByTime.a();
            long l = timestamp;
            sqlitestatement.a.bindLong(1, l);
            db.__db.c();
            Integer integer;
            try
            {
                // The int from e() is boxed and returned. It is read before l(), so a throw here
                // propagates and nothing is returned.
                integer = Integer.valueOf(sqlitestatement.e());
                db.__db.l();
            }
            finally
            {
                db.__db.g();
                // release the shared statement
                b.w.n sharedStatement = db.__preparedStmtOfDeleteByTime;
                if (sqlitestatement == sharedStatement.c)
                    sharedStatement.a.set(false);
            }
            return integer;
        }
}
