/*
 * Holds small helpers: one builds a StringBuilder started from a string, and two wrappers apply
 * IoMainTransformer to a Single or an Observable. Both stream types therefore go through the same
 * transformer.
 */
package app.outline;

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

    public static <T> Single<T> wrapObservable(Single<T> source) {
        return source.compose(new IoMainTransformer<T>());
    }

    public static <T> Observable<T> wrapObservable(Observable<T> source) {
        return source.compose(new IoMainTransformer<T>());
    }
}
