/*
 * All four helpers compose the given Single or Observable with a new IoMainTransformer and return
 * the result.
 */
package app.rx.scheduler.helper;

import app.rx.transform.IoMainTransformer;

import io.reactivex.Observable;
import io.reactivex.Single;

/**
 * Helpers that the shrinker outlined from their callers.
 */
public class RxSchedulers {

    public static <T> Single<T> applySchedulers(Single<T> source) {
        return source.compose(new IoMainTransformer<T>());
    }

    public static <T> Observable<T> applySchedulers(Observable<T> source) {
        return source.compose(new IoMainTransformer<T>());
    }

    /**
     * ioToMain performs exactly the same composition as applySchedulers, so either name gives
     * identical streams.
     */
    public static <T> Single<T> ioToMain(Single<T> source) {
        return source.compose(new IoMainTransformer<T>());
    }

    public static <T> Observable<T> ioToMain(Observable<T> source) {
        return source.compose(new IoMainTransformer<T>());
    }
}
