/*
 * Posts a loading Resource to exchangeResultLiveData on each call. It accepts a Disposable, the
 * type RxJava's doOnSubscribe hands to its callback.
 */
package app.integral.exchange;

import com.miroria.wearkid.core.http.api.entity.Resource;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

public class LoadingConsumer implements Consumer<Disposable> {

    public final ExchangeViewModel viewModel;

    public LoadingConsumer(ExchangeViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void accept(Disposable disposable) {
        viewModel.exchangeResultLiveData.postValue(Resource.<Integer>loading());
    }
}
