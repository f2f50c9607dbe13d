package app.db.dao;

import app.db.redpoint.CacheHolder;

import java.util.List;
import java.util.concurrent.Callable;

public class UpdateRedPointIdsCallable
    implements Callable
{

    public final RedPointDaoImpl dao;
    public final String module;
    public final List redPointIds;

        /**
         * The constructor takes the list before the module. The SQL binds the ids at 1 and the
         * module at 2.
         */
        public UpdateRedPointIdsCallable(RedPointDaoImpl redpointdaoimpl, List list, String s)
        {
            dao = redpointdaoimpl;
            redPointIds = list;
            module = s;
        }

        @Override
        public Object call()
        {
            b.y.a.f.f_2 sqlitestatement = dao.updateStatement.a();
            CacheHolder converter = dao.converter;
            List ids = redPointIds;
            String _tmp = converter.lock.j(ids);
            if(_tmp == null)
                sqlitestatement.a.bindNull(1);
            else
                sqlitestatement.a.bindString(1, _tmp);
            String moduleName = module;
            // A null module binds NULL, which matches no row, so the returned count is 0.
            if(moduleName == null)
                sqlitestatement.a.bindNull(2);
            else
                sqlitestatement.a.bindString(2, moduleName);
            dao.database.c();
            Integer integer;
            try
            {
                integer = Integer.valueOf(sqlitestatement.e());
                dao.database.l();
            }
            catch (Throwable exception)
            {
                dao.database.g();
                dao.updateStatement.c(sqlitestatement);
                throw exception;
            }
            dao.database.g();
            // release the shared statement
            b.w.n sharedStatement = dao.updateStatement;
            if(sqlitestatement == sharedStatement.c)
                sharedStatement.a.set(false);
            return integer;
        }
}
