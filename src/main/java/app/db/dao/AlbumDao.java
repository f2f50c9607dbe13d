/*
 * Empty interface that AlbumDaoImpl implements; it declares no methods.
 */
package app.db.dao;

public interface AlbumDao {
}
