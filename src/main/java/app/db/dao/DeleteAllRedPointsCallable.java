package app.db.dao;

import java.util.concurrent.Callable;

public class DeleteAllRedPointsCallable
    implements Callable
{

    public final RedPointDaoImpl dao;

        public DeleteAllRedPointsCallable(RedPointDaoImpl redpointdaoimpl)
        {
            dao = redpointdaoimpl;
        }

        @Override
        public Object call()
        {
            // Deletes every red_point row and returns the count from e(). Failures follow the same
            // catch, hand back and rethrow path as the update.
            b.y.a.f.f_2 sqlitestatement = dao.deleteStatement.a();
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
                dao.deleteStatement.c(sqlitestatement);
                throw exception;
            }
            dao.database.g();
            // release the shared statement
            b.w.n sharedStatement = dao.deleteStatement;
            if(sqlitestatement == sharedStatement.c)
                sharedStatement.a.set(false);
            return integer;
        }
}
