/*
 * Two schedule overloads compose a Single or an Observable with a new IoMainTransformer and return
 * the result.
 */
package shared.tools.outline.rx;

import app.rx.transform.IoMainTransformer;

import io.reactivex.Observable;
import io.reactivex.Single;

/**
 * Helpers that the shrinker outlined from their callers.
 */
public class SchedulerOutline {

    public static <T> Single<T> schedule(Single<T> source) {
        return source.compose(new IoMainTransformer<T>());
    }

    public static <T> Observable<T> schedule(Observable<T> source) {
        return source.compose(new IoMainTransformer<T>());
    }
}
