package app.db.dao;

/**
 * Declares no methods. Play-history access goes through HistoryDaoImpl directly.
 */
public interface HistoryDao {
}
