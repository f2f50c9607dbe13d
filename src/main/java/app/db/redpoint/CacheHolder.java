package app.db.redpoint;

import d.f.c.i_2;

/**
 * Every instance creates its own i_2 in lock; no two holders share one.
 */
public abstract class CacheHolder {
    public final i_2 lock = new i_2();
}
