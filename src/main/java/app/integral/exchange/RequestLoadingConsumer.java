/*
 * Marks an exchange submission as in progress by posting a loading Resource to
 * exchangeResultLiveData whenever it is called with a subscription's Disposable.
 */
package app.integral.exchange;

import com.miroria.wearkid.core.http.api.entity.Resource;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

public class RequestLoadingConsumer implements Consumer<Disposable> {

    public final ExchangeViewModel viewModel;

    public RequestLoadingConsumer(ExchangeViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void accept(Disposable disposable) {
        viewModel.exchangeResultLiveData.postValue(Resource.<Integer>loading());
    }
}
