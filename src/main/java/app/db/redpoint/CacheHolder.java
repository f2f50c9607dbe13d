package app.db.redpoint;

import com.google.gson.Gson;

/**
 * Every instance creates its own Gson in lock; no two holders share one.
 */
public abstract class CacheHolder {
    public final Gson lock = new Gson();
}
