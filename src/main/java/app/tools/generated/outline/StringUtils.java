/*
 * Static helpers: two build a string and two compose a Single or Observable with a fresh
 * IoMainTransformer, one instance per call.
 */
package app.tools.generated.outline;

import app.rx.transform.IoMainTransformer;

import io.reactivex.Observable;
import io.reactivex.Single;

/**
 * Helpers that the shrinker outlined from their callers.
 */
public class StringUtils {

    public static StringBuilder newBuilder(String s) {
        return new StringBuilder(s);
    }

    /**
     * A null o is appended as "null", so concat("id=", null) gives "id=null".
     */
    public static String concat(String s, Object o) {
        return s + o;
    }

    public static <T> Single<T> applySchedulers(Single<T> source) {
        return source.compose(new IoMainTransformer<T>());
    }

    public static <T> Observable<T> applySchedulers(Observable<T> source) {
        return source.compose(new IoMainTransformer<T>());
    }
}
