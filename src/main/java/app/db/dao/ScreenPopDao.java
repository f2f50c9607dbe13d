/*
 * Declares an interface with no methods; ScreenPopDaoImpl implements it.
 */
package app.db.dao;

public interface ScreenPopDao {
}
