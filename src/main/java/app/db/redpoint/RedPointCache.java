/*
 * Concrete cache holder that adds nothing beyond the inherited Gson instance.
 */
package app.db.redpoint;

public class RedPointCache extends CacheHolder {
}
