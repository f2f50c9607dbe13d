package app.redpoint;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/** Keeps the red point requests, which run on after the screen that made them. */
public final class DisposableUtils {

    public static final CompositeDisposable disposables = new CompositeDisposable();

    public static void c(Disposable disposable) {
        disposables.add(disposable);
    }
}
