/*
 * Static shortcuts: one saves a long with apply(), and two overloads apply IoMainTransformer to a
 * Single or an Observable.
 */
package support;

import android.content.SharedPreferences;

import app.rx.transform.IoMainTransformer;

import io.reactivex.Observable;
import io.reactivex.Single;

/**
 * Helpers that the shrinker outlined from their callers.
 */
public class Helpers {

    public static void putLong(SharedPreferences prefs, String key, long value) {
        // apply() updates the in-memory value at once and writes to disk in the background without
        // reporting failure.
        prefs.edit().putLong(key, value).apply();
    }

    public static <T> Single<T> applySchedulers(Single<T> source) {
        return source.compose(new IoMainTransformer<T>());
    }

    public static <T> Observable<T> applySchedulers(Observable<T> source) {
        return source.compose(new IoMainTransformer<T>());
    }
}
