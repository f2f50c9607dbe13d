/*
 * Declares lookups of timed play statistics: every row before a given time, or the row at exactly
 * one time.
 */
package app.db.dao;

import com.miroria.wearkid.core.db.entity.MusicPlayStatisticsInfo;

import java.util.List;

/**
 * Statistics access, implemented by MusicPlayStatisticsDaoImpl.
 */
public interface MusicPlayStatisticsDao {
    List<MusicPlayStatisticsInfo> getStatisticsBefore(long time);

    MusicPlayStatisticsInfo getByTime(long time);
}
