/*
 * Two ioToMain overloads apply IoMainTransformer to a Single or an Observable and return the
 * composed stream.
 */
package shared.rx.core.util;

import app.rx.transform.IoMainTransformer;

import io.reactivex.Observable;
import io.reactivex.Single;

/**
 * Helpers that the shrinker outlined from their callers.
 */
public class SchedulerHelper {

    public static <T> Single<T> ioToMain(Single<T> source) {
        // Creates a new transformer on each call.
        return source.compose(new IoMainTransformer<T>());
    }

    public static <T> Observable<T> ioToMain(Observable<T> source) {
        return source.compose(new IoMainTransformer<T>());
    }
}
