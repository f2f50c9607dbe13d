/*
 * All four helpers compose the given Single or Observable with a new IoMainTransformer and return
 * the result.
 */
package app.rx;

import app.rx.transform.IoMainTransformer;

import io.reactivex.Observable;
import io.reactivex.Single;

/**
 * Helpers that the shrinker outlined from their callers.
 */
public class RxUtils {

    public static <T> Single<T> schedule(Single<T> source) {
        return source.compose(new IoMainTransformer<T>());
    }

    public static <T> Observable<T> schedule(Observable<T> source) {
        return source.compose(new IoMainTransformer<T>());
    }

    /**
     * This is the same composition as schedule, so the two names behave identically for the same
     * source.
     */
    public static <T> Single<T> applySchedulers(Single<T> source) {
        return source.compose(new IoMainTransformer<T>());
    }

    public static <T> Observable<T> applySchedulers(Observable<T> source) {
        return source.compose(new IoMainTransformer<T>());
    }
}
