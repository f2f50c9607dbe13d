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
            // The insert runs between c() and g(). g() sits in finally, so it runs even when f
            // throws, and then l() is skipped.
            db.__db.c();
            long l;
            try
            {
                l = db.__insertionAdapterOfMusicPlayStatisticsInfo.f(info);
                db.__db.l();
            }
            finally
            {
                db.__db.g();
            }
            return Long.valueOf(l);
        }
}
