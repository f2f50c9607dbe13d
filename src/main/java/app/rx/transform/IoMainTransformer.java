/*
 * Applies the usual threading to API streams: work is subscribed on an io thread, results arrive
 * on the main thread, and network errors are reported by NetworkErrorTransformer.
 */
package app.rx.transform;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.Single;
import io.reactivex.SingleSource;
import io.reactivex.SingleTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public final class IoMainTransformer<T> implements ObservableTransformer<T, T>, SingleTransformer<T, T> {
    @Override
    public ObservableSource<T> apply(Observable<T> upstream) {
        // The error transformer sits after observeOn, so its reporting runs on the main thread.
        return upstream.observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .compose(new NetworkErrorTransformer()); // 添加网络错误处理
    }

    // The API calls return Single: they take the same path as a one-item Observable.
    @Override
    public SingleSource<T> apply(Single<T> upstream) {
        return upstream.toObservable().compose(this).singleOrError();
    }
}
