package app.db.dao;

/**
 * Declares no methods. Statistics access goes through MusicPlayStatisticsDaoImpl directly.
 */
public interface MusicPlayStatisticsDao {
}
