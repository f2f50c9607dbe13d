package app.db.dao;

import b.w.n;
import b.y.a.f.f_2;

import java.util.concurrent.Callable;

public class ClearTokenTask implements Callable<Integer> {
    public final UserInfoDaoImpl dao;

    public ClearTokenTask(UserInfoDaoImpl userInfoDao) {
        this.dao = userInfoDao;
    }

    /**
     * Runs the delete-all statement. On failure, g() and c(statement) run before the original
     * throwable is rethrown.
     */
    @Override
    public Integer call() {
        f_2 statement = this.dao.deleteAllStatement.a();
        this.dao.database.c();
        Integer rowCount;
        try {
            rowCount = statement.e();
            this.dao.database.l();
        } catch (Throwable throwable) {
            this.dao.database.g();
            this.dao.deleteAllStatement.c(statement);
            throw throwable;
        }
        this.dao.database.g();
        n deleteAllStatement = this.dao.deleteAllStatement;
        // The flag is reset only when the statement taken at the start is still the one held in c.
        if (statement == deleteAllStatement.c) {
            deleteAllStatement.a.set(false);
        }
        return rowCount;
    }
}
