/*
 * Zips the force-clear flag with an upload result. When the flag is true, it deletes the ended
 * history rows in one transaction, then returns the upload result unchanged.
 */
package app.playback;

import com.miroria.wearkid.core.db.WearDB;

import app.db.dao.HistoryDaoImpl;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

public class HistoryClearCombiner implements io.reactivex.functions.BiFunction {
    public HistoryClearCombiner(HistoryUploadTask historyUploadTask) {
    }

    @Override
    public Object apply(Object obj, Object obj2) {
        Boolean forceClear = (Boolean) obj;
        Boolean uploadComplete = (Boolean) obj2;
        // zip calls this only after both sources succeed, so a failed upload request never reaches
        // the deletion.
        if (forceClear.booleanValue()) {
            // 删除已结束的记录
            HistoryDaoImpl dao = (HistoryDaoImpl) WearDB.getInstance().getStatisticsDao();
            dao.database.assertNotSuspendingTransaction();
            SupportSQLiteStatement statement = dao.deleteEndedStatement.acquire();
            dao.database.beginTransaction();
            try {
                statement.executeUpdateDelete();
                dao.database.setTransactionSuccessful();
            } catch (Throwable ex) {
                dao.database.endTransaction();
                dao.deleteEndedStatement.release(statement);
                throw ex;
            }
            dao.database.endTransaction();
            SharedSQLiteStatement deleteStatement = dao.deleteEndedStatement;
            deleteStatement.release(statement);
        }
        return uploadComplete;
    }
}
