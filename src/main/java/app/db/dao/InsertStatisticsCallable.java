/*
 * Inserts one StatisticsInfo row through StatisticsDaoImpl's insert adapter inside its own
 * transaction and returns the new row id as a Long. Each call() performs one insert, so calling
 * the same callable twice inserts twice, and since the adapter uses INSERT OR ABORT a clashing key
 * throws instead.
 */
package app.db.dao;

import com.miroria.wearkid.core.db.entity.StatisticsInfo;

import java.util.concurrent.Callable;

public class InsertStatisticsCallable
    implements Callable
{

    public final StatisticsDaoImpl dao;
    public final StatisticsInfo info;

        public InsertStatisticsCallable(StatisticsDaoImpl statisticsdaoimpl, StatisticsInfo statisticsinfo)
        {
            dao = statisticsdaoimpl;
            info = statisticsinfo;
        }

        @Override
        public Object call()
        {
            // endTransaction() runs in finally. The Long returned is the value from
            // insertAndReturnId, boxed only after it has run.
            dao.database.beginTransaction();
            long l;
            try
            {
                l = dao.insertAdapter.insertAndReturnId(info);
                dao.database.setTransactionSuccessful();
            }
            finally
            {
                dao.database.endTransaction();
            }
            return Long.valueOf(l);
        }
}
