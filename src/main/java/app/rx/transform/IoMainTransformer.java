package app.rx.transform;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public final class IoMainTransformer implements ObservableTransformer {
    @Override
    public ObservableSource apply(Observable upstream) {
        // subscribeOn applies wherever it sits in the chain, so upstream work runs on io and
        // results are delivered on the main thread.
        return upstream.observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .compose(new NetworkErrorTransformer()); // 添加网络错误处理
    }
}
