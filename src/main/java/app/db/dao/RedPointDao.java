package app.db.dao;

/**
 * Declares an interface with no methods; RedPointDaoImpl implements it.
 */
public interface RedPointDao {
}
