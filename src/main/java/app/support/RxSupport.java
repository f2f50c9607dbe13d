/*
 * Both prepare overloads compose the source with a new IoMainTransformer, so threading follows
 * that transformer and nothing else is added.
 */
package app.support;

import app.rx.transform.IoMainTransformer;

import io.reactivex.Observable;
import io.reactivex.Single;

/**
 * Helpers that the shrinker outlined from their callers.
 */
public class RxSupport {

    public static <T> Single<T> prepare(Single<T> source) {
        return source.compose(new IoMainTransformer<T>());
    }

    public static <T> Observable<T> prepare(Observable<T> source) {
        return source.compose(new IoMainTransformer<T>());
    }
}
