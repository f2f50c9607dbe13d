/*
 * The two m overloads compose a Single or Observable with a new IoMainTransformer, and u adds one
 * trace parameter and then builds and sends the event.
 */
package com.android.tools.r8;

import app.rx.transform.IoMainTransformer;
import app.util.trace.TraceEvent;

import io.reactivex.Observable;
import io.reactivex.Single;

/**
 * Helpers that the shrinker outlined from their callers.
 */
public class GeneratedOutlineSupport {

    public static <T> Single<T> m(Single<T> source) {
        return source.compose(new IoMainTransformer<T>());
    }

    public static <T> Observable<T> m(Observable<T> source) {
        return source.compose(new IoMainTransformer<T>());
    }

    public static void u(TraceEvent.TraceEventBuilder builder, String key, String value) {
        builder.addParam(key, value).build().send();
    }
}
