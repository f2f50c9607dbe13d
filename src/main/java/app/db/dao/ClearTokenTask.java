/*
 * Runs the DAO's delete-all statement as a Callable inside its own transaction and returns how
 * many user_info rows were removed. It works on the DAO's public database and shared statement
 * fields, so it needs a constructed UserInfoDaoImpl.
 */
package app.db.dao;

import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.concurrent.Callable;

public class ClearTokenTask implements Callable<Integer> {
    public final UserInfoDaoImpl dao;

    public ClearTokenTask(UserInfoDaoImpl userInfoDao) {
        this.dao = userInfoDao;
    }

    /**
     * Runs the delete-all statement. On failure, endTransaction() and release(statement) run before
     * the original throwable is rethrown.
     */
    @Override
    public Integer call() {
        SupportSQLiteStatement statement = this.dao.deleteAllStatement.acquire();
        this.dao.database.beginTransaction();
        Integer rowCount;
        try {
            // The count of deleted rows: for example 1 when one user row exists, and 0 on an empty
            // table.
            rowCount = statement.executeUpdateDelete();
            this.dao.database.setTransactionSuccessful();
        } catch (Throwable throwable) {
            this.dao.database.endTransaction();
            this.dao.deleteAllStatement.release(statement);
            throw throwable;
        }
        this.dao.database.endTransaction();
        SharedSQLiteStatement deleteAllStatement = this.dao.deleteAllStatement;
        deleteAllStatement.release(statement);
        return rowCount;
    }
}
