package app.db.dao;

import com.miroria.wearkid.core.db.entity.RedPointInfo;

import java.util.ArrayList;
import java.util.concurrent.Callable;

public class InsertRedPointsCallable
    implements Callable
{

    public final RedPointDaoImpl dao;
    public final RedPointInfo infos[];

        public InsertRedPointsCallable(RedPointDaoImpl redpointdaoimpl, RedPointInfo aredpointinfo[])
        {
            dao = redpointdaoimpl;
            infos = aredpointinfo;
        }

        @Override
        public Object call()
        {
            // All inserts share one c()/g() bracket. l() is reached only after every item has run
            // and the statement has been handed back.
            dao.database.c();
            ArrayList list;
            try
            {
                b.w.c_2<RedPointInfo> adapter = dao.insertAdapter;
                RedPointInfo[] values = infos;
                b.y.a.f.f_2 statement = adapter.a();
                try
                {
                    // Holds one Long per input, in input order; three infos give three entries. An
                    // empty array gives an empty list.
                    list = new ArrayList(values.length);
                    int length = values.length;
                    int i = 0;
                    for (int index = 0; index < length; index++)
                    {
                        adapter.d(statement, values[index]);
                        list.add(i, Long.valueOf(statement.c()));
                        i++;
                    }

                }
                finally
                {
                    // Returns the adapter statement even when an insert throws part way.
                    adapter.c(statement);
                }
                dao.database.l();
            }
            finally
            {
                dao.database.g();
            }
            return list;
        }
}
