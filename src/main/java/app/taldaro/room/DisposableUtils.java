package app.taldaro.room;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/**
 * Keeps the room's round requests, which outlive the screen that made them (the end of a round is
 * still sent when the room closes).
 */
public final class DisposableUtils {

    public static final CompositeDisposable disposables = new CompositeDisposable();

    public static void addDisposable(Disposable disposable) {
        disposables.add(disposable);
    }
}
