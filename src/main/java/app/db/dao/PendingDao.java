/*
 * Declares an interface with no methods, so it only names a type.
 */
package app.db.dao;

public interface PendingDao {
}
