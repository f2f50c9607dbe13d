package app.db.dao;

import com.miroria.wearkid.core.db.entity.MusicPlayStatisticsInfo;

import java.util.concurrent.Callable;

/**
 * Writes one statistics row per call and returns the long from the adapter's f as a Long.
 */
public class MusicPlayStatisticsInsertCallable
    implements Callable
{

    public final MusicPlayStatisticsDaoImpl db;
    public final MusicPlayStatisticsInfo info;

        public MusicPlayStatisticsInsertCallable(MusicPlayStatisticsDaoImpl musicplaystatisticsdaoimpl, MusicPlayStatisticsInfo musicplaystatisticsinfo)
        {
            db = musicplaystatisticsdaoimpl;
            info = musicplaystatisticsinfo;
        }

        @Override
        public Object call()
        {
            // The insert runs inside a transaction. endTransaction() sits in finally, so it runs
            // even when the insert throws, and then setTransactionSuccessful() is skipped.
            db.database.beginTransaction();
            long l;
            try
            {
                l = db.insertionAdapter.insertAndReturnId(info);
                db.database.setTransactionSuccessful();
            }
            finally
            {
                db.database.endTransaction();
            }
            return Long.valueOf(l);
        }
}
