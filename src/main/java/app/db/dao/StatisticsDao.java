/*
 * Declares the single play-progress update that StatisticsDaoImpl carries out.
 */
package app.db.dao;

/**
 * Implemented by StatisticsDaoImpl.
 */
public interface StatisticsDao {
    void updatePlayProgress(long id, long endAt, long playedSecs);
}
