package app.playback;

import com.miroria.wearkid.core.db.WearDB;

import app.db.dao.HistoryDaoImpl;

/**
 * Joins forceUpload with one upload's result. When forceUpload is true, ended local rows are
 * deleted once the upload has emitted. The upload result is passed through unchanged.
 */
public class HistoryClearCombiner implements e.a.v.c_2 {
    public HistoryClearCombiner(HistoryUploadTask historyUploadTask) {
    }

    @Override
    public Object apply(Object obj, Object obj2) {
        Boolean forceClear = (Boolean) obj;
        Boolean uploadComplete = (Boolean) obj2;
        if (forceClear.booleanValue()) {
            // 删除已结束的记录
            HistoryDaoImpl dao = (HistoryDaoImpl) WearDB.getInstance().getStatisticsDao();
            dao.database.b();
            b.y.a.f.f_2 statement = dao.deleteEndedStatement.a();
            dao.database.c();
            // The statement is handed back on the failure path before rethrowing, and on success
            // only if it is the cached one.
            try {
                statement.e();
                dao.database.l();
            } catch (Throwable ex) {
                dao.database.g();
                dao.deleteEndedStatement.c(statement);
                throw ex;
            }
            dao.database.g();
            b.w.n deleteStatement = dao.deleteEndedStatement;
            if (statement == deleteStatement.c) {
                deleteStatement.a.set(false);
            }
        }
        return uploadComplete;
    }
}
