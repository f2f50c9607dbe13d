/*
 * Gives each view model one RxJava CompositeDisposable, reachable under two field names. It is
 * disposed when the view model is cleared, so subscriptions added to it end.
 */
package app.databinding;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;

import io.reactivex.disposables.CompositeDisposable;

/**
 * 基类ViewModel
 */
public class BaseViewModel extends AndroidViewModel {
    public CompositeDisposable disposables = new CompositeDisposable();
    // The same container, under the name some view models use.
    public final CompositeDisposable compositeDisposable = disposables;

    public BaseViewModel(Application application) {
        super(application);
    }

    @Override
    public void onCleared() {
        // The isDisposed check avoids a repeat dispose. After dispose, CompositeDisposable
        // disposes anything added to it immediately.
        if (!disposables.isDisposed()) {
            disposables.dispose();
        }
    }
}
