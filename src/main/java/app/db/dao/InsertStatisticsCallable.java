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
            // g() runs in finally. The Long returned is the value from f, boxed only after g() has
            // run.
            dao.database.c();
            long l;
            try
            {
                l = dao.insertAdapter.f(info);
                dao.database.l();
            }
            finally
            {
                dao.database.g();
            }
            return Long.valueOf(l);
        }
}
