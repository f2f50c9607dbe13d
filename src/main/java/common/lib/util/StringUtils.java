/*
 * Stores a string preference with apply(), and moves a Single or an Observable onto
 * IoMainTransformer through compose.
 */
package common.lib.util;

import android.content.SharedPreferences;

import app.rx.transform.IoMainTransformer;

import io.reactivex.Observable;
import io.reactivex.Single;

/**
 * Helpers that the shrinker outlined from their callers.
 */
public class StringUtils {

    public static void putString(SharedPreferences prefs, String key, String value) {
        prefs.edit().putString(key, value).apply();
    }

    /**
     * The two overloads differ only in stream type, and each call builds a new transformer.
     */
    public static <T> Single<T> schedule(Single<T> source) {
        return source.compose(new IoMainTransformer<T>());
    }

    public static <T> Observable<T> schedule(Observable<T> source) {
        return source.compose(new IoMainTransformer<T>());
    }
}
