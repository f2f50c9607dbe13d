/*
 * putParam adds one key and value to a TraceEvent builder and then builds and sends the event at
 * once, so all other fields must be on the builder before the call. The wrapSource overloads
 * compose a stream with a new IoMainTransformer.
 */
package app.common.code.outline;

import app.rx.transform.IoMainTransformer;
import app.util.trace.TraceEvent;

import io.reactivex.Observable;
import io.reactivex.Single;

/**
 * Helpers that the shrinker outlined from their callers.
 */
public class Outlines {

    public static void putParam(TraceEvent.TraceEventBuilder builder, String key, String value) {
        builder.addParam(key, value).build().send();
    }

    public static <T> Single<T> wrapSource(Single<T> source) {
        return source.compose(new IoMainTransformer<T>());
    }

    public static <T> Observable<T> wrapSource(Observable<T> source) {
        return source.compose(new IoMainTransformer<T>());
    }
}
