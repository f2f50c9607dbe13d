package app.db.dao;

/**
 * Declares an interface with no methods; TrackDaoImpl implements it.
 */
public interface TrackDao {
}
