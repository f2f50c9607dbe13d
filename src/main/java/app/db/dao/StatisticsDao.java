package app.db.dao;

/**
 * Implemented by StatisticsDaoImpl. It declares no methods of its own.
 */
public interface StatisticsDao {
}
