/*
 * Static helpers that start a StringBuilder, compose Single or Observable streams with a new
 * IoMainTransformer, and finish a trace event in one call.
 */
package app.util;

import app.rx.transform.IoMainTransformer;
import app.util.trace.TraceEvent;

import io.reactivex.Observable;
import io.reactivex.Single;

/**
 * Helpers that the shrinker outlined from their callers.
 */
public class StringUtils {

    public static StringBuilder newBuilder(String s) {
        return new StringBuilder(s);
    }

    public static <T> Single<T> applySchedulers(Single<T> source) {
        return source.compose(new IoMainTransformer<T>());
    }

    public static <T> Observable<T> applySchedulers(Observable<T> source) {
        return source.compose(new IoMainTransformer<T>());
    }

    /**
     * Gives the same result as applySchedulers, since both compose with a new IoMainTransformer.
     */
    public static <T> Single<T> applyIoMain(Single<T> source) {
        return source.compose(new IoMainTransformer<T>());
    }

    public static <T> Observable<T> applyIoMain(Observable<T> source) {
        return source.compose(new IoMainTransformer<T>());
    }

    /**
     * Call this last: the pair is added, and then the event is built and sent in the same step.
     */
    public static void addParam(TraceEvent.TraceEventBuilder builder, String key, String value) {
        builder.addParam(key, value).build().send();
    }
}
